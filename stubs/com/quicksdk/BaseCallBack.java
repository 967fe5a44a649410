package com.quicksdk;

import org.json.JSONObject;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface BaseCallBack {
    void onSuccess(JSONObject result);
}
