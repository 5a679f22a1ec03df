/*
 * Shows one block of words chosen by the int extra "key", with a search box, audio playback and
 * favorites. onCreate cuts three parallel resource arrays (English, translation, audio name) to
 * the same range, loads the stored favorites for that range and hands everything to
 * WordListAdapter. A tap toasts the translation, plays the matching asset audio and counts toward
 * an interstitial ad. A long press toggles the word as a favorite in FavoritesDatabase. The search
 * listener copies the adapter's filtered arrays back into this activity's fields, so both handlers
 * index the rows actually shown.
 */
package com.zennezo.learnteluguthroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import helpers.FavoritesDatabase;
import helpers.InterstitialLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class WordActivity extends AppCompatActivity
{
    /**
     * Only one player exists at a time: playAudio releases the old one before creating the next,
     * and onDestroy releases the last.
     */
    MediaPlayer mediaPlayer;
    String[] hindiAll;
    String[] hindiWords;
    String[] englishWords;
    String[] audioFiles;
    String[] audioAll;
    /**
     * Holds favorites as strings of absolute indexes into the full English array, so "57" means
     * the 58th word; the adapter holds this same list object.
     */
    ArrayList favorites = new ArrayList();
    FavoritesDatabase dbHelper;
    /**
     * Offset taken from the "key" extra; it stays 0 when the intent carries no extras.
     */
    int startIndex = 0;
    /**
     * Taps needed before an interstitial may show; it grows by 5 after each ad shown.
     */
    int interstitialThreshold = 15;
    int clickCount = 0;
    String currentAudio;
    private AdView adView;

    // function to play audio files
    private void playAudio(String fileName)
    {
        // Opens fileName from the app's assets, stops and releases any previous player so sounds
        // never overlap, then builds a new player from the descriptor. Any exception, such as a
        // missing asset, ends the call quietly with no sound.
        try
        {
            AssetFileDescriptor assetFileDescriptor;
            assetFileDescriptor = this.getAssets().openFd(fileName);
            if(this.mediaPlayer != null)
            {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            this.mediaPlayer = new MediaPlayer();
            // Offset and length are passed because an asset descriptor points to a region inside
            // the packaged file, not to a file of its own.
            this.mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has returned, because the player no
            // longer needs the caller's handle.
            assetFileDescriptor.close();
            // prepare blocks until the player is ready, so calling start right after it is valid.
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Half-open bounds [rangeStart, rangeEnd) into the full arrays.
     */
    int rangeStart;
    int rangeEnd;
    String[] englishSlice;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_sent);

        adView = findViewById(R.id.adView_word_sent);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        String interstitialCode = getResources().getString(R.string.interstitial_code);
        final InterstitialLoader loader = new InterstitialLoader(this);
        loader.loadAd(interstitialCode);


        dbHelper = new FavoritesDatabase(this, null, null, 1);
        Bundle extra = getIntent().getExtras();
        if(extra != null)
        {
            startIndex = extra.getInt("key");
        }

        // load words and sounds for the given range
        englishWords = getResources().getStringArray(R.array.textEng_array);
        hindiAll = getResources().getStringArray(R.array.textHin_array);
        audioAll = getResources().getStringArray(R.array.audio);

        // Key 0 gives indexes 0 to 49. Any other key k gives k to k+49, except that a k of 300 or
        // more runs to the end of the English array. For example, key 100 gives 100..149, and key
        // 300 covers 300 through the last word.
        if (startIndex == 0)
        {
            rangeStart = 0;
            rangeEnd = 50;
        }
        else
        {
            rangeStart = startIndex;
            rangeEnd = startIndex >= 300 ? englishWords.length : startIndex + 50;
        }

        	// All three arrays are cut with the same bounds, so index i names the same word in
        	// each; the resource arrays must stay parallel and in the same order.
        	englishSlice = Arrays.copyOfRange(englishWords, rangeStart, rangeEnd);
        	hindiWords = Arrays.copyOfRange(hindiAll, rangeStart, rangeEnd);
        	audioFiles = Arrays.copyOfRange(audioAll, rangeStart, rangeEnd);


        // Fetches the stored favorites of type "word" for this range. Column 0 holds each index as
        // text, the same form the long-press handler stores.
        Cursor cursor = dbHelper.getFavoritesInRange(rangeStart, rangeEnd, "word");

        if (cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                favorites.add(cursor.getString(0));
            }
        }
        // The cursor is closed only after its rows have been copied into favorites.
        cursor.close();

        final ListView listView1 = findViewById(R.id.lv);
        final EditText editText= findViewById(R.id.editText3);

        // The adapter also gets the full English array so it can turn each row back into the
        // word's absolute number.
        final WordListAdapter adapter = new WordListAdapter(this, englishSlice, hindiWords, audioFiles, favorites,
                englishWords);

        listView1.setAdapter(adapter);



        // search the list items
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
                // After filtering, row positions refer to the filtered arrays, so these fields are
                // replaced. Otherwise a tap on row 0 of the results would use the slice's first
                // word instead of the first match. An empty box matches every word and restores
                // the full slice.
                englishSlice = adapter.englishWords;
                hindiWords = adapter.filteredHindi;
                audioFiles = adapter.filteredAudio;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // list item onclick listener
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id)
               {
                   // position indexes the filtered arrays that the search listener keeps in step
                   // with the visible rows.
                   Toast.makeText(WordActivity.this, hindiWords[position], Toast.LENGTH_SHORT).show();

                       // Sound plays only when position lies inside the audio array; the stored
                       // name gets ".mp3" appended and is read from assets.
                       if (position + 1 <= audioFiles.length)
                       {
                           currentAudio = audioFiles[position] + ".mp3";
                           playAudio(currentAudio);
                       }
                   // interstitial ad
                    clickCount++;
                   InterstitialAd interstitialAd = loader.interstitialAd;
                   // An ad shows only once one has loaded; until then clickCount keeps growing, so
                   // the ad appears on the first tap after loading. With the starting values, the
                   // first ad comes after 15 taps, the next after 20 more, then after 25 more.
                   if (interstitialAd != null && clickCount >= interstitialThreshold)
                   {
                       interstitialAd.show(WordActivity.this);
                       // A fresh ad is requested at once so that one can be ready when the next
                       // threshold is reached.
                       loader.loadAd(interstitialCode);

                       clickCount = 0;
                       // increase ad interval by 5 each time
                       interstitialThreshold += 5;
                   }

               }
        });
        // long press to set as favorite
        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long arg3)
            {
              // Maps the tapped row to its absolute index in the full English array by its text.
              // This number is the key used both in the database and in favorites; if a word
              // occurs twice, indexOf gives the first.
              int wordNumber = Arrays.asList(englishWords).indexOf(englishSlice[position]);

                ImageView imgView;
                // The icon of the pressed row is changed directly, since the list is not redrawn
                // here.
                imgView = v.findViewById(R.id.imageView);
                // if the wordnumber is already stored in favorite and clicked then remove that favorite
                if(favorites != null && favorites.contains(wordNumber + ""))
                {
                    dbHelper.removeFavorite(wordNumber, "word");

                    favorites.remove(Integer.toString(wordNumber));
                    imgView.setImageResource(R.drawable.baseline_favorite_border_24);
                    Toast.makeText(WordActivity.this, "Word " + (wordNumber + 1) + " removed from Favorites",
                            Toast.LENGTH_SHORT).show();
                }
                // otherwise set as favorite
                else
                {
                    favorites.add(Integer.toString(wordNumber));
                    imgView.setImageResource(R.drawable.baseline_favorite_24);
                    dbHelper.addFavorite(wordNumber, "word");
                    Toast.makeText(WordActivity.this, "Word " + (wordNumber + 1) + " added to Favorites",
                            Toast.LENGTH_SHORT).show();
                }

                // hand the updated favorites list to the adapter
                adapter.favorites = favorites;
                // Returning true marks the long press as consumed, so the item click handler does
                // not also fire.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu appear.
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Uri uri;
        // Each of the four items opens a fixed web address in whatever app handles ACTION_VIEW and
        // reports the event handled; other ids go to the superclass.
        switch (item.getItemId()){
            case R.id.more_apps:
                uri = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            case R.id.youtube_channel:
                uri = Uri.parse("https://www.youtube.com/c/ExampleChannel");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            case R.id.our_books:
                uri = Uri.parse("https://store.example/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            case R.id.kindle_books:
                uri = Uri.parse("https://www.amazon.in/Example-Author/e/B000000000?ref=sr_ntt_srch_lnk_5" +
                        "&qid=1618512387&sr=8-5");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        if(this.mediaPlayer != null)
        {
            // Frees the player's native resources when the screen is closed.
            this.mediaPlayer.release();
        }
        super.onDestroy();
    }

}
