/*
 * Shows a three-column grid built from 99 remote image addresses, an anchored adaptive banner, a
 * store developer-page button and a link to an info screen. onCreate builds the views and reserves
 * space for the banner using getAdSize. It then posts loadBanner so the banner is sized after the
 * container has been laid out. getAdSize serves both the spacer and the banner, and loadBanner
 * stores the AdView that onDestroy releases. Interstitial display relies on two static fields held
 * in MainActivity, a click counter and the currently loaded ad, which showInterstitial reads and
 * reloadInterstitialAds replaces.
 */
package com.fennovia.skyscraper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Every ads log line in this class uses this tag, so banner and interstitial events can be
     * filtered together.
     */
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    RecyclerView rcvMain;
    /**
     * A new instance of this list comes with each activity instance, so recreating the activity
     * fills it again from empty rather than adding duplicates.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    /**
     * Assigned only inside loadBanner, which runs later from a posted Runnable, so it stays null
     * until then; onDestroy checks for that.
     */
    private AdView adView;
    private FrameLayout adContainerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);

        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until the container has been attached and normally measured,
        // so getAdSize can use the container's real width instead of the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView spaceForAds = findViewById(R.id.SpaceAdsSecondPage);
        ViewGroup.LayoutParams layoutParams = spaceForAds.getLayoutParams();
        // This runs before any layout pass, so the container width is still 0 and getAdSize falls
        // back to the full screen width. The spacer gets the pixel height of the banner size for
        // that width. The existing params object is edited in place, which takes effect because
        // layout has not happened yet.
        layoutParams.height = getAdSize().getHeightInPixels(this);


        // Rating pop-up
        RateThisApp.init(new RateThisApp.Config(1, 4));
        // The library must be initialised before onCreate, and onCreate must run before
        // showRateDialogIfNeeded, which decides from the (1, 4) configuration and the library's
        // stored state whether to show the dialog.
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);



        Button btnClickMarket = findViewById(R.id.textGoMarketSecondPage);
        btnClickMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the developer page of the store. setPackage restricts handling to the
                // store app, so if that package is absent no activity matches and startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(  Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });



        LinearLayout btnPrivacy = findViewById(R.id.PrivacyClick);
        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // InfoPage opens on top, and this activity stays in the back stack beneath it.
                startActivity(new Intent(SecongPage.this, InfoPage.class));

            }
        });

        // The 99 entries are added in order; only their position in the list distinguishes them.
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper1.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper2.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper3.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper4.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper5.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper6.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper7.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper8.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper9.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper10.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper11.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper12.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper13.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper14.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper15.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper16.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper17.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper18.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper19.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper20.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper21.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper22.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper23.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper24.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper25.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper26.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper27.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper28.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper29.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper30.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper31.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper32.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper33.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper34.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper35.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper36.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper37.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper38.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper39.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper40.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper41.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper42.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper43.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper44.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper45.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper46.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper47.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper48.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper49.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper50.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper51.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper52.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper53.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper54.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper55.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper56.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper57.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper58.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper59.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper60.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper61.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper62.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper63.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper64.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper65.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper66.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper67.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper68.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper69.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper70.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper71.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper72.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper73.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper74.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper75.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper76.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper77.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper78.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper79.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper80.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper81.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper82.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper83.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper84.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper85.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper86.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper87.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper88.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper89.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper90.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper91.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper92.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper93.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper94.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper95.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper96.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper97.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper98.jpg");
        imgArrylist.add("https://www.wallpapers.example/skyscraper/skyscraper99.jpg");


        rcvMain = findViewById(R.id.rcvMain);
        // With three columns, the 99 entries fill exactly 33 rows.
        rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets this activity and the list just filled. Entries added after this point
        // would need the adapter to be notified of the change.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        rcvMain.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // adView is still null if the activity ends before the posted loadBanner has run. The
        // banner is destroyed before the superclass tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /* Interstitial ads */

    public void showInterstitial() {
        // The counter is a static field on MainActivity, so calls from any screen share it. Only
        // even values trigger an ad. Starting from 0, the first call gives 1 and shows nothing,
        // and the second gives 2 and shows the stored ad.
        MainActivity.clickCounterAd ++;
        if (MainActivity.clickCounterAd % 2 == 0) {
            // Display is skipped when the last load failed or none has finished yet; the reload
            // below is still requested.
            if (MainActivity.mInterstitialAdSplash != null) {
                MainActivity.mInterstitialAdSplash.show(SecongPage.this);
            }
            // A reload is requested on every even count, whether or not an ad was shown. The
            // replacement arrives asynchronously in the shared field.
            reloadInterstitialAds();
        }
    }

    /**
     * Loading is asynchronous: this returns at once, and the callback later overwrites
     * MainActivity's shared ad field. A showInterstitial call made before the callback fires still
     * sees the previous value.
     */
    public void reloadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        MainActivity.mInterstitialAdSplash = interstitialAd;
                        Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                        // Clearing the field makes showInterstitial skip display until a later
                        // load succeeds.
                        MainActivity.mInterstitialAdSplash = null;
                    }
                });
    }


    /* Adaptive banner ads */

    // load the adaptive banner into its container
    private void loadBanner() {
        // Each call creates a new AdView, and removeAllViews drops any earlier one, so the
        // container holds only this banner.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd. It is computed from the container width, which is
        // normally known by now because this runs from the posted Runnable.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is attached after loadAd, and both callbacks only log. A failed load leaves
        // the empty AdView in the container and the spacer from onCreate unchanged.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + adError.toString());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");
            }

        });

    }

    // determine ad size
    private AdSize getAdSize() {
        // The pixel width is converted to density-independent pixels, the unit the adaptive size
        // call takes. For example, a 1080 px width at density 2.75 gives 1080 / 2.75 = 392.7,
        // which the cast truncates to 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // The width is 0 before the container is laid out, as in the call from onCreate; the whole
        // screen width in pixels is used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Returns the anchored adaptive banner size for that width in the current orientation. Its
        // pixel height is what onCreate gives the spacer.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
