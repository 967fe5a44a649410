package com.bstsdk.usrcck.units;

/** Stand-in for the channel SDK (a sign-in and billing service, not to be had here): plain, called members only. */
public interface GCallback {
    void sdk_init_success();

    void sdk_init_fail();

    void sdk_login_success(String s);

    void sdk_login_fail(int i, String s);

    void sdk_recharge_fail(int i, String s);

    void sdk_recharge_success(String s);

    void sdk_logout();

    void show_sdk_webview();

    void show_sdk_webview_width(int i);

    void js_create_order_success_callback(String s);

    void close_sdk_rechargewindow();

    void hide_sdk_loginwindow();

    void show_float_view(String s);

    void exit_app();

    void relogin();
}
