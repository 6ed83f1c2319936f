/*
 * Robolectric tests of app start: the splash screen's delayed launches, the home lists, menu and
 * launch counter, and the RateUs prompt. The tests write the "rateus" preferences directly to
 * place each launch in count and time.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensHomeAndTheUpgradeOfferAfterTwoSeconds() throws InterruptedException {
        Robolectric.buildActivity(Splash.class).setup();
        // At 1 s nothing has started; the polling then gives up after 5 more seconds and expects
        // HomeScreen before ProActivity.
        Thread.sleep(1000);
        assertTrue(startedScreens().isEmpty());
        List<String> screens = startedScreens();
        for (int waited = 0; waited < 50 && screens.size() < 2; waited++) {
            Thread.sleep(100);
            screens.addAll(startedScreens());
        }
        assertEquals(Arrays.asList("HomeScreen", "ProActivity"), screens);
    }

    @Test
    public void homeShowsBothListsCountsTheLaunchAndLeadsToTheOtherScreens() {
        HomeScreen home = home();
        assertTrue(names(list(home, R.id.listViewlunch)).contains("Garlic Prawn Wrap"));
        assertTrue(names(list(home, R.id.listView)).contains("Greek Village Salad"));
        // Opening home once records one launch.
        assertEquals(1, home.getSharedPreferences("rateus", 0).getLong("launch_count", 0));

        shadowOf(home).clickMenuItem(R.id.action_favourites);
        assertEquals("FavouriteActivity", startedScreen());
        shadowOf(home).clickMenuItem(R.id.action_shopping_list);
        assertEquals("ShoppingListActivity", startedScreen());
        shadowOf(home).clickMenuItem(R.id.action_filter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingPromptFromTheFifthLaunchADayAfterTheFirst() {
        Activity activity = start(Main3Activity.class, null);
        SharedPreferences prefs = activity.getSharedPreferences("rateus", 0);
        // Count 3 with the first launch two days ago: the next call makes 4 and shows nothing, and
        // the one after makes 5 and prompts.
        prefs.edit().putLong("launch_count", 3)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        RateUs.app_launched(activity);
        assertNull(ShadowDialog.getLatestDialog());

        RateUs.app_launched(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.garrorex.apps.sandwich", store.getDataString());
        // Rate opens the store page and sets dontshowagain, after which launches are no longer
        // counted, so the count stays at 5.
        assertTrue(prefs.getBoolean("dontshowagain", false));

        RateUs.app_launched(activity);
        assertEquals(5, prefs.getLong("launch_count", 0));
    }

    @Test
    public void ratingPromptWaitsADayAndRemindLaterStartsTheCountAgain() {
        Activity activity = start(Main3Activity.class, null);
        SharedPreferences prefs = activity.getSharedPreferences("rateus", 0);
        // Count 4 with the first launch only a minute ago: the fifth launch is too early, so there
        // is no prompt.
        prefs.edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 60 * 1000L).commit();
        RateUs.app_launched(activity);
        assertNull(ShadowDialog.getLatestDialog());

        // Moving the first launch back 25 hours lets the next launch prompt; the negative button
        // resets the count to 0 without setting dontshowagain.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        RateUs.app_launched(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertFalse(prefs.getBoolean("dontshowagain", false));
    }
}
