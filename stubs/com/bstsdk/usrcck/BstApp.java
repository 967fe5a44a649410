package com.bstsdk.usrcck;

import android.app.Application;

/** Stand-in for the channel SDK (a sign-in and billing service, not to be had here): plain, called members only. */
public class BstApp extends Application {
}
