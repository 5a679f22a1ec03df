/*
 * Builds the list rows for WordActivity from parallel arrays of English words, translations and
 * audio names, and narrows them by a search string. filter rebuilds the shown arrays from the
 * unfiltered slice kept at construction and then calls notifyDataSetChanged, after which getCount
 * and getView read the filtered arrays. getView numbers each row by its place in the full English
 * array and marks it when that index is in the shared favorites list.
 */
package com.zennezo.learnteluguthroughenglish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WordListAdapter extends BaseAdapter
{
    Context context;
    String[] hindiWords;
    String[] audioFiles;
    String[] englishWords;
    /**
     * Shared with WordActivity; holds absolute indexes as strings.
     */
    ArrayList favorites = new ArrayList();
    String[] allEnglish;
    int startIndex = 0;
    String numberText;
    String[] filteredHindi;
    String[] filteredAudio;
    /**
     * Unfiltered slice saved at construction. Every filter call starts from it, so a shorter query
     * widens the results again.
     */
    private List originalEnglish = null;


    public WordListAdapter (Context context, String[] englishWords, String[] hindiWords, String[] audioFiles,
      ArrayList favorites, String[] allEnglish)
   {
          this.originalEnglish = Arrays.asList(englishWords);
          this.hindiWords = hindiWords;
          this.audioFiles = audioFiles;
          this.englishWords = englishWords;
          // filteredHindi starts as the unfiltered translations so rows render before any search;
          // filteredAudio is set only by filter.
          this.filteredHindi = hindiWords;
          this.context = context;
          this.allEnglish = allEnglish;
          this.favorites = favorites;
   }
    @Override
    public int getCount()
    {
        // The row count follows the current, possibly filtered, English array.
        return englishWords.length;
    }

    @Override
    public Object getItem(int i)
    {
        // getItem returns null and every id is 0; WordActivity's listeners index their own arrays
        // by position instead.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // The "key" extra is read again on each call into startIndex.
        Bundle extra = ((Activity)context).getIntent().getExtras();
        if(extra != null)
        {
            startIndex = extra.getInt("key");
        }

        LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not used.
        final View listViewItem = layoutInflater.inflate(R.layout.custom_layout, null);

        TextView textView_eng = listViewItem.findViewById(R.id.textView_eng);
        TextView textView_hin = listViewItem.findViewById(R.id.textView_tam);
        TextView textView_num = listViewItem.findViewById(R.id.textView_num);

        ImageView imgView = listViewItem.findViewById(R.id.imageView);

        if (Arrays.asList(englishWords).size() > 0)
        {
            textView_eng.setText(englishWords[i]);
            textView_hin.setText(filteredHindi[i]);
            // i is reused as the word's absolute index. A row whose word sits at index 57 of the
            // full array shows "58." and is checked against the favorite "57".
            i = Arrays.asList(allEnglish).indexOf(englishWords[i]);

            numberText = Integer.toString(i + 1);
            textView_num.setText(numberText + ".");
            if (favorites != null && favorites.size() > 0)
            {
                String str = String.valueOf(i);
                // Only favorites get the filled icon; other rows keep the image from the layout.
                if (favorites.contains(str))
                {
                    imgView.setImageResource(R.drawable.baseline_favorite_24);
                }
            }
        }
        return listViewItem;
    }

    @SuppressWarnings("unchecked")
    public void filter(String charText)
    {
        charText = charText.toLowerCase(Locale.getDefault());
        List matchedEnglish = new ArrayList();
        List matchedHindi = new ArrayList();
        List matchedAudio = new ArrayList();
        int i = 0;
        // i tracks the position in the unfiltered slice, so the matching translation and audio
        // come from the same index. The match is a case-insensitive substring test, and an empty
        // query matches every word.
        for(Object o : originalEnglish)
        {
            String word = (String) o;
            if(word.toLowerCase().contains(charText))
            {
                matchedEnglish.add(word);
                matchedHindi.add(hindiWords[i]);
                matchedAudio.add(audioFiles[i]);
            }
            i++;
        }

        englishWords = (String[]) matchedEnglish.toArray(new String[matchedEnglish.size()]);
        filteredHindi = (String[]) matchedHindi.toArray(new String[matchedHindi.size()]);
        filteredAudio = (String[]) matchedAudio.toArray(new String[matchedAudio.size()]);
        // Tells the list to redraw using the new arrays.
        notifyDataSetChanged();
    }
}
