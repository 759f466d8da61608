/*
 * Shows the saved food log grouped by day. onCreate reads the map of timestamp keys to food arrays
 * stored under "date_food_map" in the "user" Paper book, and if nothing is stored it shows a toast
 * and leaves the list empty. Otherwise arrangeFoodHashMap merges entries from the same local day
 * under one midnight key and hands parallel day and food lists to CustomDailyAdapter through
 * loadView.
 */
package com.meldeza.curvy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeza.curvy.R;
import com.meldeza.curvy.adapter.CustomDailyAdapter;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;

public class DailyActivity extends AppCompatActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.list_item)
    ListView listView;
    /**
     * Insertion order is kept, so each day stays where its first entry was met.
     */
    LinkedHashMap<String, JSONArray> linkedHashMap;
    /**
     * dates and foodsArrangedToDates are parallel: index i of one belongs with index i of the
     * other.
     */
    ArrayList<String> dates;
    ArrayList<JSONArray> foodsArrangedToDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);
        ButterKnife.bind(this);
        linkedHashMap = new LinkedHashMap<>();
        // Paper returns the null default when nothing is stored under this key, which the branch
        // below treats as an empty log.
        Map<String, JSONArray> foodsMap = Paper.book("user").read("date_food_map", null);
        if(foodsMap != null){
            arrangeFoodHashMap(foodsMap);
        }
        else{
            Toast.makeText(this,"Logs are empty. Please add some food first", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(ImageView imageView) {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Needs dates and foodsArrangedToDates filled first, so it is only called at the end of
     * arrangeFoodHashMap.
     */
    public void loadView(){
        CustomDailyAdapter customDailyAdapter = new CustomDailyAdapter(this, dates, foodsArrangedToDates);
        listView.setAdapter(customDailyAdapter);
    }

    public void arrangeFoodHashMap(Map<String, JSONArray> foodsMap) {
        Iterator it = foodsMap.keySet().iterator();
        while(it.hasNext()){
            String dt = it.next().toString();
            JSONArray foodArr = foodsMap.get(dt);
            JSONArray tempArr;
            DateTime dateTime;
            // A key that doesn't match this pattern makes parseDateTime throw
            // IllegalArgumentException, which is not caught here.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(Locale.ROOT).withChronology(ISOChronology.getInstance());
            // The formatter uses the device's zone, so the day, month and year below come from
            // the local date of the instant, not from the key's own offset.
            dateTime = fmt.parseDateTime(dt);
            int date = dateTime.getDayOfMonth();
            int month = dateTime.getMonthOfYear();
            int year = dateTime.getYear();
            // Rebuilding the time at midnight makes every entry from one local day print to the
            // same key; entries at 08:00 and 19:30 both become that day's T00:00:00 key.
            DateTime temp = new DateTime(year, month, date, 0, 0, 0);
            String key = fmt.print(temp);

            if(linkedHashMap.containsKey(key)){
                tempArr = linkedHashMap.get(key);
                if(tempArr == null){
                    tempArr = new JSONArray();
                }
                if(foodArr != null){
                    for (int i=0; i < foodArr.length(); i++) {
                        try {
                            // An element that is not a JSONObject throws and is skipped with a
                            // stack trace, while the rest of the array is still copied.
                            tempArr.put(foodArr.getJSONObject(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                tempArr = new JSONArray();
                if(foodArr != null){
                    for (int i=0; i < foodArr.length(); i++) {
                        try {
                            tempArr.put(foodArr.getJSONObject(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // For an existing key this put keeps the day's original position in the map.
            linkedHashMap.put(key, tempArr);
        }
        dates = new ArrayList<String>(linkedHashMap.keySet());
        foodsArrangedToDates =  new ArrayList<JSONArray>(linkedHashMap.values());
        loadView();
    }
}
