package com.quicksdk.notifier;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
