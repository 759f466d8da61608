/*
 * Reads the stored map from timestamp to food array and sums each food's nf_calories by local day
 * and meal slot. It then shows today's total and draws one line chart per slot. The TreeMap keeps
 * days in date order, so each chart's x value is the day's position in that order, not its date.
 * When nothing is stored the map stays empty: today shows 0 and every chart gets an empty data
 * set.
 */
package com.meldeza.curvy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.meldeza.curvy.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;

/**
 * Today's calorie count and, per meal slot, a line of that slot's calories on each logged day.
 * Days and hours are read in the device's zone, as DailyActivity and CustomDailyAdapter read them.
 */
public class SummaryActivity extends AppCompatActivity {
    @BindView(R.id.calorie_count_day)
    TextView calCountToday;
    @BindView(R.id.descrip_date)
    TextView descripDate;
    @BindView(R.id.btn_limit)
    TextView btnLimit;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.linechart1)
    LineChart mChart1;
    @BindView(R.id.linechart2)
    LineChart mChart2;
    @BindView(R.id.linechart3)
    LineChart mChart3;
    @BindView(R.id.linechart4)
    LineChart mChart4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        ButterKnife.bind(this);

        // Per day: calories of breakfast, lunch, evening and dinner, then the whole day's total.
        TreeMap<LocalDate, double[]> days = new TreeMap<>();
        // Keys are consumed_at timestamps carrying an offset, and each key holds every food logged
        // with that exact timestamp. A null map means nothing has been grouped yet.
        Map<String, JSONArray> foodsMap = Paper.book("user").read("date_food_map", null);
        if (foodsMap != null) {
            // parseDateTime converts each key into the default zone. So a key at 20:30 +00:00,
            // read at +05:00, becomes 01:30 on the following day and counts toward that day.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(Locale.ROOT).withChronology(ISOChronology.getInstance());
            for (Map.Entry<String, JSONArray> entry : foodsMap.entrySet()) {
                DateTime dt = fmt.parseDateTime(entry.getKey());
                double[] cal = days.get(dt.toLocalDate());
                if (cal == null) {
                    cal = new double[5];
                    days.put(dt.toLocalDate(), cal);
                }
                int h = dt.getHourOfDay();
                // The same hours as the daily rows.
                int slot = (h >= 6 && h <= 12) ? 0 : (h > 12 && h <= 16) ? 1 : (h > 16 && h <= 20) ? 2 : 3;
                for (int i = 0; i < entry.getValue().length(); i++) {
                    // optDouble treats a missing or non-numeric nf_calories as 0, so such a food
                    // adds nothing.
                    double c = entry.getValue().optJSONObject(i).optDouble("nf_calories", 0.0);
                    cal[slot] += c;
                    // Index 4 collects the day's total across all slots, and that total is what
                    // the today counter shows.
                    cal[4] += c;
                }
            }
        }

        DateTime today = new DateTime();
        double[] todayCal = days.get(today.toLocalDate());
        // The cast truncates rather than rounds, so 351.3 shows as 351. A day with no logged food
        // shows 0.
        calCountToday.setText("" + (int) (todayCal == null ? 0 : todayCal[4]));
        // Day number, then the short month name in the default locale, upper-cased.
        descripDate.setText(today.getDayOfMonth() + " " + today.monthOfYear().getAsShortText().toUpperCase());

        LineChart[] charts = {mChart1, mChart2, mChart3, mChart4};
        String[] labels = {"Breakfast", "Lunch", "Evening", "Dinner"};
        int[] colors = {0xFFFB8C00, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};
        for (int s = 0; s < charts.length; s++) {
            List<Entry> entries = new ArrayList<>();
            for (double[] cal : days.values()) {
                // Every logged day appears in all four charts, at 0 where that slot had no food.
                // Days with nothing logged have no map entry and are not plotted at all.
                entries.add(new Entry(entries.size(), (float) cal[s]));
            }
            LineDataSet set = new LineDataSet(entries, labels[s]);
            set.setColor(colors[s]);
            charts[s].setData(new LineData(set));
            // invalidate makes the chart redraw with the new data.
            charts[s].invalidate();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(ImageView imageView) {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
