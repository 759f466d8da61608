/*
 * Launch screen that loads the two shared fonts into static fields, sends users who have not
 * finished the intro to Intro, and otherwise hosts HomeFragment in the container. The fonts load
 * before the intro check, so they are set even when the screen redirects.
 */
package com.meldeza.curvy.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldeza.curvy.R;
import com.meldeza.curvy.model.TypefaceMediumSingleton;
import com.meldeza.curvy.model.TypefaceSingleton;

import io.paperdb.Paper;

/**
 * The launcher. Until Intro has written "1" under book "introduction", key "intro", it opens Intro;
 * afterwards it shows HomeFragment.
 */
public class MainActivity extends AppCompatActivity {

    static String marketUrl = "https://play.google.com/store/apps/details?id=com.meldeza.curvy";

    /**
     * Medium and light faces for the dialogs of ConfirmItemsActivity.
     */
    static Typeface tf_m, tf_l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tf_m = TypefaceMediumSingleton.getInstance().getTypeface(this);
        tf_l = TypefaceSingleton.getInstance().getTypeface(this);

        // A missing key returns the default, which is not "1", so a first launch and any other
        // stored value both lead to Intro.
        if (!"1".equals(Paper.book("introduction").read("intro", ""))) {
            startActivity(new Intent(this, Intro.class));
            // Finishing takes the launcher off the back stack, so pressing back from Intro does
            // not return to an empty launcher.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores HomeFragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
