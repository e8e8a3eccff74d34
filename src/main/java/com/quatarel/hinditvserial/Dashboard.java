/*
 * Builds the main screen: an image slider with fixed slide URLs, a grid of categories filled from
 * a remote JSON array, and ads that start only when a remote switch allows them. onCreate starts
 * an update check, sends the switch request and the grid request on one Volley queue, starts push
 * notifications and runs the consent flow. The grid response fills the shared arrayList, and the
 * adapter reads rows from it by position. Tapping a cell stores a feed address in Home.URL, opens
 * Home, then shows an interstitial if one is loaded.
 */
package com.quatarel.hinditvserial;

import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity {

    /**
     * App id passed to OneSignal.initWithContext in onCreate; it is public, static and not final,
     * so other code could replace it before this screen starts.
     */
    public static String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * One map per grid cell, with keys "Category" and "Type", appended in response order by the
     * grid request; the adapter's count and positions come from this list.
     */
    ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    /**
     * Holds the map for the row being parsed; each row gets a fresh map before it is added to
     * arrayList, so entries already added are never overwritten.
     */
    HashMap<String,String> hashMap;
    GridView MainGrid;
    ImageSlider imageSlider;
    ProgressBar progreshBar;
    LinearLayout banner_container;

    /**
     * This is null until onAdLoaded runs, and null again after a failed load or once shown.
     * ShowFullScreenAd checks for null before showing.
     */
    InterstitialAd mInterstitialAd;  //AdMob Interstitial Ads
    AdView adView; //AdMob Banner Ads
    RequestQueue requestQueue;

    /**
     * Passed to the update flow and matched in onActivityResult to pick out that flow's result.
     */
    private static final int MY_REQUEST_CODE = 100; //for in app update

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);

        imageSlider = findViewById(R.id.image_slider);
        MainGrid = findViewById(R.id.MainGrid);
        progreshBar = findViewById(R.id.progreshBar);
        banner_container = findViewById(R.id.banner_container);
        adView = findViewById(R.id.adView);

        // Only the grid request's success path hides the spinner; the error path shows a dialog
        // and leaves the spinner as it is.
        progreshBar.setVisibility(View.VISIBLE);

        createSlider(); //create ImageSlider
        CheckForAppUpdates(); //check for in app update

        //Request to check Ads ON/OFF
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://serial-feed.example/project/update_indiantvserial/admob.php",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // contains matches anywhere in the body, so any reply that includes "ON" turns ads
                // on; any other reply leaves ads unstarted and banner_container's visibility
                // unchanged.
                if(response.contains("ON")){
                    // The SDK is initialized before the banner and interstitial loads; the loads
                    // start at once and do not wait for initialization to complete.
                    AdMobAd_Initialize(); //Initialize AdMob Ads
                    Load_BannerAds(); //Load AdMob Banner Ads
                    AdMob_InterstitialAd_Load(); //Load AdMob Interstitial Ads
                    banner_container.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {
            // A failed switch request is ignored, so ads are simply never started on this screen.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Both requests share this screen's queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(Dashboard.this);
        requestQueue.add(stringRequest);

        //One Signal Initialize
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        // Push notifications start with ONESIGNAL_APP_ID whether or not the ad switch replies.
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        //Gdpr Message
        GdprMessage gdprMessage = new GdprMessage(Dashboard.this);
        // Consent runs independently of the switch request, so MobileAds.initialize may be reached
        // both from here and from AdMobAd_Initialize.
        gdprMessage.SetGdprMessage();

        //Json Request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                "https://serial-feed.example/project/update_indiantvserial/dashboarditem.json",
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The spinner is hidden before parsing, so it goes away even if parsing fails.
                progreshBar.setVisibility(View.GONE);
                // Each element needs string fields category and type; a missing field throws
                // JSONException and ends the loop, keeping the rows already added and dropping the
                // rest.
                try {
                    for(int i=0; i<response.length(); i++){
                        JSONObject jsonObject = response.getJSONObject(i);

                        String category = jsonObject.getString("category");
                        String type = jsonObject.getString("type");

                        hashMap = new HashMap<>();
                        hashMap.put("Category",category);
                        hashMap.put("Type",type);

                        arrayList.add(hashMap);

                        // A new adapter is attached after every row, so the grid shows the rows
                        // parsed so far; an empty array attaches no adapter and leaves the grid
                        // empty.
                        My_Adapter my_adapter = new My_Adapter();
                        MainGrid.setAdapter(my_adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertDialog.Builder mbuilder = new AlertDialog.Builder(Dashboard.this);
                View mview = getLayoutInflater().inflate(R.layout.network_error,null);
                mbuilder.setView(mview);
                final AlertDialog dialog = mbuilder.create();
                // Cancelable, so the user can dismiss the error dialog with back; no retry is
                // offered.
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue so its requests are no longer processed after the screen is gone,
        // then releases the banner.
        requestQueue.stop();
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Grid adapter over arrayList; getView reads arrayList directly by position instead of going
     * through getItem or getItemId.
     */
    public class My_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.grid_model,parent,false);
            LinearLayout main_layout = view.findViewById(R.id.main_layout);
            TextView category = view.findViewById(R.id.category);
            TextView type = view.findViewById(R.id.type);

            //get hasMap
            HashMap<String,String> hashMap;
            hashMap = arrayList.get(position);

            //get data
            String strCategory = hashMap.get("Category");
            String strType = hashMap.get("Type");

            //set on text view
            category.setText(strCategory);
            type.setText(strType);

            main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked at tap time; with no connected network the error
                    // dialog is shown and Home is not opened.
                    if(Check_Internet_Connection()){

                        // Positions 0 to 4 each pick their own feed, and every other position, for
                        // example 5 or 7, falls to the last branch, so the order of rows in
                        // dashboarditem.json decides which feed a cell opens.
                        if(position == 0){
                            // Home.URL is static and has to be set before startActivity, because
                            // Home reads it when its onCreate builds the feed request.
                            Home.URL = "https://serial-feed.example/project/update_indiantvserial/colorstvitem.json";
                            Intent intent = new Intent(Dashboard.this,Home.class);
                            startActivity(intent);

                            //Show Full Screen Ad
                            ShowFullScreenAd();
                        }
                        else if(position == 1){
                            Home.URL = "https://serial-feed.example/project/update_indiantvserial/sonytvitem.json";
                            Intent intent = new Intent(Dashboard.this,Home.class);
                            startActivity(intent);

                            //Show Full Screen Ad
                            ShowFullScreenAd();
                        }
                        else if(position == 2){
                            Home.URL = "https://serial-feed.example/project/update_indiantvserial/dangaltvitem.json";
                            Intent intent = new Intent(Dashboard.this,Home.class);
                            startActivity(intent);

                            //Show Full Screen Ad
                            ShowFullScreenAd();
                        }
                        else if(position == 3){
                            Home.URL = "https://serial-feed.example/project/update_indiantvserial/starplustvitem.json";
                            Intent intent = new Intent(Dashboard.this,Home.class);
                            startActivity(intent);

                            //Show Full Screen Ad
                            ShowFullScreenAd();
                        }
                        else if(position == 4){
                            Home.URL = "https://serial-feed.example/project/update_indiantvserial/starbharattvitem.json";
                            Intent intent = new Intent(Dashboard.this,Home.class);
                            startActivity(intent);

                            //Show Full Screen Ad
                            ShowFullScreenAd();
                        }
                        else {
                            Home.URL = "https://serial-feed.example/project/update_indiantvserial/setindiatvitem.json";
                            Intent intent = new Intent(Dashboard.this,Home.class);
                            startActivity(intent);

                            //Show Full Screen Ad
                            ShowFullScreenAd();

                        }
                    }
                    else {
                        AlertDialog.Builder mbuilder = new AlertDialog.Builder(Dashboard.this);
                        View mview = getLayoutInflater().inflate(R.layout.network_error,null);
                        mbuilder.setView(mview);
                        final AlertDialog dialog = mbuilder.create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                }
            });


            return view;
        }
    }

    /**
     * Fills the slider with six fixed remote images, each with an empty title and FIT scaling;
     * nothing here depends on a network response.
     */
    private void createSlider(){

        final ArrayList<SlideModel> slideModels = new ArrayList<>();
        slideModels.add(new SlideModel("https://serial-feed.example/project/indian_tvserial/Icon/KathaAnkahee.png",
                "", ScaleTypes.FIT));
        slideModels.add(new SlideModel("https://serial-feed.example/project/indian_tvserial/Icon/EkJazbaa.png",
                "", ScaleTypes.FIT));
        slideModels.add(new SlideModel("https://serial-feed.example/project/indian_tvserial/Icon/DhruvTara.jpg",
                "", ScaleTypes.FIT));
        slideModels.add(new SlideModel("https://serial-feed.example/project/indian_tvserial/Icon/dildiyaangallaan.jpg",
                "", ScaleTypes.FIT));
        slideModels.add(new SlideModel("https://serial-feed.example/project/indian_tvserial/Icon/IshqKi_Dastaan_Naagmani.jpg"
                , ""
                , ScaleTypes.FIT));
        slideModels.add(new SlideModel("https://serial-feed.example/project/indian_tvserial/Icon/SindoorKiKeemat2.png",
                "", ScaleTypes.FIT));

        imageSlider.setImageList(slideModels);

    }

    /**
     * Returns true only when there is an active network and it reports connected; no active
     * network gives false.
     */
    public boolean Check_Internet_Connection() { //to check Internet status
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Starts an immediate update only when an update is available and the immediate type is
     * allowed; in every other case nothing happens.
     */
    private void CheckForAppUpdates() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(Dashboard.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            result, AppUpdateType.IMMEDIATE, Dashboard.this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // The checked exception is wrapped and rethrown unchecked from inside the
                    // success listener.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's result is handled here, and only a result other than RESULT_OK is
        // logged.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.w("in_app", "Update flow failed! Result Code: " + resultCode);
            }
        }
    }

    /**
     * The completion callback is empty, so callers do not wait for initialization before loading
     * ads.
     */
    private void AdMobAd_Initialize(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
    }

    private void Load_BannerAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the AdMob banner declared in the layout with a default request.
        adView.loadAd(adRequest);
    }

    private void AdMob_InterstitialAd_Load() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; until onAdLoaded runs, ShowFullScreenAd finds no ad and skips.
        InterstitialAd.load(this, getString(R.string.AdMob_Real_InterstitialAd_AdUnit_Id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // the mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.

                        //Reload ad
                        AdMob_InterstitialAd_Load();
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                // the mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded ad at most once, then clears the reference so a second tap cannot show it
     * again before a reload.
     */
    private void ShowFullScreenAd(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Dashboard.this);
            mInterstitialAd = null;
        }
    }

}
