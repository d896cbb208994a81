// Stand-in for the ad service's banner AdView: the ad service can't be had here. A loaded banner is
// a plain solid block of its size with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Extends TextView here, while the real AdView is a ViewGroup.
 */
public class AdView extends TextView {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The result comes later on the main thread, as from a real service. */
    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError(1, "Ad unit id or ad size missing"));
                    }
                    return;
                }
                loaded = true;
                setText("Ad");
                setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
                requestLayout();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /** Drops the listener and any pending result, so the banner no longer holds its screen. */
    public void destroy() {
        adListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(AdSize.toPixels(getContext(), adSize.widthDp), adSize.getHeightInPixels(getContext()));
    }
}
