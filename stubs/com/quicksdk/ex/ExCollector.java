package com.quicksdk.ex;

import android.util.Log;

/** Stand-in for the host framework's error collector (not to be had here): it logs the error. */
public class ExCollector {
    public static void reportError(Throwable error, ExNode node) {
        Log.e("ExCollector", node + ": " + error, error);
    }
}
