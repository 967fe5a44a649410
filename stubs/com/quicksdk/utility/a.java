package com.quicksdk.utility;

import com.quicksdk.apiadapter.IActivityAdapter;

/**
 * Stand-in for the host framework's adapter lookup (not to be had here): it finds the channel's
 * ActivityAdapter by the channel name that the manifest sets.
 */
public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public IActivityAdapter adtActivity() {
        String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        try {
            Class<?> adapter = Class.forName("com.quicksdk.apiadapter." + channel + ".ActivityAdapter");
            return (IActivityAdapter) adapter.getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no ActivityAdapter for channel " + channel, e);
        }
    }
}
