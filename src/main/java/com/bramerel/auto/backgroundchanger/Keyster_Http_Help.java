/*
 * Fetches a URL's response body as text. makeServiceCall opens an HTTP connection with the POST
 * method, reads the body through convertStreamToString and returns it, or returns null if any step
 * throws.
 */
package com.bramerel.auto.backgroundchanger;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Keyster_Http_Help {
    private static final String TAG = Keyster_Http_Help.class.getSimpleName();

    /**
     * Making service call
     *
     * @reqUrl - url to make request
     */
    public String makeServiceCall(String reqUrl) {
        String response = null;
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // getInputStream sends the request and throws on an error status; that lands in the
            // catch, so the caller gets null.
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);
        } catch (Exception e) {
            Log.e(TAG, "Service call to " + reqUrl + " failed", e);
        }
        return response;
    }

    /**
     * Convert input stream to string
     **/
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets a newline back. A read error
                // keeps whatever lines were read so far and returns them.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
