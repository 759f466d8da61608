/*
 * Runs the home screen, where the user speaks or types a meal description that is posted as
 * {"query": ...} to a nutrients endpoint. A reply with foods opens ConfirmItemsActivity, along
 * with a meal slot taken from the first food's hour. The main button's role follows the text
 * field: it records speech while the field is empty and sends the text otherwise. On view creation
 * and on each resume, foods stored with Paper are grouped by consumed_at into dateFoodMap, written
 * back as date_food_map, and their calories logged per timestamp. onResume also fetches remote
 * config and opens the store listing when mandatory_update reads "true". The other buttons open
 * the summary and daily screens, a share chooser and a bottom-anchored drawer dialog.
 */
package com.meldeza.curvy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.meldeza.curvy.R;
import com.meldeza.curvy.helper.YVSJSONRequester;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Request code of startSpeechToText's recognition activity, matched in onActivityResult.
     */
    private final int SPEECH_RECOGNITION_CODE = 1;
    private static String LOG_TAG = "HomeFragmentViewActivity";

    @BindView(R.id.hf_title)
    TextView hftitle;
    @BindView(R.id.btn_search)
    ImageView shareButton;
    @BindView(R.id.btn_daily)
    TextView daily;
    @BindView(R.id.btn_summary)
    TextView summary;
    @BindView(R.id.image_button_drawer_home)
    ImageView drawerButton;

    @BindView(R.id.clearable_button_clear)
    ImageView btnClear;
    @BindView(R.id.main_button)
    ImageView btnMain;
    @BindView(R.id.main_edit_text)
    EditText mainEditText;


    /**
     * Rebuilt by both startSpeechRecognizer and startSpeechToText before each use, so neither
     * depends on the other's extras.
     */
    Intent recognizeIntent;
    /**
     * Holds the recognizer from the latest tap; startSpeechRecognizer destroys it before creating
     * the next.
     */
    SpeechRecognizer recognizer;
    /**
     * Last hypothesis list from onResults; it becomes null when the results bundle carries none.
     */
    ArrayList<String> resultStringArrayList;
    Context context;
    /**
     * Built in onCreateView and shown and dismissed by sendRequest's onStart and onFinish.
     */
    MaterialDialog dialog;
    MaterialDialog speakDialog;

    private Unbinder unbinder;

    /**
     * Assigned in onResume, so it is null until the fragment first resumes.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    DilatingDotsProgressBar dilatingDotsProgressBar;
    /**
     * Maps each consumed_at timestamp to the foods logged with it. groupStoredFoods rebuilds it and
     * stores it as date_food_map.
     */
    Map<String, JSONArray> dateFoodMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and binds views, identifies the analytics user and builds the dialogs.
     * It then wires the main button and text field, and groups stored foods; every step after the
     * bind relies on the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_home_projectx, container, false);


        // Keeps the application context in the field context, not the hosting activity.
        context = getActivity().getApplicationContext();
        unbinder = ButterKnife.bind(this, rootView);

        // Both identities use the stored email, or an empty string when none has been saved.
        AppController.mixpanel.identify(Paper.book("user").read("email", ""));
        AppController.mixpanel.getPeople().identify(Paper.book("user").read("email", ""));

        AppController.mixpanel.track("On Home Page");


        dialog = new MaterialDialog.Builder(getActivity())
                .title("Please Wait")
                .content("Looking through food facts...")
                .progress(true, 0)
                .build();

        speakDialog = new MaterialDialog.Builder(getActivity())
                .title("Speak")
                .content("Tell us what you had...")
                .progress(true, 0)
                .build();


        this.dilatingDotsProgressBar = rootView.findViewById(R.id.progress);

        // This must run after the progress bar lookup above, since hideDots uses it. It also
        // sets the initial microphone icon.
        hideDots();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        resultStringArrayList = new ArrayList<>();

        // Sets the initial empty-field state: clear button hidden, microphone icon, and a listener
        // that starts recognition. The TextWatcher below replaces this listener on the first text
        // change.
        btnClear.setVisibility(View.INVISIBLE);
        btnMain.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.micro));

        btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startSpeechRecognizer();

                AppController.mixpanel.track("Speech Started");

            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field also fires onTextChanged with length 0, which reinstalls the
                // microphone listener.
                mainEditText.setText("");
                btnMain.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.micro));
            }
        });


        // the main button records speech while the field is empty and sends the text otherwise
        mainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change installs a fresh click listener, so the button always matches the
                // field. In the send branch, s.toString() is read when the button is pressed.
                // Unlike the listener set up first, the microphone listener installed here records
                // no "Speech Started" event.
                if (s.length() == 0) {

                    btnClear.setVisibility(View.INVISIBLE);
                    btnMain.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.micro));
                    btnMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            startSpeechRecognizer();

                        }
                    });

                } else {


                    btnClear.setVisibility(View.VISIBLE);
                    btnMain.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.send2));
                    btnMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendRequest(s.toString());
                        }
                    });


                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Because this writes date_food_map whenever stored foods exist, the read below returns
        // the map just built in that case.
        groupStoredFoods();

        // This replaces the map groupStoredFoods just built with the stored copy. It is null when
        // date_food_map has never been written. groupStoredFoods starts from a new map, so a null here
        // never reaches addValues.
        dateFoodMap = Paper.book("user").read("date_food_map", null);

        if (dateFoodMap != null) {
            Log.e("date_food_map_size: ", "" + dateFoodMap.size());
        }


        return rootView;


    }


    @OnClick(R.id.image_button_drawer_home)
    public void onDrawerClick(ImageView button) {


        openTopSheet();
    }

    @OnClick(R.id.btn_share)
    public void onShareClick(ImageView button) {


        share();
    }

    @OnClick(R.id.btn_summary)
    public void onSummaryClick(TextView button) {


        AppController.mixpanel.track("To Summary");

        Intent toSummary = new Intent(getActivity(), SummaryActivity.class);
        startActivity(toSummary);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition. Summary slides in from the left, and daily slides in from the right.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


    }

    @OnClick(R.id.btn_daily)
    public void onDailyClick(TextView button) {


        AppController.mixpanel.track("To Daily Reports");
        Intent toDaily = new Intent(getActivity(), DailyActivity.class);
        startActivity(toDaily);

        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);



    }

    /**
     * Shows the dots at once, then builds a listener. The listener shows the dots when ready or
     * when speech begins, and hides them on end of speech or on error. On results, it puts the top
     * hypothesis into the field and sends it.
     */
    private void startSpeechRecognizer() {

        showDots();


        RecognitionListener mListener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {

                showDots();
                Log.e("Speech: ", "Ready for speech");
            }

            @Override
            public void onBeginningOfSpeech() {

                showDots();
                Log.e("Speech: ", "Start of speech");
            }

            @Override
            public void onRmsChanged(float v) {

            }

            @Override
            public void onBufferReceived(byte[] bytes) {

            }

            @Override
            public void onEndOfSpeech() {
                Log.e("Speech: ", "End of speech");

                hideDots();
            }

            @Override
            public void onError(int i) {

                hideDots();
                Log.e("Speech: ", "" + i);
            }

            @Override
            public void onResults(Bundle bundle) {

                resultStringArrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

                if (resultStringArrayList != null) {

                    // Only the first entry, the recognizer's top hypothesis, is used, even though
                    // up to 20 are requested.
                    String text = resultStringArrayList.get(0);
                    Log.e("Text: ", text);

                    // Setting the text fires onTextChanged, which shows the clear button and
                    // switches btnMain to send mode. This runs after onEndOfSpeech has reset the
                    // icon to the microphone.
                    mainEditText.setText("" + text);

                    AppController.mixpanel.track("Speech Success");

                    sendRequest(text);


                } else {
                    AppController.mixpanel.track("Speech Failed");
                }


            }

            @Override
            public void onPartialResults(Bundle bundle) {

            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        };

        // A new recognizer is created on every tap, once the previous one is destroyed. Its listener
        // callbacks arrive on the main thread, so they update views directly.
        if (recognizer != null) {
            recognizer.destroy();
        }
        // Created with the activity, so the activity must still be attached when the button is
        // tapped.
        recognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizeIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                getActivity().getPackageName());

        recognizeIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 20);

        recognizer.setRecognitionListener(mListener);
        recognizer.startListening(recognizeIntent);


    }


    /**
     * Builds a JSON body with the query and posts it through a new YVSJSONRequester. Its listener
     * shows the wait dialog on start and dismisses it on finish. On success, it either opens the
     * confirm screen with the whole response and a meal slot or shows a no-match toast. Every
     * error shows the same toast.
     */
    public void sendRequest(String query) {

        // Setting the system property curvy.nutrients.url replaces the endpoint; otherwise the
        // default URL is used.
        String url = System.getProperty("curvy.nutrients.url", "https://www.nutritionix.com/track-api/v2/natural/nutrients");

        JSONObject request = new JSONObject();
        try {
            request.put("query", query);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        YVSJSONRequester nutrientRequest = new YVSJSONRequester(getActivity());

        nutrientRequest.setYVSCustomResponseListener(new YVSJSONRequester.YVSCustomResponseListener() {
            @Override
            public void onStart() {

                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int responseCode, JSONObject jsonObject) {


                Log.e("Success: ", jsonObject.toString());

                JSONArray foods = jsonObject.optJSONArray("foods");

                if (foods != null && foods.length() != 0) {


                    // optString gives an empty string when consumed_at is absent. Parsing that
                    // throws, so mod keeps its default of 2.
                    String consumedAt = foods.optJSONObject(0).optString("consumed_at");


                    // meal slot derived from the hour the first food was consumed
                    int mod = 2;

                    DateTimeFormatter source = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(Locale.ROOT)
                            .withChronology(ISOChronology.getInstance());

                    // Any parse failure lands in the catch below, which only logs, so the request
                    // still proceeds with mod 2.
                    DateTime dt = null;
                    try {
                        dt = source.parseDateTime(consumedAt);
                        int h = dt.getHourOfDay();
                        Log.e("Hour Of Meal: ", "" + h);

                        // Hours are read in the device's zone, because that is the formatter's
                        // chronology. 6–12 gives 1, 13–16 gives 2, 17–20 gives 3, and 21–23 or 0–5
                        // gives 4. On a device at UTC, a consumed_at ending "T19:30:00+05:30" is
                        // 14:00 and yields 2.
                        if (h >= 6 && h <= 12) {
                            mod = 1;
                        } else if (h > 12 && h <= 16) {
                            mod = 2;
                        } else if (h > 16 && h <= 20) {
                            mod = 3;
                        } else if ((h > 20 && h <= 23) || (h >= 0 && h < 6)) {
                            // Together the four ranges cover every hour from 0 to 23, so a
                            // successful parse always sets mod.
                            mod = 4;
                        }


                    } catch (Exception e) {

                        Log.e("Adapter: ", "" + e.getMessage());
                        e.printStackTrace();
                    }


                    JSONObject props = new JSONObject();

                    try {
                        // Records how many foods matched; a reply with three foods sends
                        // food_items 3.
                        props.put("food_items", foods.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AppController.mixpanel.track("Food In Result", props);


                    Intent toConfirm = new Intent(getActivity(), ConfirmItemsActivity.class);
                    // The confirm screen receives the whole response as a string under
                    // confirm_items and the meal slot as an int under mod.
                    toConfirm.putExtra("confirm_items", jsonObject.toString());
                    toConfirm.putExtra("mod", mod);

                    startActivity(toConfirm);

                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                } else {

                    AppController.mixpanel.track("No Food In Result");

                    Toast.makeText(getActivity(), "We couldn't match any of your foods.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(JSONObject jsonObject) {

                Log.e("Error: ", jsonObject.toString());
                Toast.makeText(getActivity(), "We couldn't match any of your foods.", Toast.LENGTH_SHORT).show();

            }
        });

        // Starts the POST; dialog handling and navigation happen only in the listener callbacks
        // above.
        nutrientRequest.POSTRequest(url, request);


    }


    /**
     * Hands recognition to the system's speech activity, using the default locale and a prompt.
     * The result returns to onActivityResult under SPEECH_RECOGNITION_CODE, and a device with no
     * such activity gets a toast instead.
     */
    private void startSpeechToText() {
        recognizeIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak something...");
        try {
            startActivityForResult(recognizeIntent, SPEECH_RECOGNITION_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    "Sorry! Speech recognition is not supported in this device.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for speech recognition activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SPEECH_RECOGNITION_CODE: {
                // Acts only on RESULT_OK with a non-null intent; a cancelled or empty result
                // leaves the field untouched.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String text = result.get(0);

                    Log.e("Text: ", text);

                    mainEditText.setText("" + text);

                    sendRequest(text);


                }
                break;
            }

        }
    }


    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clears the field, configures remote config with developer mode and XML defaults, logs the
     * app version, starts a fetch, checks mandatory_update, and regroups stored foods. The fetch
     * completes asynchronously, so the check below reads values activated earlier or the defaults.
     * Values fetched now take effect on a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Clearing the text resets the main button to microphone mode through the TextWatcher.
        mainEditText.setText("");


        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // Set default Remote Config parameter values.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_details);


        // Stays empty if the package lookup fails; it is only logged.
        String versionName = "";

        Log.e("RemoteConfig: ", "" + mFirebaseRemoteConfig.getString("mandatory_update"));

        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("RemoteConfigErr: ", e.getMessage());
            e.printStackTrace();
        }

        Log.e("RemoteConfig:Ver: ", "" + versionName);


        // Both branches give 10 seconds, so developer mode does not change the expiry.
        long cacheExpiration = 10; // seconds
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 10;
        }

        // cached parameter values older than cacheExpiration seconds are fetched again
        // from the Remote Config service.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            Log.e("HomeRemoteConfig: ", "Fetch Succeeded");

                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            Log.e("HomeRemoteConfig: ", "Fetch failed");
                        }
                        Log.e("RemoteConfig: ", "" + mFirebaseRemoteConfig.getString("mandatory_update"));
                    }
                });


        Log.e("RemoteConfig: ", "" + mFirebaseRemoteConfig.getString("mandatory_update"));


        // equalsIgnoreCase lets "TRUE" or "True" trigger too. The check runs on every resume, so
        // returning from the store while the flag holds opens it again.
        if (mFirebaseRemoteConfig.getString("mandatory_update").equalsIgnoreCase("true")) {
            launchMarket();
        }

        // Re-reads foods from storage on each resume, so the grouping reflects foods written since
        // the view was created.
        groupStoredFoods();


    }


    /**
     * Starts from an empty map and parses the stored foods string, defaulting to an empty foods
     * array. It files each food under its consumed_at through addValues, then stores the map and
     * logs totals. With no stored foods, nothing is written, so any earlier date_food_map stays in
     * storage.
     */
    public void groupStoredFoods() {


        dateFoodMap = new HashMap<>();

        String paper_food_array = Paper.book("user").read("foods", "{\"foods\":[]}");

        JSONObject prev_saved_foods_obj;

        try {
            prev_saved_foods_obj = new JSONObject(paper_food_array);


            JSONArray paperFoodsArray = prev_saved_foods_obj.optJSONArray("foods");


            if (paperFoodsArray.length() != 0) {

                Log.e("PaperFoodsArray: ", "Length: " + paperFoodsArray.length());

                // group the saved foods by their consumed_at timestamp
                for (int i = 0; i < paperFoodsArray.length(); i++) {

                    JSONObject temp = paperFoodsArray.getJSONObject(i);

                    // Foods without consumed_at get an empty-string key and so all share one
                    // group.
                    String datestamp = temp.optString("consumed_at");

                    addValues(datestamp, temp);


                }

                Paper.book("user").write("date_food_map", dateFoodMap);


                parseFoodHashMap(dateFoodMap);


            } else {
                Log.e("PaperFoodsArray: ", "Empty food array");
            }


        } catch (JSONException e) {
            e.printStackTrace();

        }

    }


    /**
     * Only logs: for each key it sums nf_calories across that key's foods. Foods of 120 and 80.5
     * log 200.5. optDouble returns NaN for a missing value, which makes that key's total NaN.
     */
    public void parseFoodHashMap(Map<String, JSONArray> map) {

        Iterator<String> it = map.keySet().iterator();
        String key = "";

        while (it.hasNext()) {

            key = it.next();

            JSONArray tempList = map.get(key);

            double cal = 0;

            if (tempList != null) {
                for (int i = 0; i < tempList.length(); i++) {

                    JSONObject tempObj = tempList.optJSONObject(i);

                    cal = cal + tempObj.optDouble("nf_calories");

                    Log.w("each: ", "date: " + tempObj.optString("consumed_at") + " food: " + tempObj.optString("food_name") + " calories: " + tempObj.optDouble("nf_calories"));

                }

                Log.e("for_date: ", "date: " + key + " calories: " + cal);
            }


        }

    }


    /**
     * Appends value to the array stored under key, creating a new array when the key is absent or
     * maps to null. The final put covers both cases. Keys "A", "A", "B" end as A with two foods
     * and B with one.
     */
    private void addValues(String key, JSONObject value) {
        JSONArray tempList;

        if (dateFoodMap.containsKey(key)) {
            tempList = dateFoodMap.get(key);
            if (tempList == null)
                tempList = new JSONArray();
            tempList.put(value);
        } else {
            tempList = new JSONArray();
            tempList.put(value);
        }

        dateFoodMap.put(key, tempList);


    }


    public void share() {

        AppController.mixpanel.track("To Share");

        // MainActivity.marketUrl is read when share runs, so it must be set by then.
        String shareBody = "This is the easiest calorie tracker ever. Check it out here: " + MainActivity.marketUrl + " Thank me later!";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share Curvy");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Curvy"));
    }


    /**
     * Inflates the drawer layout with no parent and wires its two links. The profile block is
     * shown only when an email is stored, and is filled with the stored name, email and photo. The
     * view is then shown in a new cancelable dialog, full width and anchored to the bottom.
     */
    public void openTopSheet() {

        AppController.mixpanel.track("Open Top Drawer");

        View view = getActivity().getLayoutInflater().inflate(R.layout.top_drawer, null);


        TextView title = view.findViewById(R.id.title);
        TextView meldeza = view.findViewById(R.id.meldeza);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                AppController.mixpanel.track("To Market");

            }
        });
        meldeza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example")));
                AppController.mixpanel.track("To Vendor Website");


            }
        });


        View profile = view.findViewById(R.id.profile);

        // An empty stored email hides the profile block; the name and photo below are still filled
        // in.
        if (Paper.book("user").read("email", "").equals("")) {
            profile.setVisibility(View.GONE);
        } else {
            profile.setVisibility(View.VISIBLE);
        }

        TextView name = view.findViewById(R.id.profile_name);
        name.setText(Paper.book("user").<String>read("name", ""));

        TextView profile_email = view.findViewById(R.id.profile_email);
        profile_email.setText(Paper.book("user").<String>read("email", ""));


        CircleImageView profile_image = view.findViewById(R.id.profile_image);

        // Any exception from the Glide load is caught and ignored, so the image keeps its layout
        // default.
        try {
            Glide.with(this)
                    .load(Paper.book("user").<String>read("photo_url", ""))
                    .dontAnimate()
                    .into(profile_image);
        } catch (Exception e) {

        }

        mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


    }

    /**
     * Holds the dialog from the latest openTopSheet call; each call replaces it.
     */
    Dialog mBottomSheetDialog;

    /**
     * Swaps the main button's icon for the empty drawable and shows the dots only if they are not
     * already visible.
     */
    void showDots() {
        btnMain.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty));
        if (!dilatingDotsProgressBar.isShown()) {
            dilatingDotsProgressBar.showNow();
        }
    }

    /**
     * Always restores the microphone icon, whatever the field holds; a later text change sets the
     * send icon again.
     */
    void hideDots() {
        btnMain.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.micro));
        if (dilatingDotsProgressBar.isShown()) {
            dilatingDotsProgressBar.hideNow();
        }
    }


}
