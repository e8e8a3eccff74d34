/*
 * Shows the static arrayList as a grid of titles and sends a tapped title to a video page.
 * onCreate only attaches My_Adapter, which reads arrayList on every call rather than copying it,
 * so the list must be filled or replaced before the activity is created. MainActivityTest, for
 * example, points it at the last playlist in MakeVideoList.rootArrayList. Each cell's click turns
 * the map's "vedio_id" into a view intent that the system hands to whatever app handles that
 * address.
 */
package com.quatarel.hinditvserial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the videos of the playlist that Home stored in arrayList. Tapping one opens it on
 * YouTube, in the phone's video app or browser.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set by Home before this activity starts: one map per video, keyed "vedio_id" and "title".
     */
    public static ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    GridView videoGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        videoGrid = findViewById(R.id.videoGrid);
        videoGrid.setAdapter(new My_Adapter());
    }

    /**
     * An inner class, not a static one, because cells are inflated with the activity's inflater
     * and the click starts an activity from the activity. Because it reads the field
     * MainActivity.arrayList on each call, assigning a new list to that field changes what the
     * grid reports the next time it asks.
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
            // A fresh cell is inflated on every call and convertView is ignored, so a reused view
            // never carries an old listener or an old title.
            View view = getLayoutInflater().inflate(R.layout.grid_model,parent,false);
            LinearLayout main_layout = view.findViewById(R.id.main_layout);
            TextView title = view.findViewById(R.id.category);

            // hashMap is effectively final, so the listener below captures the map of this
            // position. A position at or past the list size throws here.
            HashMap<String,String> hashMap = arrayList.get(position);
            title.setText(hashMap.get("title"));

            main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video id is appended to the watch page address. For example, id n2 gives
                    // an address ending in n2, which MainActivityTest checks.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/watch?v=" + hashMap.get("vedio_id")));
                    startActivity(intent);
                }
            });

            return view;
        }
    }
}
