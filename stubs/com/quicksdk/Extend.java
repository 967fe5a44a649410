package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the host framework's plug-in bus (not to be had here). No plug-in is registered,
 * so a call is only logged.
 */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int pluginType, Object... params) {
        Log.i("Extend", "callPlugin " + pluginType + " " + Arrays.toString(params));
    }
}
