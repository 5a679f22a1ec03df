package helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennezo.learnteluguthroughenglish.R;

import java.util.List;

/**
 * One row a saved or found item. The lists are parallel and owned by the screen, which refills
 * them and plays the clips in audio; indexes holds each item's index in its full array, as a
 * string, and favoriteKeys the indexes that are favourites.
 */
public class FavoritesAdapter extends BaseAdapter {
    private final Context context;
    private final List english;
    private final List telugu;
    private final List favoriteKeys;
    private final List indexes;

    public FavoritesAdapter(Context context, List english, List telugu, List audio, List favoriteKeys, List indexes) {
        this.context = context;
        this.english = english;
        this.telugu = telugu;
        this.favoriteKeys = favoriteKeys;
        this.indexes = indexes;
    }

    @Override
    public int getCount() {
        // The row count comes from english alone, so telugu, indexes and favoriteKeys' owners must
        // keep the other lists at least as long.
        return english.size();
    }

    @Override
    public Object getItem(int position) {
        return english.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the screen refills the lists.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_layout, parent, false);
        // The index must be a numeric string or parseInt throws; the shown number is one-based, so
        // index 104 shows "105.". favoriteKeys must hold the same strings, since an Integer 104
        // never equals "104".
        String index = (String) indexes.get(position);
        ((TextView) row.findViewById(R.id.textView_num)).setText((Integer.parseInt(index) + 1) + ".");
        ((TextView) row.findViewById(R.id.textView_eng)).setText((String) english.get(position));
        ((TextView) row.findViewById(R.id.textView_tam)).setText((String) telugu.get(position));
        ((ImageView) row.findViewById(R.id.imageView)).setImageResource(favoriteKeys.contains(index)
                ? R.drawable.baseline_favorite_24 : R.drawable.baseline_favorite_border_24);
        return row;
    }
}
