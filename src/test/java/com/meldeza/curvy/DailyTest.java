/*
 * Robolectric tests for DailyActivity, which shows one row per local day from Paper's
 * date_food_map and opens a sheet of that day's foods when a row is tapped. start writes the map
 * and builds the activity; row finds a day's row by its rendered day number; openSheet taps a row
 * and returns the sheet's food container. The tests cover rendered values, the empty-log toast,
 * and grouping by local day and slot after the default zone is changed.
 */
package com.meldeza.curvy;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldeza.curvy.activity.DailyActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    /**
     * Fixed macros of 17.2 fat, 1.5 carbs and 12.9 protein let the sheet test check truncation to
     * 17, 1 and 12.
     */
    private static JSONObject food(String name, double cal) throws Exception {
        return new JSONObject().put("food_name", name).put("serving_qty", 2).put("serving_unit", "cup")
                .put("nf_calories", cal).put("nf_total_fat", 17.2).put("nf_total_carbohydrates", 1.5).put("nf_protein", 12.9)
                .put("tags", new JSONObject().put("item", name));
    }

    // Stores the foods as HomeFragment does: keyed by their consumed_at, given before each food's name.
    private static DailyActivity start(Object... atAndFood) throws Exception {
        // Foods with the same timestamp share one JSONArray. For example, two foods at 08:00 give
        // a single key holding both.
        HashMap<String, JSONArray> map = new HashMap<>();
        for (int i = 0; i < atAndFood.length; i += 2) {
            // put changes and returns the caller's object, so consumed_at is added to the passed
            // JSON too.
            JSONObject f = ((JSONObject) atAndFood[i + 1]).put("consumed_at", atAndFood[i]);
            map.computeIfAbsent((String) atAndFood[i], k -> new JSONArray()).put(f);
        }
        // The map must be written before building, because the activity reads it during setup.
        Paper.book("user").write("date_food_map", map);
        return Robolectric.buildActivity(DailyActivity.class).setup().get();
    }

    private static ListView list(DailyActivity a) {
        return a.findViewById(R.id.list_item);
    }

    private static View row(DailyActivity a, String day) {
        ListView list = list(a);
        // Matching on the rendered day number means the test does not depend on the order of rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.date).equals(day)) {
                return row;
            }
        }
        throw new AssertionError("no row " + day);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static LinearLayout openSheet(View row) {
        Ui.click(row);
        return ShadowDialog.getLatestDialog().findViewById(R.id.ll);
    }

    @Test
    public void listsDaysAndOpensSheet() throws Exception {
        String at = "2026-12-15T08:00:00+00:00";
        // Both foods sit under one key, yet they show as separate names joined by a comma.
        DailyActivity a = start(at, food("eggs", 250.7), at, food("toast", 100.6));
        assertEquals(1, list(a).getAdapter().getCount());
        View row = row(a, "15");
        assertEquals("DEC", text(row, R.id.month));
        assertEquals("eggs, toast", text(row, R.id.bf_food_name));
        // 250.7 + 100.6 = 351.3, which shows truncated as 351. An empty slot shows 0.
        assertEquals("351", text(row, R.id.bf_cal_count));
        assertEquals("0", text(row, R.id.lu_cal_count));

        LinearLayout ll = openSheet(row);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("15 DEC", ((TextView) sheet.findViewById(R.id.date)).getText().toString());
        assertEquals(2, ll.getChildCount());
        View eggs = ll.getChildAt(0);
        assertEquals("eggs", text(eggs, R.id.food_name));
        // The sheet labels the quantity as servings, not the stored unit.
        assertEquals("( 2 servings )", text(eggs, R.id.qty));
        assertEquals("250", text(eggs, R.id.cal_count));
        assertEquals("1", text(eggs, R.id.carbs_gm));
        assertEquals("12", text(eggs, R.id.proteins_gm));
        assertEquals("17", text(eggs, R.id.sat_fats));
        Ui.click(sheet.findViewById(R.id.btn_img_down));
        // The down arrow dismisses only the sheet, and the activity stays open until back is
        // pressed.
        assertFalse(sheet.isShowing());

        Ui.click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyLogToasts() {
        DailyActivity a = Robolectric.buildActivity(DailyActivity.class).setup().get();
        // With no stored map, the activity shows a toast and never sets an adapter.
        assertEquals("Logs are empty. Please add some food first", ShadowToast.getTextOfLatestToast());
        assertNull(list(a).getAdapter());
    }

    @Test
    public void groupsByLocalDayAndSlot() throws Exception {
        DateTimeZone zone = DateTimeZone.getDefault();
        // A +05:00 zone moves UTC keys five hours later, pushing some foods into other slots or
        // onto the next day. The zone is restored in finally.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(5));
        try {
            localDaysAndSlots();
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    private void localDaysAndSlots() throws Exception {
        // Read at +05:00: eggs and bun at 08:00 and 06:00, rice 16:00, tea 20:00 and soup 23:00 on
        // the 15th; cake 01:30 on the 16th.
        DailyActivity a = start("2026-12-15T08:00:00+05:00", food("eggs", 1), "2026-12-15T11:00:00+00:00", food("rice", 2),
                "2026-12-15T20:00:00+05:00", food("tea", 3), "2026-12-15T18:00:00+00:00", food("soup", 4),
                "2026-12-15T06:00:00+05:00", food("bun", 5), "2026-12-15T20:30:00+00:00", food("cake", 6));
        // Only the cake crosses local midnight, so there are two rows.
        assertEquals(2, list(a).getAdapter().getCount());
        View day = row(a, "15");

        // Each day keeps its foods in the order the stored map gives their keys.
        List<String> order = new ArrayList<>();
        // Each key here holds a single food, so the first element names it. HashMap iteration
        // order is not fixed, so the expected order is read back from storage rather than written
        // into the test.
        for (JSONArray foods : Paper.book("user").<Map<String, JSONArray>>read("date_food_map").values()) {
            String name = foods.getJSONObject(0).getString("food_name");
            if (!name.equals("cake")) {
                order.add(name);
            }
        }
        // Eggs and bun both fall in breakfast and are listed in map order. Their calories, 1 + 5,
        // give 6.
        String breakfast = order.indexOf("eggs") < order.indexOf("bun") ? "eggs, bun" : "bun, eggs";
        String[][] slots = {{breakfast, "6"}, {"rice", "2"}, {"tea", "3"}, {"soup", "4"}};
        int[][] ids = {{R.id.bf_food_name, R.id.bf_cal_count}, {R.id.lu_food_name, R.id.lu_cal_count},
                {R.id.ev_food_name, R.id.ev_cal_count}, {R.id.di_food_name, R.id.di_cal_count}};
        for (int i = 0; i < 4; i++) {
            assertEquals(slots[i][0], text(day, ids[i][0]));
            assertEquals(slots[i][1], text(day, ids[i][1]));
        }
        // 01:30 falls in the dinner band, which wraps from 21:00 to 05:59.
        assertEquals("cake", text(row(a, "16"), R.id.di_food_name));

        LinearLayout ll = openSheet(day);
        // The sheet lists all five foods of that day in the same map order, whatever their slot.
        assertEquals(5, ll.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(order.get(i), text(ll.getChildAt(i), R.id.food_name));
        }
    }
}
