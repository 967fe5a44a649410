package com.quicksdk.apiadapter;

import android.app.Activity;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface ISdkAdapter {
    void init(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();

    void checkUpdate(Activity activity);

    String getSdkSubVersion();

    String getChannelSdkVersion();
}
