/*
 * Shows a three-page onboarding flow and, once its finish button is pressed, runs Google Sign-In
 * before opening MainActivity. onCreate builds the cards, colours, font and a GoogleApiClient.
 * onFinishButtonPressed starts the sign-in intent, and onActivityResult passes the reply tagged
 * RC_SIGN_IN to handleSignInResult. That method stores the user in Paper's "user" book, reports a
 * "Sign In" event to AppController.mixpanel and calls updateUI. Both outcomes end in
 * loadMainActivity, which writes the intro flag, finishes this activity and starts MainActivity.
 */
package com.meldeza.curvy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.meldeza.curvy.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Intro extends AhoyOnboarderActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code that ties the intent started in signIn to its reply in onActivityResult; both
     * must use this same value.
     */
    int RC_SIGN_IN = 1;
    GoogleApiClient mGoogleApiClient;

    Context c;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AhoyOnboarderCard speakCard = new AhoyOnboarderCard("Speak", "Just tell your phone what you ate.", R.drawable.taxes);
        AhoyOnboarderCard trackCard = new AhoyOnboarderCard("Track", "We find out all the nutrient details and tell you right away.", R.drawable.graph1);
        AhoyOnboarderCard maintainCard = new AhoyOnboarderCard("Maintain", "You track your intakes and focus on your health. Easy?", R.drawable.bell);

        speakCard.setBackgroundColor(R.color.white);
        trackCard.setBackgroundColor(R.color.white);
        maintainCard.setBackgroundColor(R.color.white);

        List<AhoyOnboarderCard> pages = new ArrayList<>();

        pages.add(speakCard);
        pages.add(trackCard);
        pages.add(maintainCard);

        for (AhoyOnboarderCard page : pages) {
            page.setTitleColor(R.color.primary_violet);
            page.setDescriptionColor(R.color.disabled);
        }

        setFinishButtonTitle("I'm in!");
        showNavigationControls(false);

        List<Integer> colorList = new ArrayList<>();
        colorList.add(R.color.colorPrimary);
        colorList.add(R.color.textColorPrimary);
        colorList.add(R.color.primary_yellow);

        // define background colors for above each page, three pages, so three colors
        setColorBackground(colorList);

        // set font
        Typeface font = Typeface.createFromAsset(getAssets(), "MarkOffcPro.otf");
        setFont(font);

        setOnboardPages(pages);

        // Requests the email on top of the default sign-in, because handleSignInResult later reads
        // it from the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void loadMainActivity() {
        // Persists "1" under key "intro" in the Paper book "introduction" before the activity
        // closes.
        Paper.book("introduction").write("intro", "1");

        Intro.this.finish();
        Intent i = new Intent(Intro.this, MainActivity.class);
        startActivity(i);
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getSignInResultFromIntent unpacks either the account or the failure from the
            // returned intent. handleSignInResult then branches on isSuccess.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("Intro: ", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, save the account details.
            GoogleSignInAccount acct = result.getSignInAccount();

            Log.e("userId: ", acct.getEmail() + " : " + acct.getDisplayName() + " : " + acct.getPhotoUrl());

            Paper.book("user").write("name", acct.getDisplayName().toString());
            Paper.book("user").write("email", acct.getEmail().toString());
            // The photo URL is written only when present, so "photo_url" can be missing from the
            // "user" book even after a successful sign-in.
            if (acct.getPhotoUrl() != null) {
                Paper.book("user").write("photo_url", acct.getPhotoUrl().toString());
            }

            // The email becomes the analytics identity, and the event carries it as "id" with
            // "google" set to true. A JSONException from put is only printed, so the event is
            // still sent.
            AppController.mixpanel.identify(acct.getEmail());
            JSONObject props = new JSONObject();
            try {
                props.put("id", acct.getEmail());
                props.put("google", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.mixpanel.track("Sign In", props);

            updateUI(true);
        } else {
            // Any sign-in that does not succeed creates a guest id instead. Math.random() in [0,1)
            // is multiplied by 100000000 and rounded up. For example, 0.123456789 gives 12345678.9
            // and so curvy_guest_12345679. The number lies between 0 and 100000000.
            String guestCode = "curvy_guest_" + (int) Math.ceil(Math.random() * 100000000);
            // The guest id is stored under "email", the same key a Google account uses, and no
            // "name" is written on this path.
            Paper.book("user").write("email", guestCode);

            AppController.mixpanel.identify(guestCode);
            JSONObject props = new JSONObject();
            try {
                props.put("id", guestCode);
                props.put("google", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppController.mixpanel.track("Sign In", props);
            updateUI(false);
        }
    }

    void updateUI(boolean isGmailLogIn) {
        if (isGmailLogIn) {
            // go next
            loadMainActivity();
        } else {
            Intro.this.loadMainActivity();
        }
    }

    @Override
    public void onFinishButtonPressed() {
        // Pressing the finish button does not go straight to MainActivity; it first launches the
        // sign-in screen.
        signIn();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // With enableAutoManage, connection failures the client cannot resolve arrive here. They
        // are only logged, and onboarding continues.
        Log.d("Intro: ", "onConnectionFailed:" + connectionResult);
    }

}
