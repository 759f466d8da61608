/*
 * Shows each food object of a JSON array as a list row with its name, a truncated calorie count
 * and a pluralized serving label, and lets the user delete a food. A delete tap removes the entry
 * at that row's position from ConfirmItemsActivity.confirmItemsArray, sends a tracking event with
 * the food name, then asks the hosting ConfirmItemsActivity to reload its list. The context must
 * therefore be that activity, since getView casts it to Activity and the delete handler casts it
 * to ConfirmItemsActivity.
 */
package com.meldeza.curvy.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldeza.curvy.R;
import com.meldeza.curvy.activity.AppController;
import com.meldeza.curvy.activity.ConfirmItemsActivity;
import com.meldeza.curvy.views.TextViewFont1Medium;

import java.util.Locale;

import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomItemAdapter extends BaseAdapter {

    JSONArray items;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    Context context;
    Activity activity;
    Holder holder;

    public CustomItemAdapter(Context cont, JSONArray tempItems) {
        items = tempItems;
        context = cont;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject item = items.optJSONObject(position);
        activity = (Activity) context;
        View rowView = convertView;
        holder = null;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_item_projectx, parent, false);
            holder = new Holder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }

        // optDouble without a default gives NaN for a missing value, which casts to 0; other
        // values truncate, so 1.9 servings shows as 1.
        final int qty = (int) item.optDouble("serving_qty");
        final int cal = (int) item.optDouble("nf_calories");
        JSONObject tags = item.optJSONObject("tags");
        final String name = tags.optString("item");
        final String servingUnit = item.optString("serving_unit");
        final String consumedAt = item.optString("consumed_at");
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").
                    withLocale(Locale.ROOT).withChronology(ISOChronology.getInstanceUTC());
            formatter.parseDateTime(consumedAt);
        } catch (Exception e) {
            Log.e("Adapter: ", "" + e.getMessage());
            e.printStackTrace();
        }

        holder.itemName.setText("" + name);

        holder.itemDetails.setText("");

        holder.itemCalories.setText(cal + " calories");

        // Pluralizes by appending "s" to the unit: qty 2 with unit "cup" reads "( 2 cups )", while
        // qty 1 reads "( 1 cup )".
        holder.itemQuantity.setText("( " + qty + ((qty != 1) ? " " + servingUnit + "s )" : " " + servingUnit + " )"));

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was last bound. Removing it shifts
                // every later entry down by one index, so positions held by other rows only line
                // up again once the rows are bound anew.
                ConfirmItemsActivity.confirmItemsArray.remove(position);

                JSONObject props = new JSONObject();
                try {
                    props.put("food_item_name", name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent after the removal with the food name; if the put above threw, props goes
                // out empty.
                AppController.mixpanel.track("Food Item Deleted", props);

                ((ConfirmItemsActivity) activity).loadView();
            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rowView;
    }

    /**
     * Caches the row's views once per inflated row so that recycled rows skip findViewById.
     */
    public class Holder {
        TextView itemName, itemDetails, itemQuantity;
        TextViewFont1Medium itemCalories;
        ImageView barcodeImg, delete;

        Holder(View rowView) {
            itemName = rowView.findViewById(R.id.item_name);
            itemDetails = rowView.findViewById(R.id.item_details);
            itemQuantity = rowView.findViewById(R.id.item_qty);
            itemCalories = rowView.findViewById(R.id.item_calories);
            barcodeImg = rowView.findViewById(R.id.barcode_img);
            delete = rowView.findViewById(R.id.delete);
        }
    }
}
