/*
 * Serves as the app's start screen: it loads a banner ad, runs the user-consent flow, and turns
 * five text views into links to the word, sentence, search and favorites screens and an external
 * book page. The consent flow is asynchronous. onCreate asks for a consent-info update, its
 * success callback calls loadConsentForm only when a form is available, and loadConsentForm shows
 * the form only while the status is the required one. The consentInformation field is set in
 * onCreate before any of these callbacks read it. The options menu opens one of four external
 * pages through view intents.
 */
package com.zennezo.learnteluguthroughenglish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class HomeActivity extends AppCompatActivity {
    TextView wordView;
    TextView sentView;
    TextView searchView;
    TextView favoritesView;
    TextView bookAdView;
    private AdView adView;
    private ConsentInformation consentInformation;
    /**
     * Most recently loaded consent form, replaced on every successful load.
     */
    private ConsentForm consentForm;

    /**
     * Loads a consent form and, once it has loaded, shows it only when the consent status is
     * required. It relies on consentInformation already holding the instance fetched in onCreate,
     * since the success callback reads the status from it.
     */
    public void loadConsentForm(){

        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        HomeActivity.this.consentForm = consentForm;
                        // 2 is the "consent required" status
                        if (consentInformation.getConsentStatus() == 2) {
                            consentForm.show(
                                    HomeActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Reload the form once it has been dismissed.
                                            consentInformation.getConsentStatus();
                                            // Loading again re-enters this method, so the form
                                            // appears again after each dismissal for as long as
                                            // the status stays required. Once the status changes,
                                            // the reload stops at the status check.
                                            loadConsentForm();
                                        }
                                    }
                            );
                        }
                    }

                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // A load failure is swallowed: no form is shown and nothing retries.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {}
                });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner request is sent at once and does not wait for the consent flow below.
        adView.loadAd(adRequest);
        //UMP

        // Set tag for under age of consent. false means users are not under age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        // Stored in the field before the update call so that the callbacks below and
        // loadConsentForm can read it.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Without an available form there is nothing to load, so the consent flow
                        // ends here.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // Update failures are ignored; the screen still works, just without a consent
                    // form.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        // Layout ids don't all match the field names: tv_you backs the search link and tv_abt the
        // favorites link.
        wordView = findViewById(R.id.tv_word);
        sentView = findViewById(R.id.tv_sent);
        searchView = findViewById(R.id.tv_you);
        favoritesView = findViewById(R.id.tv_abt);
        bookAdView = findViewById(R.id.bookad);

        wordView.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                Intent i = new Intent(HomeActivity.this,WordMain.class);
                startActivity(i);
            }
        });

        sentView.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                Intent i = new Intent(HomeActivity.this,SentMain.class);
                startActivity(i);
            }
        });

        searchView.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                Intent i = new Intent(HomeActivity.this,SearchActivity.class);
                startActivity(i);
            }
        });

        favoritesView.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                Intent i = new Intent(HomeActivity.this,FavoriteActivity.class);
                startActivity(i);
            }
        });

        // Opens the book page through an ACTION_VIEW intent, so the system picks the app that
        // handles the web address.
        bookAdView.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                Uri uri = Uri.parse("https://bookshop.example/");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Each known item opens its external page and returns true to mark the tap handled; any
        // other id falls through to the superclass.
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
}
