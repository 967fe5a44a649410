package com.bstsdk.usrcck;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

/**
 * Stand-in for the channel SDK (a sign-in and billing service, not to be had here): plain, called
 * members only. Init answers later, on the main looper, as SdkAdapter's comments expect; a sign-in answers at
 * once with a uid of its own count; a recharge always answers unpaid. isInitState, isLogin and
 * loginState are private fields under the names that SdkAdapter reads and sets by reflection.
 */
public class BstSDKManager {
    private static final String TAG = "BstSDKManager";
    private static final BstSDKManager INSTANCE = new BstSDKManager();

    private int isInitState;
    private boolean isLogin;
    private int loginState;
    private Activity activity;
    private GCallback callback;
    private int signIns;

    public static BstSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, GCallback callback) {
        this.activity = activity;
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            isInitState = 1;
            callback.sdk_init_success();
        });
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Unbinds the activity; the SDK stays initialised in the process. */
    public void onDestroy() {
        activity = null;
    }

    public void SdkShowLogin() {
        isLogin = true;
        loginState = 1;
        signIns++;
        callback.sdk_login_success("{\"uid\": \"" + signIns + "\"}");
    }

    public void SdkLogout() {
        isLogin = false;
        loginState = 0;
        callback.sdk_logout();
    }

    public void SdkUploadGameRoleInfo(GameRoleData data) {
        Log.i(TAG, "SdkUploadGameRoleInfo role " + data.getRoleId() + " " + data.getRoleName()
                + " event " + data.getEventName());
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        Log.i(TAG, "SdkShowRecharge cporder " + order.getCpOrderID() + " amount " + order.getAmount()
                + " timestamp " + timestamp + " sign " + sign);
        callback.sdk_recharge_fail(-1, "unpaid: no billing service here");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onActivityConfigurationChanged");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged");
    }
}
