/*
 * Writes a map from timestamps to food lists into Paper's "user" book, starts SummaryActivity and
 * reads back the day's calorie total, the date label and the four line charts. foods makes records
 * carrying only a name, a calorie value and tags. line reads the first data set of a chart through
 * the chart stub's data.
 */
package com.meldeza.curvy;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.meldeza.curvy.activity.SummaryActivity;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /**
     * The four charts in slot order, one per time-of-day slot, indexed 0 to 3 in the expectations.
     */
    private static final int[] CHARTS = {R.id.linechart1, R.id.linechart2, R.id.linechart3, R.id.linechart4};

    private static JSONArray foods(double... calories) throws Exception {
        JSONArray foods = new JSONArray();
        for (double c : calories) {
            foods.put(new JSONObject().put("food_name", "f").put("nf_calories", c).put("tags", new JSONObject().put("item", "f")));
        }
        return foods;
    }

    private static String text(SummaryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static LineDataSet line(SummaryActivity a, int chart) {
        return ((LineChart) a.findViewById(CHARTS[chart])).getData().getDataSetByIndex(0);
    }

    @Test
    public void showsTodayAndSlotLines() throws Exception {
        LocalDate today = LocalDate.now(DateTimeZone.UTC);
        // The y timestamps fall three days before today, which lands them at index 2 of each
        // six-day line.
        String t = today + "T", y = today.minusDays(3) + "T";
        HashMap<String, JSONArray> map = new HashMap<>();
        map.put(t + "08:00:00+00:00", foods(300.5, 100));
        map.put(t + "14:00:00+00:00", foods(200));
        map.put(t + "22:00:00+00:00", foods(10.2));
        map.put(y + "12:00:00+00:00", foods(50));
        map.put(y + "20:00:00+00:00", foods(40));
        // Several earlier days so that an order other than by date shows.
        for (int k = 1; k <= 5; k++) {
            // k days back with k calories at 16:00, so slot 1 reads 5, 4, 3, 2, 1 from the oldest
            // day to yesterday.
            map.put(today.minusDays(k) + "T16:00:00+00:00", foods(k));
        }
        Paper.book("user").write("date_food_map", map);
        SummaryActivity a = Robolectric.buildActivity(SummaryActivity.class).setup().get();

        // Today's foods sum to 300.5 + 100 + 200 + 10.2 = 610.7, shown as "610", so only the
        // integer part appears.
        assertEquals("610", text(a, R.id.calorie_count_day));
        // The label is the day number and the upper-cased short month name in the US locale.
        assertEquals(today.toString("d MMM", Locale.US).toUpperCase(), text(a, R.id.descrip_date));
        // Rows are slots and columns run from five days back to today: 08:00 and 12:00 fall in
        // slot 0 (300.5 + 100 = 400.5 today, 50 three days back), 14:00 and 16:00 in slot 1, 20:00
        // in slot 2 and 22:00 in slot 3.
        float[][] expected = {{0, 0, 50, 0, 0, 400.5f}, {5, 4, 3, 2, 1, 200}, {0, 0, 40, 0, 0, 0}, {0, 0, 0, 0, 0, 10.2f}};
        for (int s = 0; s < 4; s++) {
            assertEquals(6, line(a, s).getEntryCount());
            for (int d = 0; d < 6; d++) {
                // A delta of 0 demands exact float equality, so the per-slot sums must come out as
                // these exact float values.
                assertEquals(expected[s][d], line(a, s).getEntryForIndex(d).getY(), 0);
            }
        }

        Ui.click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noLogShowsZero() {
        // With nothing stored the total is "0" and each chart still has a first data set, but with
        // no entries.
        SummaryActivity a = Robolectric.buildActivity(SummaryActivity.class).setup().get();
        assertEquals("0", text(a, R.id.calorie_count_day));
        for (int s = 0; s < 4; s++) {
            assertEquals(0, line(a, s).getEntryCount());
        }
    }
}
