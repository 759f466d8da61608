// Stand-in for PaperDB: named books of keys, stored as kryo files under the app's files folder.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Book book(String name) {
        // Null context before init; PaperDB throws PaperDbException.
        return new Book(new File(context.getFilesDir(), "io.paperdb/" + name));
    }
}
