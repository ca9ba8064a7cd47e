// Stand-in for the ad service's SDK (not served here): a banner that never fills, so it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
