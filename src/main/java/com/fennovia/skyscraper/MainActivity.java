/*
 * Starts the interstitial load and opens the grid at once, without waiting for it. The ad arrives
 * later through the callback, which stores it in a static field. Because the launcher finishes
 * right away, that static field is the only place the loaded ad is kept, and it stays null until a
 * load succeeds.
 */
package com.fennovia.skyscraper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher. Makes the first load of the shared interstitial, which the other screens show and
 * reload through the static fields below, then opens the wallpaper grid and finishes.
 */
public class MainActivity extends AppCompatActivity {

    public static final String TAG_GOOGLE = "CheckGoogleAds";

    // Shared by all screens: SecongPage.showInterstitial advances the counter and shows this ad.
    public static int clickCounterAd = 0;
    /**
     * Null before the first load succeeds and after any failed load, so anything that shows it has
     * to check for null first.
     */
    public static InterstitialAd mInterstitialAdSplash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAdSplash = interstitialAd;
                        Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (SPLASH)");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (SPLASH) " + loadAdError.toString());
                        // Clearing here drops any earlier ad, so after a failed reload the field
                        // reads as nothing loaded.
                        mInterstitialAdSplash = null;
                    }
                });

        // Runs before the load callback can fire, so the grid may open while the field is still
        // null.
        startActivity(new Intent(MainActivity.this, SecongPage.class));
        finish();
    }
}
