package com.zennezo.learnteluguthroughenglish;

import static com.zennezo.learnteluguthroughenglish.Rows.list;
import static com.zennezo.learnteluguthroughenglish.Rows.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import helpers.FavoritesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static void assertAdsAfter15Then20Taps(ListView rows) {
        // Dialog counts start from zero for each screen.
        ShadowDialog.reset();
        // Cumulative taps of 14, 15, 34 and 35: the first ad comes on the 15th tap and the next on
        // the 20th after it.
        int[] taps = {14, 1, 19, 1};
        int[] adsShown = {0, 1, 1, 2};
        for (int i = 0; i < taps.length; i++) {
            for (int t = 0; t < taps[i]; t++) {
                // Always row 0, so the ad count depends on taps, not on which row.
                tap(rows, 0);
            }
            assertEquals(adsShown[i], ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void everyListScreenShowsAnAdAfter15TapsThen20() {
        Activity word = Robolectric.buildActivity(WordActivity.class).setup().get();
        assertAdsAfter15Then20Taps(list(word, R.id.lv));
        assertAdsAfter15Then20Taps(list(Robolectric.buildActivity(SentActivity.class).setup().get(), R.id.lv));
        assertAdsAfter15Then20Taps(list(SearchAndFavoritesTest.search(0, "moth"), R.id.lv_search));
        // The favourites screen needs a saved row to tap; the database file is shared, so adding
        // here is enough.
        new FavoritesDatabase(word, null, null, 1).addFavorite(0, "word");
        assertAdsAfter15Then20Taps(list(SearchAndFavoritesTest.favorites(0), R.id.lv_favs));
    }
}
