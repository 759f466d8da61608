// Stand-in for Firebase Remote Config: fetch reads the values from the config file that the system property
// curvy.remote.config names, in the defaults XML's form; there is no config server.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    /**
     * Works without a FirebaseApp, unlike Firebase's, which throws when none is initialized; here
     * only setDefaults reads FirebaseApp.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        info.settings = settings;
    }

    public void setDefaults(int xmlResourceId) {
        defaults.clear();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResourceId)) {
            read(parser, defaults);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void read(XmlPullParser parser, Map<String, String> values) throws XmlPullParserException, IOException {
        String tag = null;
        String key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.END_TAG) {
                tag = null;
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                key = parser.getText();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                values.put(key, parser.getText());
            }
        }
    }

    /**
     * The cache expiration is ignored and each call rereads the file, whereas Firebase serves
     * cached values until they expire.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String file = System.getProperty("curvy.remote.config");
        if (file == null) {
            return Tasks.forException(new IllegalStateException("curvy.remote.config is not set"));
        }
        try (Reader in = new FileReader(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in);
            Map<String, String> values = new HashMap<>();
            read(parser, values);
            fetched = values;
            return Tasks.forResult(null);
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return active.getOrDefault(key, defaults.getOrDefault(key, ""));
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }
}
