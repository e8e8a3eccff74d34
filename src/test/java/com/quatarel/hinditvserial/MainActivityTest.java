/*
 * Checks MainActivity against a playlist built with MakeVideoList, without any served feed. The
 * test fills the static lists, points MainActivity.arrayList at the last playlist, and then checks
 * the second cell's text and the view intent that its click starts.
 */
package com.quatarel.hinditvserial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsThePlaylistAndATapOpensTheVideo() {
        MakeVideoList.addVideoItem("n1", "Ep 1");
        MakeVideoList.addVideoItem("n2", "Ep 2");
        MakeVideoList.createPlayList("Naagin", "Season 6", "");
        // Taking the last index picks the playlist just closed, even if the static lists already
        // held other playlists in this process.
        MainActivity.arrayList = MakeVideoList.rootArrayList.get(MakeVideoList.rootArrayList.size() - 1);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(2, activity.videoGrid.getAdapter().getCount());
        View second = activity.videoGrid.getAdapter().getView(1, null, activity.videoGrid);
        assertEquals("Ep 2", ((TextView) second.findViewById(R.id.category)).getText().toString());
        // The click on the cell's root is expected to start the video, with the id n2 ending the
        // address.
        second.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=n2", video.getDataString());
    }
}
