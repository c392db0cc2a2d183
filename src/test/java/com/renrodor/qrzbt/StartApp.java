/*
 * Launches the app end to end inside a Robolectric test and writes a text tree of the launcher
 * screen, and of any dialog over it, to standard output. Nothing is asserted, so the test fails
 * only when a step throws. The local GameServer started first is stopped in finally whatever
 * happens.
 */
package com.renrodor.qrzbt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.GameServer;

/**
 * The start: runs the game's server stand-in on a free local port, points the HTTP stand-ins at
 * it, lets Robolectric (the host) create App from the manifest and launch the launcher activity,
 * then prints what the home screen shows. Run with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start(0);
        // The qrzbt.api property must be set before the activity is built so that the app's HTTP
        // calls reach the local server.
        System.setProperty("qrzbt.api", server.getBaseUrl());
        try {
            // Resolving the LAUNCHER entry from the manifest avoids hardcoding the start activity;
            // get(0) throws if the package declares none.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher).setup().get();
            // Running queued main-looper work lets posted startup tasks and dialogs appear before
            // printing.
            ShadowLooper.idleMainLooper();
            System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName()
                    + ", launcher: " + launcher.getName());
            print(activity.getWindow().getDecorView(), "");
            // Only the most recently created dialog is printed, and only while it is still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog on top:");
                print(dialog.getWindow().getDecorView(), "");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints a depth-first tree, indented two spaces per level, of the views that have text or are
     * clickable. A view that is not VISIBLE is skipped along with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Resource ids are positive; View.NO_ID is -1 and gives no name.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException ignored) {
            // a generated id has no name
        }
        // && binds tighter than ||, so this reads as (a TextView with non-empty text) or any
        // clickable view. A printed line looks like: TextView #title "Start" [clickable].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || view.isClickable()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    + (view.isClickable() ? " [clickable]" : ""));
        }
        if (view instanceof ViewGroup) {
            // Children are still visited when the group itself is not printed, so a plain
            // container adds indentation but no line.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
