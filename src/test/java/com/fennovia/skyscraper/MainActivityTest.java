/*
 * Starts the launcher under Robolectric and checks the hand-off: the load callback fills the ad
 * field, the launcher finishes, and the grid it opens has 99 cells.
 */
package com.fennovia.skyscraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start as users start it: the launcher MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsSharedInterstitialAndOpensGrid() {
        // The field is static, so a value left by another test could otherwise pass the check
        // below.
        MainActivity.mInterstitialAdSplash = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The load result is posted to the main looper rather than delivered inline, so it only
        // lands here.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(MainActivity.mInterstitialAdSplash);
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());

        SecongPage grid = Robolectric.buildActivity(SecongPage.class, next).setup().get();
        assertEquals(99, grid.rcvMain.getAdapter().getItemCount());
    }
}
