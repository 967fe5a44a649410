package com.quicksdk.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the host framework's settings (not to be had here): it serves the meta-data of the
 * app's manifest.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private Bundle metaData = new Bundle();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaData = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppConfig", "init: " + e);
        }
    }

    /** A setting as text, whatever type the manifest gave it; null where it is not set. */
    public String getConfigValue(String key) {
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int getChannelType() {
        return Integer.parseInt(getConfigValue("quicksdk_channel_type"));
    }

    public String getProductCode() {
        return getConfigValue("quicksdk_product_code");
    }
}
