/*
 * Lets the user search the bundled word or sentence lists by English text, hear a match's audio,
 * and toggle a match as a favorite. Each category has three parallel resource arrays (English
 * text, Hindi text and an audio asset name) that share one index. The spinner chooses which trio
 * the find button scans and which favorites cursor it reads. Each search refills four parallel
 * match lists shown by FavoritesAdapter; matchedIndices keeps each hit's position in the full
 * array, and favorites are stored by that position. Taps play audio and count toward an
 * interstitial ad, while long presses add or remove the favorite both in the database and in the
 * in-memory list.
 */
package com.zennezo.learnteluguthroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helpers.FavoritesAdapter;
import helpers.FavoritesDatabase;
import helpers.InterstitialLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    private AdView searchAdView;
    EditText  searchBar;
    Button findButton;
    TextView emptyView;
    FavoritesAdapter resultAdapter;
    //Use following lists to manipulate, not the original ones!!
    List matchedEnglish = new ArrayList();
    /**
     * Parallel to matchedEnglish: entry i of every match list belongs to the same hit.
     */
    List matchedHindi = new ArrayList();
    List matchedAudio = new ArrayList();
    /**
     * Index of each hit in the full array, kept as a String so it compares directly with favorites
     * read from the database.
     */
    List matchedIndices = new ArrayList();
    /**
     * Favorite indices, as strings, for the current category; filled from the cursor on search and
     * edited on long press.
     */
    List favorites = new ArrayList();

    FavoritesDatabase dbHelper;
    /**
     * Open cursor over the current category's favorites; replaced on each spinner change and
     * closed in onDestroy.
     */
    Cursor cursor;

    MediaPlayer mediaPlayer;
    String audioFile;
    private static final String[] categories = new String[]{
            "Words", "Sentences"
    };
    /**
     * Either "word" or "sent"; selects the category passed to the database on long press.
     */
    String mode = "word";
    String[] wordEnglish;
    String[] wordHindi;
    String[] wordAudio;
    String[] sentEnglish;
    String[] sentHindi;
    String[] sentAudio;

    /**
     * Point at either the word arrays or the sentence arrays. The find button only reads these, so
     * switching category means reassigning the three references.
     */
    String[] currentEnglish;
    String[] currentHindi;
    String[] currentAudio;
    private Spinner categorySpinner;

    /**
     * Clicks needed before the next interstitial. It grows by 5 after each ad shown, so ads come
     * after 15 clicks, then 20 more, then 25 more.
     */
    int interstitialThreshold = 15;
    int clickCount = 0;

    /**
     * Plays an mp3 from the app's assets, first stopping and releasing any earlier player so this
     * activity holds one player at a time. Any failure, such as a missing asset, ends silently.
     */
    private void playAudio(String audioFile) {
        try {
            AssetFileDescriptor afd = getAssets().openFd(audioFile);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor may be closed as soon as setDataSource returns, before preparing.
            afd.close();
            // prepare blocks until the clip is ready, so start always runs on a prepared player.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Playback errors are ignored
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        //Banner Adview
        searchAdView = findViewById(R.id.adView_search);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        searchAdView.loadAd(adRequest);

        String interstitialCode = getResources().getString(R.string.interstitial_code);
        // One loader serves the whole activity; the click listener reads its interstitialAd and
        // asks it to reload after each show.
        InterstitialLoader interstitialLoader = new InterstitialLoader(this);
        interstitialLoader.loadAd(interstitialCode);

        //Favorite database
        dbHelper = new FavoritesDatabase(this, null, null, 1);
        //Initialization of elements

        final ListView lvResult = findViewById(R.id.lv_search);
        searchBar = findViewById(R.id.search_bar);
        emptyView = findViewById(R.id.empty);

        sentEnglish = getResources().getStringArray(R.array.senEng);
        sentHindi = getResources().getStringArray(R.array.senHin);
        sentAudio = getResources().getStringArray(R.array.senAudio);

        wordEnglish = getResources().getStringArray(R.array.textEng_array);
        wordHindi = getResources().getStringArray(R.array.textHin_array);
        wordAudio = getResources().getStringArray(R.array.audio);
        //By default words search
        currentEnglish = wordEnglish;
        // The word trio is the default, matching the first spinner entry and the initial "word"
        // cursor.
        currentHindi = wordHindi;
        currentAudio = wordAudio;
        findButton = findViewById(R.id.find_button);

        categorySpinner = findViewById(R.id.spinner);
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(SearchActivity.this,
                android.R.layout.simple_spinner_item,categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        // The find button later clears and refills these same list objects rather than replacing
        // them, then calls notifyDataSetChanged.
        resultAdapter = new FavoritesAdapter(SearchActivity.this, matchedEnglish, matchedHindi, matchedAudio, favorites, matchedIndices);

        lvResult.setAdapter(resultAdapter);
        lvResult.setEmptyView(findViewById(R.id.empty));

        // Starts on word favorites to match the default word arrays.
        cursor = dbHelper.getFavorites("word");
        //code to make the find_button work when clicked
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input = searchBar.getText().toString();
                // An input of 0 or 1 character only raises a toast and leaves the previous results
                // in place.
                if(input.length()<2){
                    Toast.makeText(SearchActivity.this, "Enter at least 2 characters to search!", Toast.LENGTH_LONG).show();
                }
                else{
                    matchedEnglish.clear();
                    matchedHindi.clear();
                    matchedAudio.clear();
                    matchedIndices.clear();

                    // Case-insensitive substring match: input "go" matches both "Good morning" and
                    // "Let's go".
                    for(String word: currentEnglish){
                        if(word.toLowerCase().contains(input.toLowerCase())) {
                            matchedEnglish.add(word);
                            // The position is found by text, so if the same English text appears
                            // twice, both hits take the index of its first occurrence.
                            int ix = Arrays.asList(currentEnglish).indexOf(word);
                            matchedHindi.add(currentHindi[ix]);
                            matchedAudio.add(currentAudio[ix]);
                            matchedIndices.add(String.valueOf(ix));
                        }
                    }

                    // The ListView shows the empty view itself when there are no rows; this only
                    // changes the text it displays.
                    if(matchedEnglish.size()==0){
                        emptyView.setText("No Results, Search Again!");
                    }

                    // moveToNext moves the shared cursor forward, so each row is read once per
                    // cursor; a fresh cursor comes only from the spinner.
                    if(cursor.getCount() > 0){
                        while (cursor.moveToNext()){
                            favorites.add(cursor.getString(0));
                        }
                    }

                    resultAdapter.notifyDataSetChanged();

                }
            }
        });
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The old cursor is closed before it is replaced, so each switch leaves one cursor
                // open.
                cursor.close();
                // Position 0 is "Words" and position 1 is "Sentences", following the order of the
                // categories array.
                if(position==0){
                    currentEnglish = wordEnglish;
                    currentHindi = wordHindi;
                    currentAudio = wordAudio;
                    // Cleared so that favorites from the other category don't carry over; the
                    // matched lists keep the last results until the next search.
                    favorites.clear();
                    mode = "word";
                    cursor = dbHelper.getFavorites("word");
                }else{
                    currentEnglish = sentEnglish;
                    currentHindi = sentHindi;
                    currentAudio = sentAudio;
                    favorites.clear();
                    mode = "sent";
                    cursor = dbHelper.getFavorites(mode);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        //Action In listview for Words
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Show the Hindi value as Toast and play the audio
                Toast.makeText(SearchActivity.this, (CharSequence) matchedHindi.get(position), Toast.LENGTH_SHORT).show();
                // Guards the audio lookup: with 3 matches, only positions 0 to 2 play.
                if (position+1 <= matchedAudio.size()) {
                    audioFile = matchedAudio.get(position) + ".mp3";
                    playAudio(audioFile);
                }
                clickCount++;
                // The ad must be loaded as well as the threshold reached. While it is null the
                // count keeps rising, and the ad shows on the first click after it loads.
                if (interstitialLoader.interstitialAd != null && clickCount >= interstitialThreshold) {
                    interstitialLoader.interstitialAd.show(SearchActivity.this);
                    // Requests the next interstitial right after showing one, so an ad may be
                    // ready by the next threshold.
                    interstitialLoader.loadAd(interstitialCode);
                    clickCount = 0;
                    interstitialThreshold += 5;
                }

            }
        });

        //Action In listview for Words
        lvResult.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Index of the tapped hit in the full array as a string, such as "4". It serves
                // both as the database key, parsed back to int, and as the favorites entry.
                String elt = (String) matchedIndices.get(position);
                ImageView iv = view.findViewById(R.id.imageView);
                String kind = "Word";

                // Membership in favorites decides the toggle; the heart icon, the database row and
                // the in-memory list are changed together so they stay in step.
                if (favorites != null && favorites.contains(elt)) {
                    //Removing from favorite
                    if (mode == "word") {
                        dbHelper.removeFavorite(Integer.parseInt(elt), "word");
                    }else{
                        dbHelper.removeFavorite(Integer.parseInt(elt), "sent");
                        kind = "Sentence";
                    }
                    favorites.remove(elt);
                    iv.setImageResource(R.drawable.baseline_favorite_border_24);
                    // The message shows the 1-based number: index "4" reads as "Word 5".
                    Toast.makeText(SearchActivity.this, kind + " " +(Integer.parseInt(elt)+1)+" removed from Favorites", Toast.LENGTH_SHORT).show();

                } else {
                    //Add to favorite
                    favorites.add(elt);
                    iv.setImageResource(R.drawable.baseline_favorite_24);
                    if (mode == "word") {
                        dbHelper.addFavorite(Integer.parseInt(elt), "word");
                    }else{
                        dbHelper.addFavorite(Integer.parseInt(elt), "sent");
                        kind ="Sentence";
                    }
                    Toast.makeText(SearchActivity.this, kind + " " +(Integer.parseInt(elt)+1)+" added to Favorites", Toast.LENGTH_SHORT).show();
                }
                resultAdapter.notifyDataSetChanged();
                return true;
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Same external links as the home screen's menu: each known item opens its page and returns
     * true, and other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case R.id.more_apps:
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
                return true;
            case R.id.our_books:
                uri = Uri.parse("https://bookshop.example/");
                launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
                return true;
            case R.id.kindle_books:
                uri = Uri.parse("https://www.amazon.in/e/B000000000");
                launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
                return true;
            case R.id.youtube_channel:
                uri = Uri.parse("https://www.youtube.com/c/ExampleChannel");
                launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the player if a clip was ever played, and closes whichever favorites cursor is
        // current.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        cursor.close();
        super.onDestroy();
    }
}
