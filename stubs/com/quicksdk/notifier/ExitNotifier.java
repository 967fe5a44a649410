package com.quicksdk.notifier;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
