/*
 * Opens the full-screen pager under Robolectric with a fixed three-URL list. It checks where the
 * pager starts, that back closes it, the store link, and how the banner area lays out once the
 * banner has loaded.
 */
package com.fennovia.skyscraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaerPagerActivityTest {

    private static final ArrayList<String> URLS = new ArrayList<>(Arrays.asList(
            "https://www.wallpapers.example/a.jpg", "https://www.wallpapers.example/b.jpg",
            "https://www.wallpapers.example/c.jpg"));

    /**
     * A null pos leaves the extra out entirely, which is how a test reaches the pager's default
     * start.
     */
    private WallpaerPagerActivity open(Integer pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class);
        intent.putStringArrayListExtra("list", URLS);
        if (pos != null) {
            intent.putExtra("pos", pos);
        }
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void opensAtPosWithOnePagePerUrl() {
        WallpaerPagerActivity pager = open(2);
        assertEquals(3, pager.viewpager.getAdapter().getCount());
        assertEquals(2, pager.viewpager.getCurrentItem());
        // Child views exist only once the adapter has instantiated pages, so this shows that pages
        // were really built.
        assertTrue(pager.viewpager.getChildCount() > 0);

        pager.viewpager.setCurrentItem(0);
        assertEquals(0, pager.viewpager.getCurrentItem());

        // With no pos extra, the pager starts at the first page.
        assertEquals(0, open(null).viewpager.getCurrentItem());
    }

    @Test
    public void backClosesPager() {
        WallpaerPagerActivity pager = open(1);
        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void moreAppsOpensDeveloperPageInStore() {
        WallpaerPagerActivity pager = open(0);
        pager.findViewById(R.id.textButton2).performClick();

        Intent intent = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void spacerTakesBannerHeightAndGoesOnceBannerLoads() {
        WallpaerPagerActivity pager = open(0);
        FrameLayout container = pager.findViewById(R.id.ad_view_container_full_wallpaper);
        AdView banner = (AdView) container.getChildAt(0);
        View spacer = pager.findViewById(R.id.space_ad_full_wallpaper);

        // open idles the looper, so the stub banner has loaded by now. The spacer must be gone and
        // keep the banner's height in its layout params.
        assertEquals(View.GONE, spacer.getVisibility());
        assertTrue(banner.getHeight() > 0);
        assertEquals(spacer.getLayoutParams().height, banner.getHeight());
        // Equal widths mean the ad size was requested with the container's full width.
        assertEquals(container.getWidth(), banner.getWidth());
    }
}
