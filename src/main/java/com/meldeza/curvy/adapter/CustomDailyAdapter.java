/*
 * Turns each day into a list row with four meal slots. getView takes the dates and foods entries
 * at the same position and parses the date for its day and month. It sorts each food into
 * breakfast, lunch, evening or dinner by the hour of its consumed_at, then writes the names and
 * whole-number calorie totals into a recycled Holder. Tapping a row passes its day label and that
 * day's food array to openBottomSheet, which shows a Dialog at the bottom of the screen and fills
 * it through loadView with one detail row per food. The context passed in must be an Activity,
 * because both the constructor and getView cast it.
 */
package com.meldeza.curvy.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldeza.curvy.R;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomDailyAdapter extends BaseAdapter {

    /**
     * Parallel to foods: entry i is the date string for the day whose foods are foods.get(i). Its
     * size sets the row count, so foods must hold at least as many entries.
     */
    ArrayList<String> dates;
    ArrayList<JSONArray> foods;
    private LayoutInflater inflater = null;
    Context context;
    /**
     * Holds the most recently created sheet; the back button's listener reads it when clicked in
     * order to dismiss it.
     */
    Dialog mBottomSheetDialog;
    Activity activity;
    /**
     * Overwritten on every getView call, so only its use during the current bind matters.
     */
    Holder holder;

    public CustomDailyAdapter(Context cont, ArrayList<String> tempDates, ArrayList<JSONArray> tempFoods) {
        dates = tempDates;
        foods = tempFoods;
        context = cont;
        activity = (Activity) cont;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        String dateString = dates.get(pos);
        final JSONArray foodsArray = foods.get(pos);

        // These defaults survive a failed parse below, so a dateString that cannot be parsed shows
        // day 0 with the current month.
        DateTime dt = new DateTime();
        DateTime.Property pMon = dt.monthOfYear();
        int date = 0;

        String bf = "";
        String lu = "";
        String ev = "";
        String di = "";

        double bfCal = 0.0;
        double luCal = 0.0;
        double evCal = 0.0;
        double diCal = 0.0;

        try {
            // Parsing into the device's zone means day and month are the local calendar day, as
            // DailyActivity printed them.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").
                    withLocale(Locale.ROOT).withChronology(ISOChronology.getInstance());
            dt = formatter.parseDateTime(dateString);
            date = dt.getDayOfMonth();
            pMon = dt.monthOfYear();
        } catch (Exception e) {
            Log.e("Adapter: ", "" + e.getMessage());
            e.printStackTrace();
        }

        // Group the day's foods into meals by the hour they were consumed
        for (int i = 0; i < foodsArray.length(); i++) {
            JSONObject temp = foodsArray.optJSONObject(i);
            if (temp != null) {
                String consumedAt = temp.optString("consumed_at");
                JSONObject tags = temp.optJSONObject("tags");
                String name = tags.optString("item");
                // optString returns "" for a missing key and the text "null" for a JSON null, and
                // both are rejected here, so such foods are left out of every meal.
                if (consumedAt != null && !consumedAt.contains("null") && !consumedAt.equals("")) {
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").
                            withLocale(Locale.ROOT).withChronology(ISOChronology.getInstance());
                    // This parse has no try, so a consumed_at that does not match the pattern
                    // throws out of getView. The hour read from it is a local hour.
                    DateTime dt1 = formatter.parseDateTime(consumedAt);
                    int h = dt1.getHourOfDay();
                    Log.e("Hour Of Meal: ", h + "");
                    // Buckets by local hour: breakfast 6–12, lunch 13–16, evening 17–20, dinner
                    // 21–23 and 0–5. Calories add up as doubles and names are joined with ", ",
                    // e.g. "Eggs, Toast".
                    if (h >= 6 && h <= 12) {
                        // The 0.0 default means a food with no nf_calories still adds its name to
                        // the meal but adds nothing to the total.
                        bfCal += temp.optDouble("nf_calories", 0.0);
                        if (bf.equals(""))
                            bf = name;
                        else
                            bf = bf + ", " + name;
                    } else if (h > 12 && h <= 16) {
                        luCal += temp.optDouble("nf_calories", 0.0);
                        if (lu.equals(""))
                            lu = name;
                        else
                            lu = lu + ", " + name;
                    } else if (h > 16 && h <= 20) {
                        evCal += temp.optDouble("nf_calories", 0.0);
                        if (ev.equals(""))
                            ev = name;
                        else
                            ev = ev + ", " + name;
                    } else if (h > 20 && h <= 23 || h >= 0 && h < 6) {
                        diCal += temp.optDouble("nf_calories", 0.0);
                        if (di.equals(""))
                            di = name;
                        else
                            di = di + ", " + name;
                    }
                }
            }
        }

        activity = (Activity) context;
        View rowView = convertView;
        holder = null;
        // A fresh row is inflated and stores a new Holder in its tag, while a recycled row gets
        // its Holder back from the tag, so findViewById runs once per row view.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_daily, parent, false);
            holder = new Holder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }

        holder.date.setText("" + date);
        holder.month.setText("" + pMon.getAsShortText().toUpperCase());
        // Built from the same values as the two labels above, e.g. day 7 gives "7 " followed by
        // the upper-cased short month. It is final so the click listener can capture it together
        // with foodsArray.
        final String dateToSend = date + " " + pMon.getAsShortText().toUpperCase();

        holder.bfFoodName.setText(bf);
        // The cast truncates each total, e.g. 120.6 + 80.6 = 201.2 shows as "201"; a slot with no
        // food shows an empty name and "0".
        holder.bfCalCount.setText("" + (int) bfCal);

        holder.luFoodName.setText(lu);
        holder.luCalCount.setText("" + (int) luCal);

        holder.evFoodName.setText(ev);
        holder.evCalCount.setText("" + (int) evCal);

        holder.diFoodName.setText(di);
        holder.diCalCount.setText("" + (int) diCal);

        // Set on every bind, which replaces a recycled row's old listener so a tap opens the sheet
        // for this position's day.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet(dateToSend, foodsArray);
            }
        });
        return rowView;
    }

    /**
     * Inflates the sheet layout, fills its date label and food list, then creates a Dialog that
     * spans the full width and is pinned to the bottom of the window. Because it is cancelable,
     * the back key also closes it.
     */
    public void openBottomSheet(String date, JSONArray foods) {
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_daily_details, null);
        TextView tvDate = view.findViewById(R.id.date);
        LinearLayout ll = view.findViewById(R.id.ll);
        ImageView btnBack = view.findViewById(R.id.btn_img_down);

        tvDate.setText(date);
        loadView(ll, foods);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time; it is assigned a few lines below, before show, so
                // it is set by the time any click can arrive.
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new Dialog(activity,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
    }

    /**
     * Clears ll first so that reopening a sheet never stacks old rows, then inflates one detail
     * row per array entry.
     */
    public void loadView(LinearLayout ll, JSONArray foods) {
        LayoutInflater layoutInflater = activity
                .getLayoutInflater();
        ll.removeAllViews();

        if (foods.length() != 0) {
            for (int loop = 0; loop < foods.length(); loop++) {
                View rowView = layoutInflater.inflate(
                        R.layout.list_item_daily_food_details, null);

                TextView calCount = rowView
                        .findViewById(R.id.cal_count);
                TextView foodName = rowView
                        .findViewById(R.id.food_name);
                TextView servings = rowView
                        .findViewById(R.id.qty);
                TextView proteinGm = rowView
                        .findViewById(R.id.proteins_gm);
                TextView satFats = rowView
                        .findViewById(R.id.sat_fats);
                TextView carbsGm = rowView
                        .findViewById(R.id.carbs_gm);
                ImageView image = rowView
                        .findViewById(R.id.img);

                JSONObject temp = foods.optJSONObject(loop);
                if (temp != null) {
                    JSONObject tags = temp.optJSONObject("tags");
                    String name = tags.optString("item");
                    // Without a default, a missing serving_qty gives NaN, which casts to 0 and
                    // reads "( 0 servings )"; 1 reads "( 1 serving )" and 2.5 truncates to "( 2
                    // servings )".
                    int qty = (int) temp.optDouble("serving_qty");
                    String ser = "( " + qty + ((qty != 1) ? " servings )" : " serving )");
                    int cal = (int) temp.optDouble("nf_calories", 0.0);
                    int car = (int) temp.optDouble("nf_total_carbohydrates", 0.0);
                    int fat = (int) temp.optDouble("nf_total_fat", 0.0);
                    int pro = (int) temp.optDouble("nf_protein", 0.0);
                    // Every hour matches one slot below; the hour ranges match those in getView.
                    int img = R.drawable.lun_color;
                    String consumedAt = temp.optString("consumed_at");
                    // Every setText call sits inside this try, so a consumed_at that fails to
                    // parse leaves the row with its layout's text.
                    try {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").
                                withLocale(Locale.ROOT).withChronology(ISOChronology.getInstance());
                        DateTime dt = formatter.parseDateTime(consumedAt);
                        int h = dt.getHourOfDay();
                        Log.e("Hour Of Meal: ", h + "");
                        if (h >= 6 && h <= 12) {
                            img = R.drawable.bf_color;
                        } else if (h > 12 && h <= 16) {
                            img = R.drawable.lun_color;
                        } else if (h > 16 && h <= 20) {
                            img = R.drawable.eve_color;
                        } else if (h > 20 && h <= 23 || h >= 0 && h < 6) {
                            img = R.drawable.din_color;
                        }

                        foodName.setText(name);
                        servings.setText(ser);
                        calCount.setText("" + cal);
                        carbsGm.setText("" + car);
                        proteinGm.setText("" + pro);
                        satFats.setText("" + fat);
                        image.setImageDrawable(activity.getResources().getDrawable(img));
                    } catch (Exception e) {
                        Log.e("Adapter: ", "" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                // Added even when temp is null or parsing failed, so the sheet always keeps one
                // row per array entry.
                ll.addView(rowView);
            }
        }
    }

    /**
     * Looks up the row's ten TextViews once, so rebinding a recycled view can skip findViewById.
     */
    public class Holder {
        TextView date, month, bfFoodName, bfCalCount, luFoodName, luCalCount, evFoodName, evCalCount,
                diFoodName, diCalCount;

        Holder(View rowView) {
            date = rowView.findViewById(R.id.date);
            month = rowView.findViewById(R.id.month);
            bfFoodName = rowView.findViewById(R.id.bf_food_name);
            bfCalCount = rowView.findViewById(R.id.bf_cal_count);
            luFoodName = rowView.findViewById(R.id.lu_food_name);
            luCalCount = rowView.findViewById(R.id.lu_cal_count);
            evFoodName = rowView.findViewById(R.id.ev_food_name);
            evCalCount = rowView.findViewById(R.id.ev_cal_count);
            diFoodName = rowView.findViewById(R.id.di_food_name);
            diCalCount = rowView.findViewById(R.id.di_cal_count);
        }
    }
}
