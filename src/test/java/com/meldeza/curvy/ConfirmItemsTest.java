/*
 * Robolectric tests that start ConfirmItemsActivity with a JSON string of foods in the
 * "confirm_items" extra and an optional "mod" slot number. They check the rendered rows, deletion,
 * the meal-slot icons and what is stored on confirming. Helpers build foods, start the activity,
 * render a row through the list adapter and format the consumed_at expected for a given hour
 * today. The activity exposes the edited array through the static confirmItemsArray, which the
 * tests read directly.
 */
package com.meldeza.curvy;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meldeza.curvy.activity.ConfirmItemsActivity;

import io.paperdb.Paper;

import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmItemsTest {

    /**
     * Every fixture food carries the same consumed_at. So any new time seen in an assertion comes
     * from the activity's slot choice.
     */
    private static JSONObject food(String name, double qty, double cal) throws Exception {
        return new JSONObject().put("food_name", name).put("serving_qty", qty).put("serving_unit", "cup")
                .put("nf_calories", cal).put("nf_total_fat", 1).put("nf_total_carbohydrates", 2).put("nf_protein", 3)
                .put("consumed_at", "2026-12-15T14:00:00+00:00").put("tags", new JSONObject().put("item", name));
    }

    /**
     * A null mod leaves the extra out entirely, and the activity then chooses a slot on its own.
     */
    private static ConfirmItemsActivity start(Integer mod, JSONObject... foods) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmItemsActivity.class)
                .putExtra("confirm_items", new JSONObject().put("foods", new JSONArray(foods)).toString());
        if (mod != null) {
            intent.putExtra("mod", mod.intValue());
        }
        // setup runs create, start, resume and visible, so the list, or the dialog shown for an
        // empty list, exists when this returns.
        return Robolectric.buildActivity(ConfirmItemsActivity.class, intent).setup().get();
    }

    private static View row(ConfirmItemsActivity a, int i) {
        ListView list = a.findViewById(R.id.list_item);
        // A null convertView makes the adapter inflate a new row on every call, so rows must be
        // fetched again after the list changes.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Expected stamp: today's date at h:00 in the default zone, printed in UTC. For example, under
     * +05:30 hour 23 prints as 17:30 UTC, so the activity must convert local hours the same way.
     */
    private static String hour(int h) {
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(Locale.ROOT)
                .withChronology(ISOChronology.getInstanceUTC()).print(LocalDate.now().toDateTime(new LocalTime(h, 0)));
    }

    /**
     * Exactly one of the four slot markers is visible, and the others must be INVISIBLE rather
     * than GONE.
     */
    private static void assertMarker(ConfirmItemsActivity a, int visible) {
        for (int id : new int[] {R.id.breakfast, R.id.lunch, R.id.evening, R.id.dinner}) {
            assertEquals(id == visible ? View.VISIBLE : View.INVISIBLE, a.findViewById(id).getVisibility());
        }
    }

    @Test
    public void confirmsFoods() throws Exception {
        // A list already stored before the test, so that confirming is checked to append to it
        // instead of replacing it.
        Paper.book("user").write("foods", new JSONObject().put("foods", new JSONArray().put(food("old", 1, 10))).toString());
        // mod counts slots from 1, so 2 preselects lunch, matching the values HomeTest expects.
        ConfirmItemsActivity a = start(2, food("apple", 1, 95.6), food("rice", 2, 410), food("tea", 1, 2));
        View apple = row(a, 0);
        assertEquals("apple", text(apple, R.id.item_name));
        // 95.6 shows as 95: the row truncates calories.
        assertEquals("95 calories", text(apple, R.id.item_calories));
        assertEquals("( 1 cup )", text(apple, R.id.item_qty));

        // Deleting rice at index 1 moves tea up to index 1.
        Ui.click(row(a, 1).findViewById(R.id.delete));
        assertEquals(2, ((ListView) a.findViewById(R.id.list_item)).getAdapter().getCount());
        assertEquals("tea", text(row(a, 1), R.id.item_name));

        Ui.click(a.findViewById(R.id.l4));
        assertMarker(a, R.id.dinner);
        // Choosing dinner stamps tea, now at index 1, with 23:00 today.
        assertEquals(hour(23), ConfirmItemsActivity.confirmItemsArray.getJSONObject(1).getString("consumed_at"));

        Ui.click(a.findViewById(R.id.yes));
        // The stored value is a JSON string with a foods array, the same shape as the fixture
        // written before the activity started.
        JSONArray stored = new JSONObject(Paper.book("user").<String>read("foods")).getJSONArray("foods");
        // The old entry comes first, then the confirmed foods in list order. The deleted rice is
        // absent.
        assertEquals(3, stored.length());
        assertEquals("old", stored.getJSONObject(0).getString("food_name"));
        assertEquals("apple", stored.getJSONObject(1).getString("food_name"));
        assertEquals("tea", stored.getJSONObject(2).getString("food_name"));
        assertEquals(hour(23), stored.getJSONObject(2).getString("consumed_at"));
        assertEquals("Food items added.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAndEmptyListAskFirst() throws Exception {
        ConfirmItemsActivity a = start(2, food("apple", 1, 95));
        // The down arrow asks before discarding the foods, and confirming the dialog closes the
        // screen.
        Ui.click(a.findViewById(R.id.btn_img_down));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", dialog.getTitleView().getText().toString());
        Ui.click(dialog.getActionButton(DialogAction.POSITIVE));
        assertTrue(a.isFinishing());

        // With no foods, the activity opens a retry dialog at once instead of a usable list.
        a = start(2);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Try Again", dialog.getTitleView().getText().toString());
        Ui.click(dialog.getActionButton(DialogAction.POSITIVE));
        assertTrue(a.isFinishing());

        // A reply without a foods array reads as an empty list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmItemsActivity.class).putExtra("confirm_items", "{}");
        Robolectric.buildActivity(ConfirmItemsActivity.class, intent).setup();
        assertEquals("Try Again", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void slotsSetHoursAndMarkers() throws Exception {
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forOffsetHoursMinutes(5, 30));
        try {
            slots();
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    private void slots() throws Exception {
        // With no mod extra, the activity preselects lunch and stamps it 16:00 local.
        ConfirmItemsActivity a = start(null, food("rice", 2.7, 410));
        // A quantity of 2.7 shows as 2, and the unit gets an s.
        assertEquals("( 2 cups )", text(row(a, 0), R.id.item_qty));
        assertMarker(a, R.id.lunch);
        assertEquals(hour(16), ConfirmItemsActivity.confirmItemsArray.getJSONObject(0).getString("consumed_at"));
        int[] icons = {R.id.b1, R.id.l2, R.id.e3, R.id.d4};
        int[] markers = {R.id.breakfast, R.id.lunch, R.id.evening, R.id.dinner};
        // Each slot stamps the last hour of its band from SummaryActivity (12, 16, 20), while
        // dinner stamps 23.
        int[] hours = {12, 16, 20, 23};
        for (int i = 0; i < 4; i++) {
            Ui.click(a.findViewById(icons[i]));
            assertMarker(a, markers[i]);
            assertEquals(hour(hours[i]), ConfirmItemsActivity.confirmItemsArray.getJSONObject(0).getString("consumed_at"));
        }
    }
}
