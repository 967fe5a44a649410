/*
 * Forwards the host's Android activity lifecycle and system callbacks to BstSDKManager, logging
 * each under a tag built from the configured channel name. onApplicationInit must run first,
 * because it stores the context that getResId reads and sets the tag that the other adapters copy.
 * An activity named SplashActivity is ignored on create and destroy. Destroying any other activity
 * sets a static flag, resets SdkAdapter's init state and destroys the SDK; the next non-splash
 * onCreate clears the flag and rebinds SdkAdapter to the new activity. onResume also completes a
 * pending payment in PayAdapter.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter  implements IActivityAdapter {

    /**
     * Set only by onApplicationInit; getResId dereferences it, so a lookup made before init throws
     * NullPointerException.
     */
    private static Context mContext;
    /**
     * Stays empty until onApplicationInit. ExtendAdapter and PayAdapter copy it into their own
     * fields when their singletons are built, so they keep whatever value it held at that moment.
     */
    public static String tag="";

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, thread-safe
     * creation of the single instance without locking.
     */
    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    /**
     * Resolves a resource id by name and type within the app's own package, for example
     * ("qk_img_loading", "id"); Android returns 0 when no such resource exists.
     */
    public static int getResId(String name, String type) {
        return mContext.getResources().getIdentifier(name, type,mContext.getPackageName());
    }

    @Override
    public void onApplicationInit(Context context) {
        mContext = context;
        tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(tag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(tag, "onCreate " + activity.getClass().getSimpleName());
        // Returning here means a splash screen neither triggers a rebind nor consumes the
        // needsReinit flag, so the flag waits for the real game activity.
        if (isSplashActivity(activity)) {
            return;
        }
        if (needsReinit) {
            Log.i(tag, "warm restart: rebind BST to new MainActivity");
            // The flag is cleared before rebinding, so only the first non-splash onCreate after a
            // destroy rebinds the SDK.
            needsReinit = false;
            SdkAdapter.getInstance().rebindForWarmStart(activity);
        }
    }
    @Override
    public void onStart(Activity activity) {
        Log.i(tag, "onStart");
        BstSDKManager.getInstance().onStart();
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume");
        BstSDKManager.getInstance().onResume();
        // 仅在 PayAdapter.isPaying=true 时补发一次 paySuccessed，并清除该标志。
        PayAdapter instance = PayAdapter.getInstance();
        if (instance.isPaying()) {
            instance.setPaying(false);
            instance.paySuccessed();
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "onPause");
        BstSDKManager.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(tag, "onStop");
        BstSDKManager.getInstance().onStop();
    }

    /**
     * Does nothing; intents passed here are not started.
     */
    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BstSDKManager.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BstSDKManager.getInstance().onActivityConfigurationChanged(newConfig);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        BstSDKManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(tag, "onRestart");
        BstSDKManager.getInstance().onRestart();
    }

    /** SplashActivity 的创建与销毁不触发 BstSDK 的销毁与重绑。 */
    private static boolean isSplashActivity(Activity activity) {
        if (activity == null) return false;
        // Matches on the simple class name only, so a class named SplashActivity in any package is
        // treated as the splash screen.
        return "SplashActivity".equals(activity.getClass().getSimpleName());
    }

    /** 游戏 MainActivity 销毁后置位：下次 onCreate 时重绑 SDK。 */
    private static boolean needsReinit = false;

    @Override
    public void onDestroy(Activity activity) {
        Log.i(tag, "onDestroy " + activity.getClass().getSimpleName());
        if (isSplashActivity(activity)) {
            return;
        }
        // 重置初始化状态并销毁 SDK，由下次 MainActivity onCreate 重绑
        needsReinit = true;
        SdkAdapter.getInstance().resetInitState();
        BstSDKManager.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent");
        BstSDKManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
        BstSDKManager.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public ClassLoader getClassLoader() {
        // Returns null; no class loader is supplied.
        return null;
    }
}
