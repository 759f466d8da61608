/*
 * Shows food items received as a JSON string extra, lets the user choose one of four meal slots,
 * and appends the items to a locally stored food log when confirmed. onCreate parses the items
 * into the static confirmItemsArray, passes them to the list through loadView, then applies the
 * starting slot with setMod. setMod records the slot in modGlobal, stamps every item's consumed_at
 * with today's date at that slot's fixed hour, and shows only that slot's option group.
 * onYesPressed merges the items into the "foods" entry of the Paper book "user", sends a "Meal
 * Added" event through AppController.mixpanel and closes. Back, via the down arrow or the system
 * key, asks before discarding the items.
 */
package com.meldeza.curvy.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meldeza.curvy.R;
import com.meldeza.curvy.adapter.CustomItemAdapter;

import io.paperdb.Paper;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmItemsActivity extends AppCompatActivity {

    @BindView(R.id.list_item)
    ListView listView;

    /**
     * The down arrow goes through onBackPressed, so it shows the same discard confirmation as the
     * system back key.
     */
    @OnClick(R.id.btn_img_down)
    public void onDownClick(ImageView imageView){
        onBackPressed();
    }

    @OnClick(R.id.yes)
    public void onYesClick(RelativeLayout button){
        onYesPressed();
    }

    /**
     * Each group (breakfast, lunch, evening, dinner) has four option images mapped to slots 1 to
     * 4, so a tap in whichever group is visible can switch to any slot and re-stamp the items.
     */
    @OnClick(R.id.b1) public void onBreakfastOption1Click(ImageView imageView) {
        setMod(1);
    }

    @OnClick(R.id.b2) public void onBreakfastOption2Click(ImageView imageView) {
        setMod(2);
    }
    @OnClick(R.id.b3) public void onBreakfastOption3Click(ImageView imageView) {
        setMod(3);
    }
    @OnClick(R.id.b4) public void onBreakfastOption4Click(ImageView imageView) {
        setMod(4);
    }

    @BindView(R.id.b1) ImageView b1;
    @BindView(R.id.b2) ImageView b2;
    @BindView(R.id.b3) ImageView b3;
    @BindView(R.id.b4) ImageView b4;


    @OnClick(R.id.l1) public void onLunchOption1Click(ImageView imageView) {
        setMod(1);
    }

    @OnClick(R.id.l2) public void onLunchOption2Click(ImageView imageView) {
        setMod(2);
    }
    @OnClick(R.id.l3) public void onLunchOption3Click(ImageView imageView) {
        setMod(3);
    }
    @OnClick(R.id.l4) public void onLunchOption4Click(ImageView imageView) {
        setMod(4);
    }

    @BindView(R.id.l1) ImageView l1;
    @BindView(R.id.l2) ImageView l2;
    @BindView(R.id.l3) ImageView l3;
    @BindView(R.id.l4) ImageView l4;


    @OnClick(R.id.e1) public void onEveningOption1Click(ImageView imageView) {
        setMod(1);
    }

    @OnClick(R.id.e2) public void onEveningOption2Click(ImageView imageView) {
        setMod(2);
    }
    @OnClick(R.id.e3) public void onEveningOption3Click(ImageView imageView) {
        setMod(3);
    }
    @OnClick(R.id.e4) public void onEveningOption4Click(ImageView imageView) {
        setMod(4);
    }

    @BindView(R.id.e1) ImageView e1;
    @BindView(R.id.e2) ImageView e2;
    @BindView(R.id.e3) ImageView e3;
    @BindView(R.id.e4) ImageView e4;



    @OnClick(R.id.d1) public void onDinnerOption1Click(ImageView imageView) {
        setMod(1);
    }

    @OnClick(R.id.d2) public void onDinnerOption2Click(ImageView imageView) {
        setMod(2);
    }
    @OnClick(R.id.d3) public void onDinnerOption3Click(ImageView imageView) {
        setMod(3);
    }
    @OnClick(R.id.d4) public void onDinnerOption4Click(ImageView imageView) {
        setMod(4);
    }

    @BindView(R.id.d1) ImageView d1;
    @BindView(R.id.d2) ImageView d2;
    @BindView(R.id.d3) ImageView d3;
    @BindView(R.id.d4) ImageView d4;


    @BindView(R.id.btn_img_down) ImageView btnBack;

    @BindView(R.id.yes) RelativeLayout btnYes;

    /**
     * The same array object is handed to CustomItemAdapter and later saved by onYesPressed, so
     * consumed_at edits made in changeConsumedAt land on the objects that get stored; being
     * static, the next instance's onCreate replaces it.
     */
    public static JSONArray confirmItemsArray;

    /**
     * Current slot, 1 to 4; it picks the visible group, the consumed_at hour, and is sent as
     * time_of_day in the analytics event.
     */
    int modGlobal = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_items);

        ButterKnife.bind(this);

        // If parsing below throws, a missing foods array included, the list stays this empty array,
        // so loadView shows the "no items" dialog.
        confirmItemsArray = new JSONArray();

        String confirmItemsString = getIntent().getStringExtra("confirm_items");

        Log.e("Confirm: ", "" + confirmItemsString);

        try {
            confirmItemsArray = new JSONObject(confirmItemsString).getJSONArray("foods");

            Log.e("Confirm: ", "" + (confirmItemsArray == null ? "" : "" + confirmItemsArray.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // loadView runs before the slot is applied; with an empty list it shows the "no items"
        // dialog, and setMod then only changes visibility because there is nothing to stamp.
        loadView();

        // Without a "mod" extra the screen starts on slot 2, which stamps hour 16.
        modGlobal = getIntent().getIntExtra("mod", 2);

        setMod(modGlobal);
    }

    /**
     * Any value outside 1 to 4 leaves visibility untouched but still stamps hour 16 through
     * changeConsumedAt; for example setMod(3) shows only the evening group and sets hour 20 on
     * every item.
     */
    public void setMod(int mod){
        modGlobal = mod;
        changeConsumedAt(mod);
        if(mod == 1){
            findViewById(R.id.breakfast).setVisibility(View.VISIBLE);
            findViewById(R.id.lunch).setVisibility(View.INVISIBLE);
            findViewById(R.id.evening).setVisibility(View.INVISIBLE);
            findViewById(R.id.dinner).setVisibility(View.INVISIBLE);
        } else if(mod == 2){
            findViewById(R.id.breakfast).setVisibility(View.INVISIBLE);
            findViewById(R.id.lunch).setVisibility(View.VISIBLE);
            findViewById(R.id.evening).setVisibility(View.INVISIBLE);
            findViewById(R.id.dinner).setVisibility(View.INVISIBLE);
        } else if(mod == 3){
            findViewById(R.id.breakfast).setVisibility(View.INVISIBLE);
            findViewById(R.id.lunch).setVisibility(View.INVISIBLE);
            findViewById(R.id.evening).setVisibility(View.VISIBLE);
            findViewById(R.id.dinner).setVisibility(View.INVISIBLE);
        } else if(mod == 4){
            findViewById(R.id.breakfast).setVisibility(View.INVISIBLE);
            findViewById(R.id.lunch).setVisibility(View.INVISIBLE);
            findViewById(R.id.evening).setVisibility(View.INVISIBLE);
            findViewById(R.id.dinner).setVisibility(View.VISIBLE);
        }
    }

    public void changeConsumedAt(int mod){
        // Slot to hour: 1 gives 12, 2 gives 16, 3 gives 20, 4 gives 23; the initial 16 is also
        // used for any other value.
        int h = 16;
        if(mod == 1){
            h = 12;
        } else if(mod == 2){
            h = 16;
        } else if(mod == 3){
            h = 20;
        } else if(mod == 4){
            h = 23;
        }
        if(confirmItemsArray.length() != 0) {
            for (int i = 0; i < confirmItemsArray.length(); i++) {
                try {
                    // The time is built at hour h, minute 0, of today's date in the device's zone;
                    // the UTC chronology on the formatter makes it print converted to UTC, so slot
                    // 1 on a device at UTC+5:30 prints 06:30:00 of the same date.
                    DateTime now = new DateTime();
                    DateTime modDate = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), h, 0, 0);
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(Locale.ROOT).withChronology(ISOChronology.getInstanceUTC());
                    Log.e("ModDate: ", "" + formatter.print(modDate));
                    // put replaces any earlier consumed_at, so switching slots repeatedly just
                    // overwrites the stamp instead of adding fields.
                    confirmItemsArray.getJSONObject(i).put("consumed_at", "" + formatter.print(modDate));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onYesPressed(){
        try {
            JSONObject paperFoodObject = new JSONObject();
            try {
                // The stored log is kept as a JSON string shaped {"foods":[...]}; when nothing is
                // stored yet, the default gives an empty foods array to append to.
                paperFoodObject = new JSONObject(Paper.book("user").read("foods", "{\"foods\":[]}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray paperFoodArray = new JSONArray();
            JSONObject newPaperFoodObject = new JSONObject();

            if(paperFoodObject != null) {
                paperFoodArray = paperFoodObject.optJSONArray("foods");
            }

            if(confirmItemsArray.length() != 0 ) {
                Log.e("ItemCount: ", "earlier: " + paperFoodArray.length() + " added: " + confirmItemsArray.length());

                // New items are appended after the stored ones in their list order; no duplicate
                // check is made, so confirming the same items again stores them twice.
                for(int i = 0; i < confirmItemsArray.length(); i++){
                    paperFoodArray.put(confirmItemsArray.getJSONObject(i));
                }
                Toast.makeText(ConfirmItemsActivity.this, "Food items added.", Toast.LENGTH_SHORT).show();

                Log.e("ItemCount: ", "now: " + paperFoodArray.length());

                // The array is wrapped back under "foods" so the stored string keeps the shape
                // that the read above expects.
                newPaperFoodObject.put("foods", paperFoodArray);

                Paper.book("user").write("foods", newPaperFoodObject.toString());

                // Event properties are the number of items added, the items themselves with their
                // consumed_at stamps, and the chosen slot number.
                JSONObject props = new JSONObject();
                try {
                    props.put("foods_count", confirmItemsArray.length());
                    props.put("foods", confirmItemsArray);
                    props.put("time_of_day", modGlobal);
                }catch (Exception e){
                    e.printStackTrace();
                }
                AppController.mixpanel.track("Meal Added",props);

                finish();
                // Called straight after finish so the closing transition uses the push-down
                // animations instead of the default one.
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            } else {
                Toast.makeText(ConfirmItemsActivity.this, "No food item left to be added.", Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ErrorOnYes: ", "" + e.getMessage());
        }
    }

    /**
     * super is not called, so back never closes the screen directly; "Yes" finishes without
     * saving, discarding the items, and "No" leaves everything as it was.
     */
    @Override
    public void onBackPressed() {
        new MaterialDialog.Builder(ConfirmItemsActivity.this)
                .title("Are you sure?")
                .content("This will remove all food items.")
                .typeface(MainActivity.tf_m, MainActivity.tf_l)
                .positiveText("Yes")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                    }
                })
                .negativeText("No")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * A non-empty list is shown through CustomItemAdapter over the shared array; an empty one gets
     * a dialog whose OK button closes the activity, since there is nothing to confirm.
     */
    public void loadView(){
        if(confirmItemsArray.length() != 0){
            listView.setAdapter(new CustomItemAdapter(ConfirmItemsActivity.this, confirmItemsArray));
        } else {
            new MaterialDialog.Builder(ConfirmItemsActivity.this)
                    .title("Try Again")
                    .content("There are no items in the list.")
                    .typeface(MainActivity.tf_m, MainActivity.tf_l)
                    .positiveText("OK")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                        }
                    })
                    .show();
        }
    }
}
