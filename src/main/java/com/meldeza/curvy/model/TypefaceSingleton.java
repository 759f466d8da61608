/*
 * Each instance creates its Typeface on the first getTypeface call and then returns that cached
 * object, ignoring the context passed later.
 */
package com.meldeza.curvy.model;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the light face from assets once. The medium and bold singletons extend it with their own
 * font file.
 */
public class TypefaceSingleton {

    private static final TypefaceSingleton INSTANCE = new TypefaceSingleton("light.ttf");

    private final String asset;
    private Typeface typeface;

    /**
     * Package-private, so only subclasses in this package can add further faces, each with its own
     * asset file name.
     */
    TypefaceSingleton(String asset) {
        this.asset = asset;
    }

    public static TypefaceSingleton getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(Context context) {
        // The context is only read on the first call; it serves to reach the app's assets.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
        }
        return typeface;
    }
}
