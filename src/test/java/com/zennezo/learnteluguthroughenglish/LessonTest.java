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

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /** Taps a block on a block screen and starts the lesson it asks for. */
    private static <T extends Activity> T openBlock(Class<? extends Activity> blocks, int listId, int position,
                                                    Class<T> lesson, int expectedKey) {
        Activity main = Robolectric.buildActivity(blocks).setup().get();
        // Block position p asks for key p * 50: 0, 3 and 6 give 0, 150 and 300.
        tap(list(main, listId), position);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(lesson.getName(), opened.getComponent().getClassName());
        assertEquals(expectedKey, opened.getIntExtra("key", -1));
        // The lesson is built from the very intent the block screen started.
        return Robolectric.buildActivity(lesson, opened).setup().get();
    }

    private static void assertBlock(Activity lesson, int size, int first) {
        ListView rows = list(lesson, R.id.lv);
        assertEquals(size, rows.getAdapter().getCount());
        // Row numbers are one-based from the block key: block 150 of 50 shows "151." to "200.".
        assertEquals(first + 1 + ".", text(rows, 0, R.id.textView_num));
        assertEquals(first + size + ".", text(rows, size - 1, R.id.textView_num));
    }

    @Test
    public void wordBlocksOpenTheirFiftyWords() {
        // Seven word blocks of fifty cover indexes 0 to 349.
        assertEquals(7, list(Robolectric.buildActivity(WordMain.class).setup().get(), R.id.lv_word_main)
                .getAdapter().getCount());
        assertBlock(openBlock(WordMain.class, R.id.lv_word_main, 0, WordActivity.class, 0), 50, 0);
        assertBlock(openBlock(WordMain.class, R.id.lv_word_main, 3, WordActivity.class, 150), 50, 150);
        assertBlock(openBlock(WordMain.class, R.id.lv_word_main, 6, WordActivity.class, 300), 50, 300);
    }

    @Test
    public void sentenceBlocksOpenFiftyAndTheLastRunsToTheEnd() {
        // Built without setup only to read the full sentence array.
        String[] all = Robolectric.buildActivity(SentMain.class).get().getResources().getStringArray(R.array.senEng);
        assertEquals(8, list(Robolectric.buildActivity(SentMain.class).setup().get(), R.id.lv_sent_main)
                .getAdapter().getCount());
        assertBlock(openBlock(SentMain.class, R.id.lv_sent_main, 0, SentActivity.class, 0), 50, 0);
        assertBlock(openBlock(SentMain.class, R.id.lv_sent_main, 4, SentActivity.class, 200), 50, 200);
        // The last block starts at 350 and runs to the end of the array, which may be fewer than
        // fifty rows.
        assertBlock(openBlock(SentMain.class, R.id.lv_sent_main, 7, SentActivity.class, 350), all.length - 350, 350);
    }

    @Test
    public void wordLessonTapPlaysAndLongPressKeepsAFavourite() {
        // Without clip info the media player cannot prepare, and isPlaying would be false.
        Rows.playableClips();
        WordActivity lesson = openBlock(WordMain.class, R.id.lv_word_main, 1, WordActivity.class, 50);
        String[] telugu = lesson.getResources().getStringArray(R.array.textHin_array);
        ListView rows = list(lesson, R.id.lv);
        tap(rows, 2);
        // Row 2 of block 50 is array index 52; the toast shows its Telugu and the clip name uses
        // the one-based 53.
        assertEquals(telugu[52], ShadowToast.getTextOfLatestToast());
        assertEquals("w53.mp3", lesson.currentAudio);
        assertTrue(lesson.mediaPlayer.isPlaying());

        longPress(rows, 2);
        assertEquals("Word 53 added to Favorites", ShadowToast.getTextOfLatestToast());
        // Rebuilding the screen from the same intent reads favourites back, so the filled heart
        // proves the save was stored.
        WordActivity again = Robolectric.buildActivity(WordActivity.class, lesson.getIntent()).setup().get();
        assertTrue(filledHeart(list(again, R.id.lv), 2));
        // The neighbouring row must stay unmarked.
        assertFalse(filledHeart(list(again, R.id.lv), 3));
        longPress(list(again, R.id.lv), 2);
        assertEquals("Word 53 removed from Favorites", ShadowToast.getTextOfLatestToast());
        again = Robolectric.buildActivity(WordActivity.class, lesson.getIntent()).setup().get();
        assertFalse(filledHeart(list(again, R.id.lv), 2));
    }

    @Test
    public void filterNarrowsTheRowsAndTapsFollowIt() {
        WordActivity lesson = Robolectric.buildActivity(WordActivity.class).setup().get();
        ((EditText) lesson.findViewById(R.id.editText3)).setText("MOTHER");
        ListView rows = list(lesson, R.id.lv);
        // The filter ignores case, and the row keeps its full-array number "8.", not its filtered
        // position.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("8.", text(rows, 1, R.id.textView_num));
        // A tap on filtered position 1 must play the filtered item, w8, not the block's second
        // word.
        tap(rows, 1);
        assertEquals("అమ్మమ్మ", ShadowToast.getTextOfLatestToast());
        assertEquals("w8.mp3", lesson.currentAudio);
    }

    @Test
    public void sentenceLessonTapPlaysAndLongPressSaves() {
        Rows.playableClips();
        SentActivity lesson = openBlock(SentMain.class, R.id.lv_sent_main, 7, SentActivity.class, 350);
        ListView rows = list(lesson, R.id.lv);
        tap(rows, 0);
        // Index 350 is the first row of the last block; its clip and toast use the one-based 351.
        assertEquals(lesson.sentHindi[350], ShadowToast.getTextOfLatestToast());
        assertEquals("s351.mp3", lesson.audioFile);
        assertTrue(lesson.mediaPlayer.isPlaying());
        longPress(rows, 0);
        assertEquals("Sentence 351 added to Favorites", ShadowToast.getTextOfLatestToast());
        // A fresh sentence screen shows the saved heart, so sentence favourites are stored too.
        assertTrue(filledHeart(list(Robolectric.buildActivity(SentActivity.class, lesson.getIntent()).setup().get(),
                R.id.lv), 0));
    }
}
