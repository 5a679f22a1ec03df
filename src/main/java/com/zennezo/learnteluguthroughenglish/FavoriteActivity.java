/*
 * Activity listing the favorite words or sentences saved in a local database, with banner and
 * interstitial ads. onCreate loads both ads, opens the database, reads the parallel resource
 * arrays for words and sentences, and binds an adapter over shared lists. The spinner picks which
 * arrays and category mode are current. The list button then fills the lists from the database's
 * stored indices. Tapping a row plays its audio asset and counts toward the next interstitial, and
 * a long press toggles the row's favorite state in the database and in favoriteKeys. The field
 * cursor is closed and reopened on each category change, and closed in onDestroy.
 */
package com.zennezo.learnteluguthroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {
    private AdView adView;
    Button listButton;
    Cursor cursor;
    TextView emptyText;
    /**
     * The Items arrays point at either the word or the sentence arrays; the same index is read
     * from all three to describe one entry.
     */
    String[] englishItems,hindiItems,audioItems;
    String[] sentenceEnglish, sentenceHindi, sentenceAudio;
    String[] wordEnglish, wordHindi, wordAudio;
    /**
     * These four lists are filled in step, so position p in each belongs to the same row;
     * indexList and favoriteKeys hold array indices as strings.
     */
    List englishList = new ArrayList();
    List hindiList = new ArrayList();
    List audioList = new ArrayList();
    List indexList = new ArrayList();
    List favoriteKeys = new ArrayList();
    MediaPlayer player;
    String currentSound;
    FavoritesDatabase database;
    FavoritesAdapter listAdapter;
    /**
     * Either "word" or "sent", the category key passed to every database call.
     */
    String mode = "word";
    /**
     * An interstitial shows after adsThreshold taps, and the threshold then grows by 5, so the
     * gaps go 15, 20, 25 and so on.
     */
    int adsThreshold = 15;
    int clickCount = 0;

    private static final String[] categories = {"Words", "Sentences"};
    private Spinner categorySpinner;



    /**
     * Stops and releases any previous player first, so only one clip plays at a time; prepare runs
     * synchronously before start. Any failure, such as a missing asset, is swallowed and the tap
     * plays nothing.
     */
    private void playAudio(String fileName) {
        try {
            AssetManager assetManager = getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(fileName);

            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            player = new MediaPlayer();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has been given its file, offset and
            // length.
            fileDescriptor.close();
            player.prepare();
            player.start();
        } catch (Exception e) {}
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        adView = findViewById(R.id.adView_fav);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        String adCode = getResources().getString(R.string.interstitial_code);
        InterstitialLoader interstitialLoader = new InterstitialLoader(this);
        interstitialLoader.loadAd(adCode);

        database = new FavoritesDatabase(this, null, null,  1);
        ListView lv = findViewById(R.id.lv_favs);
        // The empty view is shown in place of the list whenever the adapter has no rows.
        lv.setEmptyView(findViewById(R.id.empty));
        emptyText = findViewById(R.id.empty);

        sentenceEnglish = getResources().getStringArray(R.array.senEng);
        sentenceHindi = getResources().getStringArray(R.array.senHin);
        sentenceAudio = getResources().getStringArray(R.array.senAudio);

        wordEnglish = getResources().getStringArray(R.array.textEng_array);
        wordHindi = getResources().getStringArray(R.array.textHin_array);
        wordAudio = getResources().getStringArray(R.array.audio);

        // Starts in word mode, matching mode's initial "word" and spinner position 0.
        englishItems = wordEnglish;
        hindiItems = wordHindi;
        audioItems = wordAudio;


        listButton = findViewById(R.id.list_button);
        categorySpinner = findViewById(R.id.spinner_fav);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);

        // The adapter holds these same list objects, so refilling them and calling
        // notifyDataSetChanged updates the rows.
        listAdapter = new FavoritesAdapter(this, englishList, hindiList,
                audioList, favoriteKeys, indexList);
        lv.setAdapter(listAdapter);

        //        favorites db stuff
        cursor = database.getFavorites("word");

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lists are cleared before refilling, so repeated clicks do not duplicate
                // rows.
                englishList.clear();
                hindiList.clear();
                audioList.clear();
                indexList.clear();

                Cursor cursor2;
                if(mode == "word"){
                    cursor2 = database.getFavorites("word");
                } else {
                    cursor2 = database.getFavorites("sent");
                }

                if (cursor2.getCount() > 0) {
                    while (cursor2.moveToNext()) {
                        // Column 0 is an index into the current arrays; a value of 4 adds
                        // englishItems[4], hindiItems[4], audioItems[4] and the string "4".
                        final int index = cursor2.getInt(0);
                        englishList.add(englishItems[index]);
                        hindiList.add(hindiItems[index]);
                        audioList.add(audioItems[index]);
                        indexList.add(String.valueOf(index));
                    }
                } else {
                    // Only the message changes here; the empty view itself appears because the
                    // lists stay empty.
                    emptyText.setText("No Favorites!");
                }
                cursor2.close();

                // Keys come from the field cursor, which the spinner opened for the current mode,
                // and are read from column 0 as strings.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        favoriteKeys.add(cursor.getString(0));
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });



        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                cursor.close();
                // Position 0 is "Words" and 1 is "Sentences", matching the categories array order.
                if(position == 0){
                    englishItems = wordEnglish;
                    hindiItems = wordHindi;
                    audioItems = wordAudio;
                    // The keys belonged to the previous category, so they are dropped before
                    // switching.
                    favoriteKeys.clear();
                    mode = "word";
                    cursor = database.getFavorites("word");
                } else {
                    englishItems = sentenceEnglish;
                    hindiItems = sentenceHindi;
                    audioItems = sentenceAudio;
                    favoriteKeys.clear();
                    mode = "sent";
                    cursor = database.getFavorites("sent");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });






        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(FavoriteActivity.this, (String) hindiList.get(position), Toast.LENGTH_SHORT).show();
                Log.e("THISOUND", (String) audioList.get(position));
                // Holds only when position is below the list size; the asset name is the entry
                // plus ".mp3", so "abc" plays "abc.mp3".
                if ((position + 1) <= audioList.size()) {
                    currentSound = audioList.get(position) + ".mp3";
                    playAudio(currentSound);
                }
                clickCount++;
                // Shows the interstitial only when one has loaded and enough taps have passed; it
                // then starts loading the next one, resets the count and raises the threshold.
                if (interstitialLoader.interstitialAd != null && clickCount >= adsThreshold) {
                    interstitialLoader.interstitialAd.show(FavoriteActivity.this);
                    interstitialLoader.loadAd(adCode);
                    clickCount = 0;
                    adsThreshold += 5;
                }
            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                ImageView heart = view.findViewById(R.id.imageView);

                // Indices are compared as strings, so "4" in indexList matches "4" in
                // favoriteKeys.
                final String index = (String) indexList.get(position);

                // An existing favorite is removed from the database and the key list, and its icon
                // turns to the outline; otherwise it is added and the filled icon is shown.
                if (favoriteKeys != null && favoriteKeys.contains(index)) {
                    String kind = "Word";


                    if(mode == "word"){
                        database.removeFavorite(Integer.parseInt(index), "word");
                    } else {
                        database.removeFavorite(Integer.parseInt(index), "sent");
                        kind = "Sentence";
                    }

                    favoriteKeys.remove(index);
                    heart.setImageResource(R.drawable.baseline_favorite_border_24);
                    // The toast shows a 1-based number: index "4" gives "Word 5 removed from
                    // Favorites".
                    Toast.makeText(FavoriteActivity.this, kind+" "+(Integer.parseInt(index)+1)+" removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteKeys.add(index);
                    String kind = "Word";

                    heart.setImageResource(R.drawable.baseline_favorite_24);
                    if(mode == "word"){
                        database.addFavorite(Integer.parseInt(index), "word");
                    } else {
                        database.addFavorite(Integer.parseInt(index), "sent");
                        kind = "Sentence";
                    }

                    Toast.makeText(FavoriteActivity.this, kind+" "+(Integer.parseInt(index)+1)+" added to Favorites", Toast.LENGTH_SHORT).show();
                }
                listAdapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu item opens an external web page with ACTION_VIEW and returns true; any
        // other item goes to the superclass.
        int id = item.getItemId();
        Intent intent;


        switch(id) {
            case R.id.our_books:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/"));
                startActivity(intent);
                return true;
            case R.id.more_apps:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example_developer"));
                startActivity(intent);
                return true;
            case R.id.kindle_books:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.in/example-author/e/AUTHOR00001"));
                startActivity(intent);
                return true;
            case R.id.youtube_channel:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/ExampleChannel"));
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the player if audio was ever played.
        if (player != null) {
            player.release();
        }
        // Closes whichever favorites cursor is current for the selected category.
        cursor.close();
        super.onDestroy();
    }

}
