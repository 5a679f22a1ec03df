/*
 * Shows a banner ad and a list of sentence-range titles. Tapping a title starts SentActivity and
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

public class SentMain extends AppCompatActivity
{
    private AdView adView;
    /**
     * Each title covers 50 entries, so a title's list position times 50 gives its starting offset;
     * the last title, at position 7, maps to 350.
     */
    String[] sentenceTitles = {"Telugu Sentences 1 to 50", "Telugu Sentences 51 to 100", "Telugu Sentences 101 to 150", "Telugu Sentences 151 to 200", "Telugu Sentences 201 to 250", "Telugu Sentences 251 to 300", "Telugu Sentences 301 to 350", "Telugu Sentences 351+"};
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_main);


        adView = findViewById(R.id.adView_sent_main);
        AdRequest adRequest=new AdRequest.Builder().build();
        // The banner request is built with default settings and starts loading as soon as the
        // screen is created.
        adView.loadAd(adRequest);
        final ArrayAdapter adapter = new ArrayAdapter(this, R.layout.listviewcustom , sentenceTitles);

        ListView listView = findViewById(R.id.lv_sent_main);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Position 0 keeps key at 0, and any later position p gives p*50, so position 3
                // sends 150 to SentActivity.
                int key=0;
                if(position>0)
                {
                    key=position*50;
                }
                Intent sentActivity = new Intent(SentMain.this, SentActivity.class);
                sentActivity.putExtra("key", key);
                startActivity(sentActivity);

            }
        });
    }
}
