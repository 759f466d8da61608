/*
 * Runs once per process before any screen opens. It opens Paper storage and initialises Firebase,
 * then builds the Mixpanel instance that the static field hands to every other class.
 */
package com.meldeza.curvy.activity;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.meldeza.curvy.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.paperdb.Paper;

/**
 * The application: sets up storage, Remote Config's context and the analytics instance that every
 * screen tracks through.
 */
public class AppController extends Application {

    public static MixpanelAPI mixpanel;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paper has to be ready before any book is read, and MainActivity reads one as soon as it
        // is created.
        Paper.init(this);
        FirebaseApp.initializeApp(this);
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token));
    }
}
