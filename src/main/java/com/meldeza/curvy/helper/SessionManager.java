/*
 * Builds a fresh map on every call by reading the name, email and photo_url entries from Paper
 * book "user". Any key that is absent maps to an empty string, never to null.
 */
package com.meldeza.curvy.helper;

import android.content.Context;

import io.paperdb.Paper;

import java.util.HashMap;

/**
 * The signed-in user's details, as Intro stores them in book "user".
 */
public class SessionManager {

    Context context;

    public SessionManager(Context c) {
        context = c;
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{"name", "email", "photo_url"}) {
            user.put(key, Paper.book("user").read(key, ""));
        }
        return user;
    }
}
