// Stand-in for the ad service's SDK (not served here): the error every load reports.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
