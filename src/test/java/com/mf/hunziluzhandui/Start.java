/*
 * Builds and starts UnityPlayerActivity under Robolectric and drains the main looper. It then
 * invokes one method chosen by the system property call and drains the looper again. Last it
 * prints every logged line, the latest toast and whether the process was killed.
 */
package com.mf.hunziluzhandui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app and its activity as Android does, then plays the game's part once,
 * calling the public method named by -Dcall, and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        String call = System.getProperty("call");
        // ShowBanner needs the activity as its argument; any other name must be a public method
        // with no parameters, or getMethod throws NoSuchMethodException.
        if ("ShowBanner".equals(call)) {
            activity.ShowBanner(activity);
        } else if (call != null) {
            UnityPlayerActivity.class.getMethod(call).invoke(activity);
        }
        // Runs the work the call posted to the main looper, such as ad loads and shows, before
        // anything is printed.
        shadowOf(getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("process killed");
        }
    }
}
