package com.zennezo.learnteluguthroughenglish;

import static com.zennezo.learnteluguthroughenglish.Rows.filledHeart;
import static com.zennezo.learnteluguthroughenglish.Rows.list;
import static com.zennezo.learnteluguthroughenglish.Rows.longPress;
import static com.zennezo.learnteluguthroughenglish.Rows.tap;
import static com.zennezo.learnteluguthroughenglish.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchAndFavoritesTest {

    static SearchActivity search(int category, String input) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Category 0 searches words and 1 sentences, as the "Word" and "Sentence" toasts show.
        choose(search.findViewById(R.id.spinner), category);
        ((EditText) search.findViewById(R.id.search_bar)).setText(input);
        search.findViewById(R.id.find_button).performClick();
        return search;
    }

    static FavoriteActivity favorites(int category) {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        choose(favorites.findViewById(R.id.spinner_fav), category);
        favorites.findViewById(R.id.list_button).performClick();
        return favorites;
    }

    private static void choose(Spinner spinner, int category) {
        spinner.setSelection(category);
        // Runs the selection listener before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String empty(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.empty)).getText().toString();
    }

    @Test
    public void searchFindsWordsAndSentencesWhoseRowsPlayAndSave() {
        Rows.playableClips();
        SearchActivity words = search(0, "moth");
        ListView rows = list(words, R.id.lv_search);
        // "moth" matches two words, and the row keeps its full-array number "8.".
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Grandmother", text(rows, 1, R.id.textView_eng));
        assertEquals("8.", text(rows, 1, R.id.textView_num));
        tap(rows, 1);
        assertEquals("అమ్మమ్మ", ShadowToast.getTextOfLatestToast());
        assertEquals("w8.mp3", words.audioFile);
        assertTrue(words.mediaPlayer.isPlaying());
        // Row 0 is index 0, reported as "Word 1"; the heart must fill in place without a fresh
        // search.
        longPress(rows, 0);
        assertEquals("Word 1 added to Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(filledHeart(rows, 0));

        // Upper-case input still matches.
        SearchActivity sentences = search(1, "UMBRELLA");
        rows = list(sentences, R.id.lv_search);
        assertEquals(1, rows.getAdapter().getCount());
        tap(rows, 0);
        assertEquals("గొడుగు తీసుకెళ్ళు.", ShadowToast.getTextOfLatestToast());
        longPress(rows, 0);
        // Sentence 191 is array index 190.
        assertEquals("Sentence 191 added to Favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchAsksForTwoCharactersAndSaysWhenNothingMatches() {
        // One character gives a toast and no search.
        search(0, "a");
        assertEquals("Enter at least 2 characters to search!", ShadowToast.getTextOfLatestToast());
        SearchActivity none = search(0, "zzz");
        assertEquals(0, list(none, R.id.lv_search).getAdapter().getCount());
        // With no match the list is empty and the empty view explains why.
        assertEquals("No Results, Search Again!", empty(none));
    }

    @Test
    public void favoritesSaysWhenThereAreNone() {
        FavoriteActivity favorites = favorites(1);
        assertEquals(0, list(favorites, R.id.lv_favs).getAdapter().getCount());
        // The database starts empty in each test, so the screen must say so.
        assertEquals("No Favorites!", empty(favorites));
    }

    @Test
    public void favouritesAreSharedByTheScreensAndKept() {
        Rows.playableClips();
        // Key 100 makes row 4 word index 104, shown and saved as 105.
        Intent block = new Intent().putExtra("key", 100);
        WordActivity word = Robolectric.buildActivity(WordActivity.class, block).setup().get();
        longPress(list(word, R.id.lv), 4);
        SentActivity sentence = Robolectric.buildActivity(SentActivity.class).setup().get();
        longPress(list(sentence, R.id.lv), 6);

        // Searching that word's own English text finds it first, with the heart saved on the word
        // screen.
        ListView found = list(search(0, word.englishSlice[4]), R.id.lv_search);
        assertTrue(filledHeart(found, 0));

        FavoriteActivity favorites = favorites(0);
        ListView rows = list(favorites, R.id.lv_favs);
        assertEquals(1, rows.getAdapter().getCount());
        // The favourites list shows the full-array number, not its own position.
        assertEquals("105.", text(rows, 0, R.id.textView_num));
        assertTrue(filledHeart(rows, 0));
        tap(rows, 0);
        // The tap plays the same word the block screen showed at row 4.
        assertEquals(word.hindiWords[4], ShadowToast.getTextOfLatestToast());
        assertEquals("w105.mp3", favorites.currentSound);
        assertTrue(favorites.player.isPlaying());
        longPress(rows, 0);
        assertEquals("Word 105 removed from Favorites", ShadowToast.getTextOfLatestToast());
        // Removing on the favourites screen clears the heart on the word screen too.
        assertFalse(filledHeart(list(Robolectric.buildActivity(WordActivity.class, block).setup().get(), R.id.lv), 4));

        // The sentence favourite stays, while the word list is now empty.
        rows = list(favorites(1), R.id.lv_favs);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(sentence.sentEnglish[6], text(rows, 0, R.id.textView_eng));
        assertEquals(0, list(favorites(0), R.id.lv_favs).getAdapter().getCount());
    }
}
