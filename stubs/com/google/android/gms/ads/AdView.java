// Stand-in for the ad SDK's banner view inflated from layouts: no network, never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.AdBannerView;

/**
 * An empty banner (see AdBannerView) that layouts inflate.
 */
public class AdView extends AdBannerView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
