// Stand-in for the ad switch service: ads on, every 30 seconds, unless a test sets otherwise.
package com.l.z.m;

import android.app.Activity;
import android.content.Context;

public class q {

    public static int control = 1;
    public static int seconds = 30;

    public static Context context;
    public static Activity activity;
    public static String id;
    public static String version;

    public static void t(Context context, Activity activity, String id, String version) {
        q.context = context;
        q.activity = activity;
        q.id = id;
        q.version = version;
    }

    public static int Control() {
        return control;
    }

    public static int endsaShow() {
        return seconds;
    }
}
