// Stand-in for the ad SDK's banner view inflated from layouts: no network, never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.AdBannerView;
import ads.AdContainer;
import ads.AdLoadRequest;

/**
 * An empty banner (see AdBannerView) that layouts inflate.
 */
public class AdView extends AdBannerView implements AdContainer {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loading never fills. */
    @Override
    public void load(AdLoadRequest request) {
    }

    /** Loading never fills. */
    public void a(o1.e_2 request) {
    }
}
