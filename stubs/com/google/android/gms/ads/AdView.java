// Stand-in for the ad SDK's banner view, which no registry here serves: a loaded request shows a
// plain "Ad" placeholder; nothing goes over a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Sets fixed text; the SDK's loadAd fetches an ad over the network.
        setText("Ad");
    }
}
