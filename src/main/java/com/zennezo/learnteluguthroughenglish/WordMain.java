/*
 * Shows a banner ad and a list of word-range titles. Tapping a title starts WordActivity and
 * passes that range's starting offset as the int extra "key". The offset is the tapped position
 * times 50.
 */
package com.zennezo.learnteluguthroughenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WordMain extends AppCompatActivity
{
    private AdView adView;
    /**
     * Seven titles of 50 words each. The last, at position 6, sends 300, which WordActivity treats
     * as running to the end of its word array.
     */
    String[] wordTitles = {"Telugu Words 1 to 50", "Telugu Words  51 to 100",
            "Telugu Words  101 to 150", "Telugu Words  151 to 200", "Telugu Words  201 to 250",
            "Telugu Words  251 to 300", "Telugu Words  301 to 350"};
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_main);

        adView = findViewById(R.id.adView_word_main);
        AdRequest adRequest=new AdRequest.Builder().build();
        // The banner request is built with default settings and loads while the list is set up.
        adView.loadAd(adRequest);

        final ArrayAdapter adapter = new ArrayAdapter(this, R.layout.listviewcustom,
                wordTitles);

        ListView listView = findViewById(R.id.lv_word_main);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Position 0 keeps key at 0, and any later position p gives p*50, so position 2
                // sends 100 and WordActivity shows words 100 to 149.
                int key=0;
                if(position>0)
                {
                    key=position*50;
                }
                Intent wordActivity = new Intent(WordMain.this, WordActivity.class);
                wordActivity.putExtra("key", key);
                startActivity(wordActivity);

            }
        });
    }
}
