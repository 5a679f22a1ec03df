package com.zennezo.learnteluguthroughenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static HomeActivity startHome() {
        // Starts through the launcher intent, so this also checks that the manifest makes
        // HomeActivity the launcher screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zennezo.learnteluguthroughenglish");
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEachScreen() {
        HomeActivity home = startHome();
        // The AdView used here only shows "Ad" after loadAd, so this proves the banner was loaded.
        assertEquals("Ad", ((TextView) home.findViewById(R.id.adView)).getText().toString());
        int[] buttons = {R.id.tv_word, R.id.tv_sent, R.id.tv_you, R.id.tv_abt};
        Class<?>[] screens = {WordMain.class, SentMain.class, SearchActivity.class, FavoriteActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes each intent, so every click is checked against the
            // one it started.
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
        home.findViewById(R.id.bookad).performClick();
        Intent book = started(home);
        assertEquals(Intent.ACTION_VIEW, book.getAction());
        assertEquals("https://bookshop.example/", book.getDataString());
    }

    @Test
    public void consentFormIsShownUntilClosedOnce() {
        startHome();
        // Consent status starts as required, so the form is up as soon as the screen is.
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.dismiss();
        // Runs posted work so the dismiss listener stores consent as obtained.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Closing the form must not put up a second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Only the dialog record is cleared; stored consent persists within the test, so the
        // second launch shows no form.
        ShadowDialog.reset();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyOptionsMenuOpensItsFourLinks() {
        Class<?>[] screens = {HomeActivity.class, WordActivity.class, SentActivity.class,
                SearchActivity.class, FavoriteActivity.class};
        int[] items = {R.id.more_apps, R.id.our_books, R.id.kindle_books, R.id.youtube_channel};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // The PopupMenu only supplies an empty Menu for the screen to fill.
            Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
            activity.onCreateOptionsMenu(menu);
            // Every screen must offer exactly these four items, each handled and opening an https
            // link.
            assertEquals(items.length, menu.size());
            for (int item : items) {
                assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
                Intent link = started(activity);
                assertEquals(Intent.ACTION_VIEW, link.getAction());
                assertTrue(link.getDataString().startsWith("https://"));
            }
        }
    }
}
