package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
