/*
 * Robolectric tests of Dashboard, the channel grid, run against feed files that each test serves
 * through Feeds. Each test serves its files, opens Dashboard, and pumps the main looper with
 * Feeds.until or Feeds.settle. It then checks the grid, the slider, the ad views, the latest
 * dialog or the activity Dashboard started. The static helpers here are reused by HomeTest. Static
 * state in the library classes carries across tests. noUpdate clears the update types after each
 * test, and the ad tests compare MobileAds.initializations with the count read just before
 * Dashboard opens.
 */
package com.quatarel.hinditvserial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * A channel list with one entry, enough for tests that only need a cell to tap.
     */
    static final String ONE_CHANNEL = "[{\"category\":\"Colors\",\"type\":\"Hindi\"}]";

    /**
     * Runs after every test, so an update type set by one test never makes a later Dashboard start
     * the update flow during setup.
     */
    @After
    public void noUpdate() {
        AppUpdateManager.availableUpdateTypes = null;
    }

    /** Opens Dashboard and waits until its grid is filled. */
    static Dashboard openDashboard() throws InterruptedException {
        // setupActivity takes the activity through create, start and resume. The feed answer
        // arrives later on the main looper, which is why the helper waits for the adapter.
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        Feeds.until(() -> dashboard.MainGrid.getAdapter() != null);
        return dashboard;
    }

    static void tap(GridView grid, int position) {
        // Builds a new cell for the position and clicks its root, so no layout pass of the grid is
        // needed.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** Whether the latest dialog is the network_error one, shown and cancelable. */
    static boolean showsNetworkError(Context context) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails for any other latest dialog, such as a showing interstitial, and for one that was
        // dismissed or cannot be cancelled.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing() || !shadowOf(dialog).isCancelable()) {
            return false;
        }
        ArrayList<View> found = new ArrayList<>();
        // The message must appear as displayed text somewhere in the dialog's view tree, with the
        // same text as the network_error string.
        dialog.getWindow().getDecorView().findViewsWithText(found,
                context.getString(R.string.network_error), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static void noNetwork(Context context) {
        // Clearing the active network makes the next tap find no connection, as the offline tests
        // below expect.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void gridGetsOneCellAnEntryUntilOneLacksAField() throws Exception {
        // The third entry has no type. An expected count of 2 means reading stops at the first
        // entry missing a field, so the valid fourth entry is dropped too.
        Feeds.serve("dashboarditem.json",
                "[{\"category\":\"Colors\",\"type\":\"Hindi\"},{\"category\":\"Sony\",\"type\":\"Drama\"},"
                        + "{\"category\":\"Dangal\"},{\"category\":\"Star\",\"type\":\"Hindi\"}]");
        Dashboard dashboard = openDashboard();
        // The slider is expected to hold 6 slides even though the only served file is the channel
        // list.
        assertEquals(6, dashboard.imageSlider.getChildCount());
        assertEquals(View.GONE, dashboard.progreshBar.getVisibility());
        assertEquals(2, dashboard.MainGrid.getAdapter().getCount());
        View cell = dashboard.MainGrid.getAdapter().getView(1, null, dashboard.MainGrid);
        assertEquals("Sony", ((TextView) cell.findViewById(R.id.category)).getText().toString());
        assertEquals("Drama", ((TextView) cell.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void failedFeedShowsTheDialogKeepsTheSpinnerAndLeavesAdsOff() throws Exception {
        // No files at all are served, so the request for the channel list fails.
        Feeds.serve();
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        Feeds.until(() -> showsNetworkError(dashboard));
        // settle gives any late answer time to arrive before the test checks that the spinner,
        // banner and interstitial did not change.
        Feeds.settle();
        assertEquals(View.VISIBLE, dashboard.progreshBar.getVisibility());
        assertEquals(View.GONE, dashboard.banner_container.getVisibility());
        assertNull(dashboard.mInterstitialAd);
    }

    @Test
    public void tapOpensHomeOnTheFeedOfItsPosition() throws Exception {
        // Serves the full feed folder, whose channel list gives six cells.
        Feeds.serveStubs();
        Dashboard dashboard = openDashboard();
        assertEquals(6, dashboard.MainGrid.getAdapter().getCount());

        tap(dashboard.MainGrid, 2);
        // The tapped position picks the channel feed file. Position 2 gives dangaltvitem.json and
        // position 5 gives setindiatvitem.json, and the static Home.URL holds it before Home
        // starts.
        assertEquals(Feeds.DIR + "dangaltvitem.json", Home.URL);
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only that tap's start.
        assertEquals(Home.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        tap(dashboard.MainGrid, 5);
        assertEquals(Feeds.DIR + "setindiatvitem.json", Home.URL);
        assertNotNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void tapWithoutNetworkShowsTheDialogOnly() throws Exception {
        Feeds.serve("dashboarditem.json", ONE_CHANNEL);
        Dashboard dashboard = openDashboard();
        // The network is removed only after the grid has loaded, so only the check made by the tap
        // itself is under test.
        noNetwork(dashboard);
        tap(dashboard.MainGrid, 0);
        assertTrue(showsNetworkError(dashboard));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void adsOnShowTheBannerAndAnInterstitialThatReloadsOnceDismissed() throws Exception {
        // The switch body is wrapped in markup. The test expects it still to count as on.
        Feeds.serve("dashboarditem.json", ONE_CHANNEL, "admob.php", "<p>ON</p>");
        int initializations = MobileAds.initializations;
        Dashboard dashboard = openDashboard();
        // The interstitial arrives through a callback posted to the main looper, so the test waits
        // for it before tapping.
        Feeds.until(() -> dashboard.mInterstitialAd != null);
        assertEquals(View.VISIBLE, dashboard.banner_container.getVisibility());
        assertEquals("Ad", dashboard.adView.getText().toString());
        // Once by the switch, once by the consent flow.
        assertEquals(initializations + 2, MobileAds.initializations);

        tap(dashboard.MainGrid, 0);
        // The tap shows the interstitial, which becomes the latest dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // Passes once Dashboard again holds a loaded interstitial after the dismissal.
        Feeds.until(() -> dashboard.mInterstitialAd != null);
    }

    @Test
    public void adsOffLeaveTheBannerHiddenAndConsentInitializesOnce() throws Exception {
        // With a plain OFF, the banner stays hidden and its view is never loaded, so its text
        // stays empty. Only the consent flow initializes the SDK, giving one more initialization
        // instead of two.
        Feeds.serve("dashboarditem.json", ONE_CHANNEL, "admob.php", "OFF");
        int initializations = MobileAds.initializations;
        Dashboard dashboard = openDashboard();
        Feeds.settle();
        assertEquals(View.GONE, dashboard.banner_container.getVisibility());
        assertEquals("", dashboard.adView.getText().toString());
        assertEquals(initializations + 1, MobileAds.initializations);
        tap(dashboard.MainGrid, 0);
        // With ads off, the tap shows no interstitial, and no other dialog either.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void immediateUpdateStartsTheFlowAndAFailedOneIsLogged() throws Exception {
        Feeds.serve();
        // An update that allows IMMEDIATE makes Dashboard start the flow during setup, with
        // request code 100.
        AppUpdateManager.availableUpdateTypes = new int[] {AppUpdateType.IMMEDIATE};
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        ShadowActivity.IntentForResult flow = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(100, flow.requestCode);
        // A cancelled result for that request is expected to be logged as a warning under the tag
        // in_app.
        shadowOf(dashboard).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("in_app").get(0).type);

        // An update that allows only FLEXIBLE, or no update at all, starts nothing.
        AppUpdateManager.availableUpdateTypes = new int[] {AppUpdateType.FLEXIBLE};
        assertNull(shadowOf(Robolectric.setupActivity(Dashboard.class)).getNextStartedActivityForResult());
        AppUpdateManager.availableUpdateTypes = null;
        assertNull(shadowOf(Robolectric.setupActivity(Dashboard.class)).getNextStartedActivityForResult());
    }

    @Test
    public void oneSignalIsInitializedVerbose() throws Exception {
        Feeds.serve();
        // Both values are cleared before setup, so the checks prove that Dashboard itself set the
        // app id and the verbose level.
        OneSignal.appId = null;
        OneSignal.getDebug().setLogLevel(null);
        Robolectric.setupActivity(Dashboard.class);
        assertEquals(LogLevel.VERBOSE, OneSignal.getDebug().getLogLevel());
        assertEquals(Dashboard.ONESIGNAL_APP_ID, OneSignal.appId);
    }
}
