/*
 * Drives the wallpaper grid under Robolectric: its cells and URLs, a tap's route into the pager,
 * the every-second-call interstitial rule with its reloads, the two link buttons, and the rating
 * prompt counted by launches. Each test starts with the click counter at zero and no ad loaded,
 * because both live in static fields on MainActivity that outlast any one activity.
 */
package com.fennovia.skyscraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {

    private SecongPage grid;

    @Before
    public void setUp() {
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAdSplash = null;
        grid = Robolectric.buildActivity(SecongPage.class).setup().get();
        // Settles whatever onCreate posted to the main looper before a test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsEachUrlInThreeColumns() {
        assertEquals(99, grid.rcvMain.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.rcvMain.getLayoutManager()).getSpanCount());

        // Position 4 is the fifth cell, so its URL must end in skyscraper5.jpg, because the file
        // names count from 1.
        RecyclerView.ViewHolder cell = grid.rcvMain.findViewHolderForAdapterPosition(4);
        ImageView image = cell.itemView.findViewById(R.id.imageWallpaper);
        // Reads the request Glide keeps as a tag on the view it loads into; the request's text is
        // expected to name the URL.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request).contains("/skyscraper5.jpg"));
    }

    @Test
    public void tapOnCellRunsInterstitialThenOpensPagerAtThatCell() {
        // One tap from a zero counter: the helper must have run exactly once, and the intent must
        // carry the grid's own list and index 4.
        grid.rcvMain.findViewHolderForAdapterPosition(4).itemView.performClick();

        assertEquals(1, MainActivity.clickCounterAd);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.imgArrylist, intent.getStringArrayListExtra("list"));
        assertEquals(4, intent.getIntExtra("pos", -1));
    }

    @Test
    public void interstitialShowsOnEverySecondCallAndReloads() {
        // Even call with nothing loaded: nothing shows, but a reload starts.
        MainActivity.clickCounterAd = 1;
        // The counter goes from 1 to 2. The reload is posted, so the field only fills after the
        // idle below.
        grid.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        Object loaded = MainActivity.mInterstitialAdSplash;
        assertNotNull(loaded);

        // Counter 3 is an odd call, so nothing shows, no reload starts and the same ad stays.
        grid.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(loaded, MainActivity.mInterstitialAdSplash);

        // Counter 4 is even and an ad is loaded, so it shows as a dialog and a new ad replaces it
        // once the reload lands.
        grid.showInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.mInterstitialAdSplash);
        assertNotSame(loaded, MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void moreAppsOpensDeveloperPageInStore() {
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();

        // The package limits the link to the Play Store app instead of any handler for the URL.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void privacyOpensInfoPageWithNote() {
        grid.findViewById(R.id.PrivacyClick).performClick();

        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(InfoPage.class.getName(), intent.getComponent().getClassName());
        InfoPage info = Robolectric.buildActivity(InfoPage.class, intent).setup().get();
        View note = info.findViewById(R.id.textPrivacyNote);
        // isShown also needs every parent to be visible, so a note hidden in the layout fails
        // here.
        assertTrue(note.isShown());
        assertEquals(info.getString(R.string.privacy_note),
                ((android.widget.TextView) note).getText().toString());
    }

    @Test
    public void ratingPromptOnFourthLaunchAndNotAfterNoThanks() {
        // setUp was the first launch.
        Robolectric.buildActivity(SecongPage.class).setup();
        // These are launches two and three, with no prompt yet.
        Robolectric.buildActivity(SecongPage.class).setup();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The fourth launch must show exactly one prompt; its negative button opts out.
        Robolectric.buildActivity(SecongPage.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the click's handling settle before the next launch reads the opt-out.
        shadowOf(Looper.getMainLooper()).idle();

        // The fifth launch adds no dialog, so the shown count stays at 1.
        Robolectric.buildActivity(SecongPage.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
