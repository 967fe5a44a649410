/*
 * Declares the lifecycle, permission, configuration and activity-start callbacks, plus the
 * resource and class-loader accessors, that a channel's ActivityAdapter provides.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface IActivityAdapter {
    Resources getResources();

    void onApplicationInit(Context context);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);

    void onWindowFocusChanged(boolean hasFocus);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    ClassLoader getClassLoader();
}
