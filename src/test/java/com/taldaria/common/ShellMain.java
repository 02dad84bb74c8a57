/*
 * Runs the app's MainActivity once under Robolectric, steered by JVM system properties, and prints
 * what came of it. A clip property fills the clipboard before the activity is set up, so code that
 * runs at startup can read it. A link property turns the launch into a VIEW intent. The shareText,
 * sharePic, copy and notify properties then drive further paths on the live activity. At the end
 * it drains the activity and service starts that Robolectric recorded, and prints the clipboard.
 */
package com.taldaria.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dorlalin.CopyBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game shell under Robolectric with the Unity stand-in. Input comes from system
 * properties (see README): link, clip, shareText, sharePic ("text|uri"), copy, notify.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellMain {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = System.getProperty("clip");
        if (clip != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, clip));
        }
        String link = System.getProperty("link");
        Intent launch = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        System.out.println("start MainActivity with " + launch);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        if (System.getProperty("shareText") != null) {
            activity.ShareText(System.getProperty("shareText"));
        }
        if (System.getProperty("sharePic") != null) {
            String[] parts = System.getProperty("sharePic").split("\\|", 2);
            activity.SharePic(parts[0], parts.length > 1 ? parts[1] : "");
        }
        if (System.getProperty("copy") != null) {
            CopyBuffer buffer = CopyBuffer.getInstance("Main Camera");
            // Runs everything queued on the main looper before the copy click.
            shadowOf(Looper.getMainLooper()).idle();
            buffer.onClickCopy(System.getProperty("copy"));
        }
        if (System.getProperty("notify") != null) {
            // Pause, new intent, resume: the link reaches an activity that is already running, not
            // a fresh launch.
            controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("notify")))).resume();
        }

        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            // Each recorded start is read as a wrapper whose EXTRA_INTENT holds the real intent,
            // as a chooser carries it.
            Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("started " + started.getAction() + " -> " + send + " type=" + send.getType()
                    + " extras=" + send.getExtras());
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("started service " + service + " data=" + service.getData());
        }
        // This is null when no clip was ever set.
        ClipData primary = clipboard.getPrimaryClip();
        System.out.println("clipboard: " + (primary == null ? null : "\"" + primary.getItemAt(0).coerceToText(app) + "\""));
    }
}
