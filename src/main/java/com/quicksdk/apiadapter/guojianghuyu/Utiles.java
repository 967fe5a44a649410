/*
 * Parses strings into long or int, logging and returning the caller's default on any failure.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.util.Log;

public class Utiles {

    private static final String TAG = ActivityAdapter.tag;

    public static long stringToLong(String str, long defaultResult) {
        try {
            // Null, non-numeric or out-of-range text such as 12a throws and yields defaultResult.
            return Long.valueOf(str);
        } catch (Exception e) {
            Log.d(TAG, "stringToLong: " + e.toString());
        }
        return defaultResult;
    }

    public static int stringToInt(String str, int defaultResult) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            Log.d(TAG, "stringToLong: " + e.toString());
        }
        return defaultResult;
    }

}
