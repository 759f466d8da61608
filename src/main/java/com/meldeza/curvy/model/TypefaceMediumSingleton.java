/*
 * Medium variant of the lazy font loader: one static instance whose face loads from medium.ttf on
 * the first request.
 */
package com.meldeza.curvy.model;

public class TypefaceMediumSingleton extends TypefaceSingleton {

    private static final TypefaceMediumSingleton INSTANCE = new TypefaceMediumSingleton();

    private TypefaceMediumSingleton() {
        super("medium.ttf");
    }

    public static TypefaceMediumSingleton getInstance() {
        return INSTANCE;
    }
}
