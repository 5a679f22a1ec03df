/*
 * Shows a block of the bundled sentences, starting at the index passed under "key" in the
 * launching intent. The block comes with a filter box, audio playback on tap and favorite toggling
 * on long press. The English, Hindi and audio arrays are cut to the same [startIndex, endIndex)
 * range, so position i in each slice is one sentence, and the favorites for that range are loaded
 * from the database. Filtering is done by WordListAdapter, whose filtered arrays then replace the
 * slices so that taps index what is on screen. Long presses map the tapped text back to its index
 * in the full array, which is the key used both in the database and in favorites.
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

import helpers.FavoritesDatabase;
import helpers.InterstitialLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SentActivity extends AppCompatActivity {
    private AdView adView;
    String[] sentEnglish;
    String[] sentHindi;
    String[] sentAudio;
    String audioFile;
    /**
     * Rows currently on screen: these start as copies of the block and are swapped for the
     * adapter's filtered arrays after each filter change.
     */
    String[] englishSlice;
    String[] hindiSlice;
    String[] audioSlice;
    /**
     * Indices into the full sentence array, stored as strings, marking the favorites of this
     * block.
     */
    ArrayList favorites = new ArrayList();
    /**
     * Start index sent by the caller; stays 0 when the intent carries no extras.
     */
    int requestedStart;
    int startIndex;
    int endIndex;
    int interstitialThreshold = 15;
    int clickCount = 0;

    FavoritesDatabase dbHelper;
    MediaPlayer mediaPlayer;


    /**
     * Same playback routine as the search screen: it releases any earlier player before preparing
     * a new one from the asset, and it ignores failures.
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
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Playback errors are ignored
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_sent);
        //Banner Adview
        adView = findViewById(R.id.adView_word_sent);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        String interstitialCode = getResources().getString(R.string.interstitial_code);
        InterstitialLoader interstitialLoader = new InterstitialLoader(this);
        interstitialLoader.loadAd(interstitialCode);


        dbHelper = new FavoritesDatabase(this, null, null, 1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            requestedStart = extras.getInt("key");
        }
        sentEnglish = getResources().getStringArray(R.array.senEng);
        sentHindi = getResources().getStringArray(R.array.senHin);
        sentAudio = getResources().getStringArray(R.array.senAudio);

        // Block bounds: start 0 gives [0, 50), start 100 gives [100, 150), and any start of 350 or
        // more runs to the end of the array.
        if(requestedStart == 0){
            startIndex = 0;
            endIndex = 50;
        } else{
            startIndex = requestedStart;
            if(requestedStart>=350){
                endIndex = sentEnglish.length;
            }else {
                endIndex = requestedStart + 50;
            }

        }

        // endIndex is exclusive in copyOfRange, so a block starting at 100 holds indices 100 to
        // 149.
        englishSlice = Arrays.copyOfRange(sentEnglish, startIndex, endIndex);
        hindiSlice = Arrays.copyOfRange(sentHindi, startIndex, endIndex);
        audioSlice = Arrays.copyOfRange(sentAudio, startIndex, endIndex);
        final ListView lv = findViewById(R.id.lv);
        final EditText inputSearch = findViewById(R.id.editText3);
        // Asks for sentence favorites between startIndex and endIndex; column 0 of each row is
        // kept as a string.
        Cursor crs = dbHelper.getFavoritesInRange(startIndex, endIndex,"sent");
        if(crs.getCount() > 0){
            while (crs.moveToNext()){
                favorites.add(crs.getString(0));
            }
        }
        crs.close();
        final WordListAdapter adapter = new WordListAdapter(SentActivity.this, englishSlice, hindiSlice, audioSlice, favorites, sentEnglish);
        lv.setAdapter(adapter);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // When user changed the Text
                String text = arg0.toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
                // Taking the adapter's filtered arrays keeps click positions in step with the
                // filtered rows; without this, a tap after filtering would read the wrong
                // sentence.
                englishSlice = adapter.englishWords;
                hindiSlice = adapter.filteredHindi;
                audioSlice = adapter.filteredAudio;
            }
        });


        //Action In listview for Words
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Show the Hindi value as Toast and play the audio
                Toast.makeText(SentActivity.this, hindiSlice[position], Toast.LENGTH_SHORT).show();
                audioFile = audioSlice[position] + ".mp3";
                playAudio(audioFile);
                // Same ad pacing as the search screen: the first ad after 15 clicks, each later
                // gap 5 clicks longer, and an ad only once one has loaded.
                clickCount++;
                if (interstitialLoader.interstitialAd != null && clickCount >= interstitialThreshold) {
                    interstitialLoader.interstitialAd.show(SentActivity.this);
                    interstitialLoader.loadAd(interstitialCode);
                    clickCount = 0;
                    interstitialThreshold += 5;
                }
            }
        });


        //Action In listview for Words
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the visible row back to its index in the full array by its text. For
                // example, row 3 of the block starting at 100 gives 103; repeated text resolves to
                // its first occurrence.
                int elt = Arrays.asList(sentEnglish).indexOf(englishSlice[position]);
                 ImageView iv = view.findViewById(R.id.imageView);
                 // Favorites hold strings, so the int index is turned into a string before lookup,
                 // add and remove.
                 if (favorites != null && favorites.contains(""+ elt)) {
                     //Removing from favorite
                     dbHelper.removeFavorite(elt,"sent");
                     favorites.remove("" + elt);
                     iv.setImageResource(R.drawable.baseline_favorite_border_24);
                     Toast.makeText(SentActivity.this, "Sentence " +(elt+1) + " removed from Favorites", Toast.LENGTH_SHORT).show();
                 }else{
                     //Add to favorite
                     favorites.add(""+elt);
                     iv.setImageResource(R.drawable.baseline_favorite_24);
                     dbHelper.addFavorite(elt,"sent");
                     Toast.makeText(SentActivity.this, "Sentence " +(elt+1) + " added to Favorites", Toast.LENGTH_SHORT).show();
                 }
                adapter.favorites = favorites;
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Each known item opens its external page and returns true; other ids go to the
        // superclass.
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
        // Releases the player only if a clip was played; the favorites cursor was already closed
        // in onCreate.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

}
