package com.quicksdk.ex;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
