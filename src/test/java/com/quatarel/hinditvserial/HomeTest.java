/*
 * Robolectric tests of Home, the playlist grid of one channel. serveChannel writes the channel
 * list, the ad switch and a feed with two playlists whose images point at a generated PNG file.
 * openChannel reaches Home through Dashboard's own tap, so Home gets the intent Dashboard built,
 * and openPlaylists then waits for the grid. The tests check the cells and image loading, the tap
 * into MainActivity with its interstitial, the offline and failed-feed dialogs, and the Meta
 * banner.
 */
package com.quatarel.hinditvserial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Serves one channel whose feed has two playlists, of two videos and of one. */
    private static void serveChannel(String admob) throws Exception {
        // A real 4 by 4 PNG lets Picasso decode an image from a file URI without any network.
        File png = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The only channel is served with colorstvitem.json as its feed, which is the file Home is
        // expected to load after the first cell is tapped.
        Feeds.serve("dashboarditem.json", DashboardTest.ONE_CHANNEL, "admob.php", admob, "colorstvitem.json",
                "[{\"category_name\":\"Naagin\",\"title_2\":\"Season 6\",\"img\":\"" + png.toURI() + "\","
                        + "\"videoArrayList\":[{\"vedio_id\":\"n1\",\"title\":\"Ep 1\"},{\"vedio_id\":\"n2\",\"title\":\"Ep 2\"}]},"
                        + "{\"category_name\":\"Anupamaa\",\"title_2\":\"Daily\",\"img\":\"" + png.toURI() + "\","
                        + "\"videoArrayList\":[{\"vedio_id\":\"a1\",\"title\":\"Ep 1\"}]}]");
    }

    /** Opens Home as Dashboard does on a tap of the first cell. */
    private static Home openChannel() throws InterruptedException {
        Dashboard dashboard = DashboardTest.openDashboard();
        DashboardTest.tap(dashboard.MainGrid, 0);
        // The intent that Dashboard started is reused to build Home, so Home receives exactly what
        // Dashboard put in it.
        return Robolectric.buildActivity(Home.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    private static Home openPlaylists() throws InterruptedException {
        Home home = openChannel();
        Feeds.until(() -> home.mainGrid.getAdapter() != null);
        return home;
    }

    @Test
    public void cellsShowEachPlaylistWithItsImage() throws Exception {
        serveChannel("OFF");
        Home home = openPlaylists();
        // The spinner is expected to be gone once the grid has its adapter.
        assertEquals(View.GONE, home.progressBar.getVisibility());
        assertEquals(2, home.mainGrid.getAdapter().getCount());
        View cell = home.mainGrid.getAdapter().getView(1, null, home.mainGrid);
        assertEquals("Anupamaa", ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Daily", ((TextView) cell.findViewById(R.id.title_2)).getText().toString());
        ImageView icon = cell.findViewById(R.id.imgIcon);
        // Picasso sets the drawable later, on the main looper, so the test waits for it.
        Feeds.until(() -> icon.getDrawable() != null);
    }

    @Test
    public void tapOpensThePlaylistsVideosAndShowsTheInterstitial() throws Exception {
        serveChannel("ON");
        Home home = openPlaylists();
        // The test waits for the interstitial first, so the tap below has one to show.
        Feeds.until(() -> home.mInterstitialAd != null);
        // Kept so the test can prove that the dialog after the tap is a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        home.mainGrid.getAdapter().getView(1, null, home.mainGrid).findViewById(R.id.layItem).performClick();
        // Tapping position 1 records 1 in CategoryClicked and hands MainActivity only the second
        // playlist's single video, a1, not the first playlist's two.
        assertEquals(1, Home.CategoryClicked);
        assertEquals(1, MainActivity.arrayList.size());
        assertEquals("a1", MainActivity.arrayList.get(0).get("vedio_id"));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A new, showing dialog means the interstitial was shown alongside the start of
        // MainActivity.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapWithoutNetworkShowsTheDialogOnly() throws Exception {
        serveChannel("OFF");
        Home home = openPlaylists();
        // The network is removed after the playlists have loaded, so only the tap's own
        // connectivity check is tested.
        DashboardTest.noNetwork(home);
        home.mainGrid.getAdapter().getView(0, null, home.mainGrid).findViewById(R.id.layItem).performClick();
        assertTrue(DashboardTest.showsNetworkError(home));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void failedFeedShowsTheDialog() throws Exception {
        // Only the channel list is served, so Home's request for colorstvitem.json fails.
        Feeds.serve("dashboarditem.json", DashboardTest.ONE_CHANNEL);
        Home home = openChannel();
        Feeds.until(() -> DashboardTest.showsNetworkError(home));
    }

    @Test
    public void metaBannerIsLoadedWhateverTheSwitch() throws Exception {
        serveChannel("OFF");
        Home home = openChannel();
        // Read right after opening, with the switch OFF and no waiting, so the banner is expected
        // to be added and loaded during Home's setup regardless of the switch.
        AdView banner = (AdView) home.banner_container.getChildAt(0);
        assertEquals(home.getString(R.string.Meta_Real_Banner_AdUnit_Id), banner.getPlacementId());
        // 50 is the height of BANNER_HEIGHT_50 in dp times the display density, which is 1 on
        // Robolectric's default medium-density screen.
        assertEquals(50, banner.getLayoutParams().height);
        assertEquals("Ad", banner.getText().toString());
    }
}
