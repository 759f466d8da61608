// Stand-in for PaperDB's Book: one folder per book, one kryo file per key.
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {

    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    private static Kryo kryo() {
        Kryo kryo = new Kryo();
        kryo.setInstantiatorStrategy(new Kryo.DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        // File named by the bare key; PaperDB appends .pt.
        File file = new File(dir, key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (Input in = new Input(new FileInputStream(file))) {
            return (T) kryo().readClassAndObject(in);
        } catch (IOException e) {
            // Plain RuntimeException here; PaperDB throws PaperDbException.
            throw new RuntimeException(e);
        }
    }

    public <T> Book write(String key, T value) {
        dir.mkdirs();
        try (Output out = new Output(new FileOutputStream(new File(dir, key)))) {
            kryo().writeClassAndObject(out, value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }
}
