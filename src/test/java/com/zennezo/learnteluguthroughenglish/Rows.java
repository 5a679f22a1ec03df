package com.zennezo.learnteluguthroughenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaPlayer;

/** Finds, taps and long-presses the rows of a screen's list as a user would. */
final class Rows {

    static void playableClips() {
        // Every clip reports 400 ms with no preparation delay, so prepare and start succeed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    static View row(ListView list, int position) {
        // Runs posted adapter updates before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // A 20000-pixel-tall layout makes every row of a block a child view; rows left off screen
        // would not exist and getChildAt would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // Child indexes count from the first visible row, not from the adapter start.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void tap(ListView list, int position) {
        // Goes through the item click listener the screen registered, as a real tap does.
        list.performItemClick(row(list, position), position, position);
    }

    static void longPress(ListView list, int position) {
        // Calls the screen's long-press listener directly; a screen that sets none makes this
        // throw.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
    }

    static boolean filledHeart(ListView list, int position) {
        ImageView heart = row(list, position).findViewById(R.id.imageView);
        // Compares the resource the drawable was made from, since drawables themselves cannot be
        // compared.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.baseline_favorite_24;
    }

    static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
