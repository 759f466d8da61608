/*
 * Bold variant of the lazy font loader: one static instance whose face loads from bold.ttf on the
 * first request.
 */
package com.meldeza.curvy.model;

public class TypefaceBoldSingleton extends TypefaceSingleton {

    private static final TypefaceBoldSingleton INSTANCE = new TypefaceBoldSingleton();

    private TypefaceBoldSingleton() {
        super("bold.ttf");
    }

    public static TypefaceBoldSingleton getInstance() {
        return INSTANCE;
    }
}
