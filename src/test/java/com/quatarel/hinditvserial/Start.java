/*
 * Runs the app from its launcher entry. It asks the package manager for the launch intent and
 * builds whichever activity that intent names. It then casts the activity to Dashboard, so the run
 * fails if the launcher is any other class. Once the grid has arrived and the looper has settled,
 * it prints the slide count, each cell's category and type, and whether the banner container is
 * shown.
 */
package com.quatarel.hinditvserial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (the test command leaves it out): Robolectric launches the manifest's
 * launcher activity with the feeds of stubs/ served, and this prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Feeds.serveStubs();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Dashboard dashboard = (Dashboard) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Feeds.until(() -> dashboard.MainGrid.getAdapter() != null);
        // Extra pumping lets the ad switch answer arrive, so the printed banner state reflects it.
        Feeds.settle();

        System.out.println("Slider: " + dashboard.imageSlider.getChildCount() + " slides");
        for (int i = 0; i < dashboard.MainGrid.getAdapter().getCount(); i++) {
            View cell = dashboard.MainGrid.getAdapter().getView(i, null, dashboard.MainGrid);
            System.out.println("Cell " + i + ": " + ((TextView) cell.findViewById(R.id.category)).getText()
                    + " | " + ((TextView) cell.findViewById(R.id.type)).getText());
        }
        System.out.println("banner_container: "
                + (dashboard.banner_container.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }
}
