/*
 * Shows the category grid for one feed. On creation it fetches the JSON array at the static URL
 * set by the caller, hands each category's videos and then its name, second title and image to
 * MakeVideoList, and fills the grid from MakeVideoList.catArrayList. A Meta banner is added at
 * once, while AdMob interstitials start only if the remote switch reply contains ON. Tapping a
 * cell stores the position in CategoryClicked, passes the rootArrayList entry at that position to
 * MainActivity.arrayList, opens MainActivity and shows a loaded interstitial.
 */
package com.quatarel.hinditvserial;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity {

    InterstitialAd mInterstitialAd;  //AdMob Interstitial Ads
    private AdView adView;
    RequestQueue requestQueue;

    /**
     * Feed address read by CreateMyAlbum; Dashboard sets it before starting this screen.
     */
    public static String URL = "";
    /**
     * Position of the last tapped category; stays -10 until a tap sets it.
     */
    public static int CategoryClicked = -10;

    GridView mainGrid;
    ProgressBar progressBar;
    LinearLayout banner_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mainGrid = findViewById(R.id.mainGrid);
        progressBar = findViewById(R.id.progreshBar);
        banner_container = findViewById(R.id.banner_container);

        progressBar.setVisibility(View.VISIBLE);

        // CreateMyAlbum has to run first, because it creates requestQueue, which the switch
        // request below is added to.
        CreateMyAlbum();
        // The Meta banner loads regardless of the switch reply.
        MetaBannerAdLoad(); //Meta Banner Ads

        //Request to check Ads ON/OFF
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://serial-feed.example/project/update_indiantvserial/admob.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any reply containing "ON" starts AdMob interstitials; this screen has no
                        // AdMob banner, and a failed request leaves AdMob unstarted.
                        if(response.contains("ON")){
                            AdMobAd_Initialize(); //Initialize AdMob Ads
                            AdMob_InterstitialAd_Load(); //Load AdMob Interstitial Ads
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        // Releases the Meta banner created in MetaBannerAdLoad after stopping the shared queue.
        adView.destroy();
        super.onDestroy();
    }

    private void CreateMyAlbum(){

        // The three static lists are replaced with empty ones before each fetch, so entries from a
        // feed opened earlier don't remain.
        MakeVideoList.rootArrayList = new ArrayList<>();
        MakeVideoList.catArrayList = new ArrayList<>();
        MakeVideoList.videoArrayList = new ArrayList<>();

        //Json Request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The spinner is hidden before parsing, so it goes away even if parsing fails.
                progressBar.setVisibility(View.GONE);
                try {
                    // Each element needs category_name, title_2, img and a videoArrayList whose
                    // items have vedio_id and title; any missing field throws JSONException and
                    // stops parsing, keeping the categories already built.
                    for(int i=0; i<response.length(); i++){
                        JSONObject jsonObject = response.getJSONObject(i);

                        String category_name = jsonObject.getString("category_name");
                        String title_2 = jsonObject.getString("title_2");
                        String img = jsonObject.getString("img");

                        JSONArray jsonArray = jsonObject.getJSONArray("videoArrayList");

                        for (int j=0; j<jsonArray.length(); j++) {
                            JSONObject object = jsonArray.getJSONObject(j);

                            String id = object.getString("vedio_id");
                            String title = object.getString("title");

                            // All videos of this category are added before createPlayList is
                            // called for it.
                            MakeVideoList.addVideoItem(id,title); //create VideoItem

                        }
                        MakeVideoList.createPlayList(category_name,
                                title_2, img); //create Playllist

                        // A new adapter is attached after each category, so the grid shows what
                        // has been parsed so far.
                        MyAdapter myAdapter = new MyAdapter();
                        mainGrid.setAdapter(myAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                AlertDialog.Builder mbuilder = new AlertDialog.Builder(Home.this);
                View mview = getLayoutInflater().inflate(R.layout.network_error,null);
                mbuilder.setView(mview);
                final AlertDialog dialog = mbuilder.create();
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        // The switch request in onCreate shares this queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(Home.this);
        requestQueue.add(jsonArrayRequest);
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public MyAdapter() {
            // The inflater is taken once from the system service and reused by getView.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count comes from catArrayList, while a tap reads rootArrayList at the same
            // position.
            return MakeVideoList.catArrayList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View vi = inflater.inflate(R.layout.grid_item, parent, false);
            ImageView imgIcon = vi.findViewById(R.id.imgIcon);
            TextView tvTitle = vi.findViewById(R.id.tvTitle);
            TextView tvTitle_2 = vi.findViewById(R.id.title_2);
            LinearLayout layItem = vi.findViewById(R.id.layItem);

            HashMap<String, String> mPlaymap;
            mPlaymap = MakeVideoList.catArrayList.get(position);

            String name = mPlaymap.get("category_name");
            String name_2 = mPlaymap.get("title_2");
            String img = mPlaymap.get("img");

            // Each view is filled only if the inflated layout provides it.
            if(tvTitle!=null)
            tvTitle.setText(name);

            if(tvTitle_2 !=null)
                tvTitle_2.setText(name_2);

            if(imgIcon!=null && img!=null){
                //Load PicassoImage
                Picasso.get().load(img).into(imgIcon);
            }

            if(layItem !=null)
                layItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(Check_Internet_Connection()){
                            // CategoryClicked and MainActivity.arrayList are static, so both are
                            // set before startActivity for MainActivity to read.
                            CategoryClicked = position;
                            MainActivity.arrayList = MakeVideoList.rootArrayList.get(position);
                            Intent in = new Intent(Home.this, MainActivity.class);
                            startActivity(in);

                            //Show Full Screen Ad
                            ShowFullScreenAd();


                        }
                        else {
                            AlertDialog.Builder mbuilder = new AlertDialog.Builder(Home.this);
                            View mview = getLayoutInflater().inflate(R.layout.network_error,null);
                            mbuilder.setView(mview);
                            final AlertDialog dialog = mbuilder.create();
                            dialog.setCancelable(true);
                            dialog.show();
                        }
                    }
                });
            return vi;
        }
    }

    public boolean Check_Internet_Connection() { //to check Internet status
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void MetaBannerAdLoad(){
        // The banner is created in code with the Meta unit id and a 50-high banner size.
        adView = new AdView(this, this.getString(R.string.Meta_Real_Banner_AdUnit_Id), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        banner_container.addView(adView);
        adView.loadAd();
    }

    private void AdMobAd_Initialize(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
    }

    private void AdMob_InterstitialAd_Load() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; until onAdLoaded runs, ShowFullScreenAd finds no ad and skips.
        InterstitialAd.load(this, getString(R.string.AdMob_Real_InterstitialAd_AdUnit_Id), adRequest,
                new InterstitialAdLoadCallback() {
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
            mInterstitialAd.show(Home.this);
            mInterstitialAd = null;
        }
    }

}
