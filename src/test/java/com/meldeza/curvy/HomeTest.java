/*
 * Robolectric tests for the home screen hosted by MainActivity. They cover the text/mic button,
 * food lookups against a local nutrients HTTP server, speech input, grouping of the stored log,
 * sharing, the top drawer, the Remote Config update check and the Mixpanel identity. serve points
 * the app at a server through the curvy.nutrients.url system property. stop clears that property
 * and curvy.remote.config, resets FirebaseRemoteConfig's static instance by reflection and stops
 * the server, so each test starts clean.
 */
package com.meldeza.curvy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.meldeza.curvy.activity.AppController;
import com.meldeza.curvy.activity.ConfirmItemsActivity;
import com.meldeza.curvy.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import io.paperdb.Paper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nutrients.NutrientsServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Toast text shown when a lookup returns no foods or an unknown phrase.
     */
    private static final String NO_MATCH = "We couldn't match any of your foods.";
    private static final String LISTING = "https://play.google.com/store/apps/details?id=com.meldeza.curvy";
    /**
     * Kept so that tests can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private HttpServer server;
    /**
     * Body returned by the stub server in mealSlotFollowsFirstFoodsLocalHour, reassigned before
     * each send.
     */
    private String reply;

    private MainActivity home() {
        // Without "1" here, MainActivity would open Intro and finish instead of showing the home
        // screen.
        Paper.book("introduction").write("intro", "1");
        Paper.book("user").write("email", "ann@example.com");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private void serve(HttpServer s) {
        server = s;
        // The URL is built from the port the server actually bound, because servers here start on
        // port 0.
        System.setProperty("curvy.nutrients.url", "http://127.0.0.1:" + s.getAddress().getPort() + NutrientsServer.PATH);
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("curvy.nutrients.url");
        System.clearProperty("curvy.remote.config");
        // FirebaseRemoteConfig keeps a static singleton. Clearing it stops one test's fetched
        // config from leaking into the next.
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (server != null) {
            server.stop(0);
        }
    }

    private static int icon(MainActivity a) {
        // Reads which drawable resource the main button currently shows, which tells the mic icon
        // apart from the send icon.
        return shadowOf(((ImageView) a.findViewById(R.id.main_button)).getDrawable()).getCreatedFromResId();
    }

    private static Intent confirmed(MainActivity a) throws InterruptedException {
        // The lookup completes asynchronously, so the test idles until an activity start has been
        // queued.
        Ui.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmItemsActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void send(MainActivity a, String text) {
        ((EditText) a.findViewById(R.id.main_edit_text)).setText(text);
        // The same button sends the text when the field has any, and starts speech recognition
        // otherwise.
        Ui.click(a.findViewById(R.id.main_button));
    }

    @Test
    public void inputModes() {
        MainActivity a = home();
        EditText field = a.findViewById(R.id.main_edit_text);
        View clear = a.findViewById(R.id.clearable_button_clear);
        // An empty field shows the mic and hides the clear button. Any text switches to send and
        // shows clear, and clearing reverts both.
        assertEquals(R.drawable.micro, icon(a));
        assertEquals(View.INVISIBLE, clear.getVisibility());
        field.setText("egg");
        assertEquals(R.drawable.send2, icon(a));
        assertEquals(View.VISIBLE, clear.getVisibility());
        Ui.click(clear);
        assertEquals("", field.getText().toString());
        assertEquals(R.drawable.micro, icon(a));
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void textLookupOpensConfirmItems() throws Exception {
        serve(NutrientsServer.start(0));
        MainActivity a = home();
        send(a, "2 eggs and a toast");
        Intent i = confirmed(a);
        // The reply is forwarded as one JSON string under confirm_items, with the foods in the
        // server's order.
        JSONArray foods = new JSONObject(i.getStringExtra("confirm_items")).getJSONArray("foods");
        assertEquals(2, foods.length());
        JSONObject egg = foods.getJSONObject(0);
        assertEquals("egg", egg.getString("food_name"));
        assertEquals(2, egg.getInt("serving_qty"));
        assertEquals(144, egg.getInt("nf_calories"));
        assertEquals("toast", foods.getJSONObject(1).getString("food_name"));
        // new DateTime(String) converts to the default zone, so h is the local hour the app should
        // use too.
        int h = new DateTime(egg.getString("consumed_at")).getHourOfDay();
        // mod numbers slots from 1 with SummaryActivity's hour bands. For example, 14:00 gives 2
        // and 22:00 gives 4.
        int slot = h >= 6 && h <= 12 ? 1 : h > 12 && h <= 16 ? 2 : h > 16 && h <= 20 ? 3 : 4;
        assertEquals(slot, i.getIntExtra("mod", 0));

        // An unmatched phrase shows the no-match toast and starts no activity.
        send(a, "xyzzy");
        Ui.idleUntil(() -> NO_MATCH.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void speechFillsFieldAndSendsOrRestoresMicroOnError() throws Exception {
        serve(NutrientsServer.start(0));
        MainActivity a = home();
        View dots = a.findViewById(R.id.progress);
        // With an empty field, the button starts speech recognition and shows the progress dots.
        Ui.click(a.findViewById(R.id.main_button));
        assertEquals(View.VISIBLE, dots.getVisibility());
        // A recognition error hides the dots and restores the mic icon.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(R.drawable.micro, icon(a));

        Ui.click(a.findViewById(R.id.main_button));
        Bundle results = new Bundle();
        // Of several results, only the first fills the field, and it is then sent as a lookup.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("an egg", "a leg")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("an egg", ((EditText) a.findViewById(R.id.main_edit_text)).getText().toString());
        String sent = confirmed(a).getStringExtra("confirm_items");
        assertEquals("egg", new JSONObject(sent).getJSONArray("foods").getJSONObject(0).getString("food_name"));
    }

    /**
     * Builds a foods JSON string with one 72-calorie egg per timestamp, in the given order.
     */
    private static String foods(String... stamps) {
        StringBuilder sb = new StringBuilder();
        for (String s : stamps) {
            sb.append(sb.length() == 0 ? "" : ",").append("{\"food_name\":\"egg\",\"nf_calories\":72,\"consumed_at\":\"").append(s).append("\"}");
        }
        return "{\"foods\":[" + sb + "]}";
    }

    @Test
    public void logIsGroupedOnCreateAndResume() {
        String t1 = "2026-12-15T08:00:00+00:00", t2 = "2026-12-15T19:00:00+00:00";
        // Two foods share t1, so grouping should give two keys, with two foods under t1.
        Paper.book("user").write("foods", foods(t1, t1, t2));
        home();
        Map<String, JSONArray> map = Paper.book("user").read("date_food_map");
        assertEquals(2, map.size());
        assertEquals(2, map.get(t1).length());
        assertEquals(1, map.get(t2).length());

        Paper.book("user").write("foods", foods(t1, t1, t2, "2026-12-16T08:00:00+00:00"));
        // A timestamp added while paused must appear after resume, so grouping runs on resume and
        // not only on create.
        controller.pause().resume();
        assertEquals(3, Paper.book("user").<Map<String, JSONArray>>read("date_food_map").size());
    }

    @Test
    public void shareOpensChooser() {
        MainActivity a = home();
        // This button opens a share chooser whose text includes the store listing.
        Ui.click(a.findViewById(R.id.btn_search));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Curvy", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(LISTING));
    }

    @Test
    public void topDrawerShowsProfileAndOpensListingAndVendor() {
        Paper.book("user").write("name", "Ann");
        MainActivity a = home();
        Ui.click(a.findViewById(R.id.image_button_drawer_home));
        Dialog d = ShadowDialog.getLatestDialog();
        // The profile section shows whenever an email is stored.
        assertEquals(View.VISIBLE, d.findViewById(R.id.profile).getVisibility());
        assertEquals("Ann", ((TextView) d.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("ann@example.com", ((TextView) d.findViewById(R.id.profile_email)).getText().toString());
        Ui.click(d.findViewById(R.id.meldeza));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).peekNextStartedActivity().getAction());
        assertEquals("https://www.vendor.example", shadowOf(a).getNextStartedActivity().getDataString());
        Ui.click(d.findViewById(R.id.title));
        assertEquals("market://details?id=com.meldeza.curvy", shadowOf(a).getNextStartedActivity().getDataString());

        // No store app answers market://, so the web listing opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(LISTING));
        // With checkActivities(true), Robolectric refuses intents that nothing resolves, so only
        // the registered web intent can start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(a.getApplication()).checkActivities(true);
        Ui.click(d.findViewById(R.id.title));
        assertEquals(LISTING, shadowOf(a).getNextStartedActivity().getDataString());

        // Clearing the email hides the profile the next time the drawer opens.
        Paper.book("user").write("email", "");
        Ui.click(a.findViewById(R.id.image_button_drawer_home));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.profile).getVisibility());
    }

    @Test
    public void topDrawerWithoutStoredEmailHidesProfile() {
        // No email is written here, unlike home().
        Paper.book("introduction").write("intro", "1");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(a.findViewById(R.id.image_button_drawer_home));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.profile).getVisibility());
    }

    @Test
    public void remoteConfigDefaultKeepsStoreClosed() {
        MainActivity a = home();
        // Without a config file, the default keeps mandatory_update "false" and no store page
        // opens.
        assertEquals("false", FirebaseRemoteConfig.getInstance().getString("mandatory_update"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void fetchedMandatoryUpdateOpensStoreOnNextResume() throws Exception {
        File config = File.createTempFile("remote", ".xml");
        // A defaults XML that forces mandatory_update to true, handed to the app through the
        // curvy.remote.config property.
        Files.write(config.toPath(), ("<defaultsMap><entry><key>mandatory_update</key>"
                + "<value>true</value></entry></defaultsMap>").getBytes(UTF_8));
        System.setProperty("curvy.remote.config", config.getPath());
        MainActivity a = home();
        // The value applies only on a later resume, so nothing opens at first launch.
        assertNull(shadowOf(a).getNextStartedActivity());
        controller.pause().resume();
        assertEquals("market://details?id=com.meldeza.curvy", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeIdentifiesUserWithMixpanel() {
        home();
        // The home screen identifies the Mixpanel user by the stored email.
        assertEquals("ann@example.com", AppController.mixpanel.getDistinctId());
    }

    @Test
    public void mealSlotFollowsFirstFoodsLocalHour() throws Exception {
        // A stub server that returns whatever reply holds, so each case controls the first food's
        // consumed_at.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext(NutrientsServer.PATH, x -> {
            byte[] b = reply.getBytes(UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        serve(s);
        MainActivity a = home();
        // Read at +05:00: 08:00, 06:00, 14:00, 18:00 and 23:00 local.
        String[][] cases = {{"2026-12-15T08:00:00+05:00", "1"}, {"2026-12-15T06:00:00+05:00", "1"},
                {"2026-12-15T09:00:00+00:00", "2"}, {"2026-12-15T13:00:00+00:00", "3"},
                {"2026-12-15T10:00:00-08:00", "4"}, {"breakfast", "2"}};
        // The second food always sits at 19:00 local (evening), yet each case expects the first
        // food's slot. For example, 10:00 -08:00 is 23:00 local, dinner. A first stamp that is not
        // a timestamp expects 2. The zone is changed only around this loop and restored in
        // finally.
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(5));
        try {
            for (String[] c : cases) {
                reply = foods(c[0], "2026-12-15T14:00:00+00:00");
                send(a, "egg");
                // The stamp is the assertion message, naming the failing case.
                assertEquals(c[0], Integer.parseInt(c[1]), confirmed(a).getIntExtra("mod", 0));
            }
        } finally {
            DateTimeZone.setDefault(zone);
        }
        // An empty foods array gives the no-match toast, just as an unknown phrase does.
        reply = "{\"foods\": []}";
        send(a, "egg");
        Ui.idleUntil(() -> NO_MATCH.equals(ShadowToast.getTextOfLatestToast()));
    }
}
