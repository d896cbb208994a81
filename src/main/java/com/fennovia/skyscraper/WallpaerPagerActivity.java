/*
 * Shows a swipeable pager over a list of image addresses passed in by the launching intent,
 * opening at a given index, with an anchored adaptive banner and a store developer-page button.
 * The banner follows a fixed order: onCreate first sizes a spacer from getAdSize, then posts
 * loadBanner to run after layout, and onDestroy releases the stored AdView. A successfully loaded
 * banner hides the spacer.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    public static final String TAG_GOOGLE = "CheckGoogleAds";

    ViewPager viewpager;
    ArrayList<String> allImageList = new ArrayList<>();
    /**
     * Holds the starting page index, set from the intent in onCreate.
     */
    int pos;

    private AdView adView;
    private FrameLayout adContainerViewFullWallpaper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView spaceForAds = findViewById(R.id.space_ad_full_wallpaper);
        ViewGroup.LayoutParams layoutParams = spaceForAds.getLayoutParams();
        layoutParams.height = getAdSize().getHeightInPixels(this);





        // The index of the first page to show comes from the "pos" extra and defaults to 0 when
        // that extra is absent.
        pos = getIntent().getIntExtra("pos", 0);
        // The caller's "list" extra replaces the empty list from the field initializer. The result
        // is null when the intent carries no such extra.
        allImageList = getIntent().getStringArrayListExtra("list");

        viewpager = findViewById(R.id.viewPager);
        final PagerAdapter adapter = new PagerAdapter(WallpaerPagerActivity.this, allImageList);
        viewpager.setAdapter(adapter);
        // This is called after setAdapter, because the pager needs its adapter to know which pages
        // exist.
        viewpager.setCurrentItem(pos);



        Button btnClickMarket = findViewById(R.id.textButton2);
        btnClickMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(  Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                // Restricting the intent to the store app means startActivity throws
                // ActivityNotFoundException when that package is not installed.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }

        });


        /*Back button function*/
        LinearLayout btnBackFullImage = findViewById(R.id.linerImageBack);
        btnBackFullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back key.
                onBackPressed();
            }
        });


    }


    @Override
    protected void onDestroy() {
        // adView is null if the activity ends before the posted loadBanner has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    //Ad banner function

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");
                TextView spaceForAds = findViewById(R.id.space_ad_full_wallpaper);
                // Once the banner has loaded, the spacer reserved in onCreate is removed from
                // layout. GONE takes no space, unlike INVISIBLE.
                spaceForAds.setVisibility(LinearLayout.GONE);

            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Code to be executed when an ad request fails.
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + adError.toString());
            }

        });

    }

    // determine ad size
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        // The width is 0 before layout, as in the call from onCreate; the screen width in pixels
        // is used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels divided by density give the dp width, truncated by the cast. For example, 1440 px
        // at density 3.5 gives 411.4, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
