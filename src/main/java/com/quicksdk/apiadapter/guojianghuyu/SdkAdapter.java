/*
 * Bridges QuickSDK's init and exit calls to the BST SDK singleton and turns BST callbacks into
 * QuickSDK notifier events. init takes one of three paths: reuse an earlier success, rebind an
 * Activity when reflection shows BST already initialized in this process, or start a real BST
 * init. That init's GCallback later reports success, failure, login, logout and exit. A Runnable
 * stored by initThen runs once after success and is dropped on failure. UserAdapter reads
 * isInitSuccess and calls prepareForLogin and initThen before showing login.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.app.Activity;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.units.GCallback;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkAdapter implements ISdkAdapter {

    private static String TAG = ActivityAdapter.tag;
    private boolean channelHasExitDialog = false;

    /**
     * True only after a BST init success callback or a warm rebind; cleared by resetInitState,
     * which exit calls, so the next init starts over.
     */
    private volatile boolean bstInitSuccess = false;
    /**
     * Blocks a second BST init call while one is waiting for its callback; success, failure,
     * exception and rebind all set it back to false.
     */
    private volatile boolean initInProgress = false;
    /**
     * A single slot, not a queue: calling initThen twice before init finishes keeps only the
     * second Runnable, so two login taps during init lead to one login.
     */
    private Runnable pendingAfterInit;

    public void resetInitState() {
        bstInitSuccess = false;
        initInProgress = false;
        pendingAfterInit = null;
    }

    public boolean isInitSuccess() {
        return bstInitSuccess;
    }

    public void initThen(Activity activity, Runnable afterInit) {
        // Stored before init so that each init path reaching success can run it, including the
        // early return for an earlier success; the failure paths null it.
        pendingAfterInit = afterInit;
        init(activity);
    }

    private void runPendingAfterInit() {
        if (pendingAfterInit != null) {
            // The slot is cleared before running, so the Runnable runs at most once, and a
            // Runnable that itself calls initThen keeps its new entry.
            Runnable r = pendingAfterInit;
            pendingAfterInit = null;
            r.run();
        }
    }

    /** 通过反射读取 BstSDKManager 内部 isInitState，读取失败时返回 0 */
    private int getBstInitState() {
        try {
            // A lookup failure falls back to 0, which sends init down the fresh-init path rather
            // than the rebind path.
            Field f = BstSDKManager.class.getDeclaredField("isInitState");
            f.setAccessible(true);
            return f.getInt(BstSDKManager.getInstance());
        } catch (Exception e) {
            Log.e(TAG, "getBstInitState: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 通过反射重置 BST 内部 isLogin / loginState。
     */
    void resetBstLoginFlags() {
        // If the isLogin lookup fails, loginState is not reset either; the error is only logged
        // and the caller carries on.
        try {
            BstSDKManager m = BstSDKManager.getInstance();
            Field fIsLogin = BstSDKManager.class.getDeclaredField("isLogin");
            fIsLogin.setAccessible(true);
            fIsLogin.setBoolean(m, false);
            Field fState = BstSDKManager.class.getDeclaredField("loginState");
            fState.setAccessible(true);
            fState.setInt(m, 0);
        } catch (Exception e) {
            Log.e(TAG, "resetBstLoginFlags: " + e.getMessage());
        }
    }

    /** BST 已初始化：仅重绑 Activity 并标记可用 */
    public void rebindForWarmStart(Activity activity) {
        Log.i(TAG, "rebindForWarmStart");
        resetBstLoginFlags();
        // Flags are set after onCreate binds the Activity, and the pending Runnable then runs
        // synchronously on the caller's thread.
        BstSDKManager.getInstance().onCreate(activity);
        initInProgress = false;
        bstInitSuccess = true;
        runPendingAfterInit();
    }

    // 登录前确保 Activity 已绑定全局单例，并清掉 isLogin 旧标志。
    public void prepareForLogin(Activity activity) {
        BstSDKManager m = BstSDKManager.getInstance();
        // Rebinds only when BST holds no Activity, so an already bound Activity is kept even if
        // the caller passes a different one.
        if (m.getActivity() == null) {
            Log.i(TAG, "prepareForLogin: rebind activity");
            m.onCreate(activity);
        }
        resetBstLoginFlags();
    }

    @Override
    public void init(Activity activity) {
        // Checks run in a fixed order: an earlier success first, then BST's process-level state,
        // then the in-progress guard. A warm start therefore rebinds even while initInProgress is
        // true.
        if (bstInitSuccess) {
            Log.i(TAG, "init skipped, already success");
            runPendingAfterInit();
            return;
        }

        // BST 单例在本进程内已初始化过，不再调用 init，改为重绑 activity。
        if (getBstInitState() != 0) {
            Log.i(TAG, "BST already inited in process, rebind instead");
            rebindForWarmStart(activity);
            return;
        }

        // When init is skipped here, the Runnable stored by initThen stays in place and runs when
        // the running attempt's success callback fires.
        if (initInProgress) {
            Log.i(TAG, "init skipped, already in progress");
            return;
        }
        initInProgress = true;

        Log.i(TAG, "init");
        final Activity sdkActivity = activity;
        try {
            // The callbacks below capture userAdapter to route login and logout events; the
            // PayAdapter.getInstance() result is discarded.
            UserAdapter userAdapter = UserAdapter.getInstance();
            PayAdapter.getInstance();

            BstSDKManager.getInstance().init(sdkActivity, new GCallback() {
                @Override
                public void sdk_init_success() {
                    initInProgress = false;
                    bstInitSuccess = true;
                    // QuickSDK is notified before the pending Runnable runs, so the init listener
                    // hears of success before a deferred login starts.
                    SdkAdapter.this.initSuccessed();
                    runPendingAfterInit();
                }

                @Override
                public void sdk_init_fail() {
                    initInProgress = false;
                    // Dropping the pending Runnable means a login waiting on init never runs; only
                    // the init notifier is told, with an empty message.
                    pendingAfterInit = null;
                    SdkAdapter.this.initFailed("");
                }

                @Override
                public void sdk_login_success(String s) {
                    // s 为 JSON，取其中的 uid；解析失败时直接使用 s
                    String uid = s;
                    // Example: {"uid":"123"} gives uid 123. Text that is not JSON, or JSON without
                    // a uid key, throws JSONException and leaves uid as the whole string.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        uid = jsonObject.getString("uid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "sdk_login_success: uid == " + uid);
                    // User name and token are passed as empty strings.
                    userAdapter.loginSuccessed(sdkActivity, uid, "", "");
                }

                @Override
                public void sdk_login_fail(int i, String s) {
                    // 登录失败
                    // i表示失败编号
                    // s表示失败原因
                    userAdapter.loginFailed("code : " + i + "\tmsg : " + s);
                }

                // Recharge results are not forwarded to any QuickSDK notifier here.
                @Override
                public void sdk_recharge_fail(int i, String s) {
                    // 充值失败
                }

                @Override
                public void sdk_recharge_success(String s) {
                    // 支付成功
                }

                @Override
                public void sdk_logout() {
                    // SDK 通知注销
                    userAdapter.logoutSuccessed();
                }

                @Override
                public void show_sdk_webview() {
                    Log.d(TAG, "show_sdk_webview: ");
                }

                @Override
                public void show_sdk_webview_width(int i) {
                    Log.d(TAG, "show_sdk_webview_width: " + i);
                }

                @Override
                public void js_create_order_success_callback(String s) {
                    Log.d(TAG, "js_create_order_success_callback: " + s);
                }

                @Override
                public void close_sdk_rechargewindow() {
                    // 关闭充值webview界面
                    Log.d(TAG, "close_sdk_rechargewindow: ");
                }

                @Override
                public void hide_sdk_loginwindow() {
                    // 隐藏登录界面
                    Log.d(TAG, "hide_sdk_loginwindow: ");
                }

                @Override
                public void show_float_view(String s) {
                    Log.d(TAG, "show_float_view: ");
                }

                @Override
                public void exit_app() {
                    // SDK 通知退出游戏
                    SdkAdapter.this.exitSuccessed();
                }

                @Override
                public void relogin() {
                    // SDK 要求重新登录，按注销处理
                    userAdapter.logoutSuccessed();
                }
            });
        } catch (Exception e) {
            // Resets the same state as sdk_init_fail, so a later init call can retry instead of
            // being blocked by initInProgress.
            initInProgress = false;
            pendingAfterInit = null;
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        try {
            // 游戏通知SDK退出操作
            resetBstLoginFlags();
            resetInitState();
            BstSDKManager.getInstance().onDestroy();
            exitSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            Log.e(TAG, "ex " + e.toString());
            // The exit notifier gets onSuccess on both branches; exitFailed is not called from
            // this method.
            exitSuccessed();
        }
    }

    // 渠道是否有自己的退出对话框
    @Override
    public boolean isShowExitDialog() {
        // Nothing in this class changes the field, so this returns false.
        return channelHasExitDialog;
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    // 渠道SDK基础版本号
    @Override
    public String getSdkSubVersion() {
        return "1";
    }

    // 渠道SDK版本号
    @Override
    public String getChannelSdkVersion() {
        return "4.8.1";
    }

    /**
     * 初始化成功
     */
    public void initSuccessed() {
        Log.d(TAG, "init successed");
        // Every notifier method here checks for null first, so an event with no listener
        // registered is only logged.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }

    }

    /**
     * 初始化失败
     */
    public void initFailed(Throwable th) {
        Log.e(TAG, "init failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // getMessage() may be null; unlike initFailed(String), it is not replaced with an
            // empty string.
            QuickSDK.getInstance().getInitNotifier().onFailed(th.getMessage(), "");
        }
    }

    /**
     * 初始化失败
     */
    public void initFailed(String msg) {
        Log.e(TAG, "init failed:" + msg);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(
                    msg == null ? "" : msg, "");
        }
    }

    /**
     * @Title: exitSuccessed
     * @Description: 退出成功
     * (void)    返回类型
     */
    public void exitSuccessed() {
        Log.d(TAG, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * @Title: exitFailed
     * @Description: 退出失败
     * (void)    返回类型
     */
    public void exitFailed(Throwable th) {
        Log.e(TAG, "exit failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(th.getMessage(), "");
        }
    }

    /**
     * 退出失败
     */
    public void exitFailed(String error) {
        Log.e(TAG, "exit failed :" + error);

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(
                    error == null ? "" : error, "");
        }
    }

    public static void printThrowableInfo(Throwable th) {
        Log.e(TAG, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Renders the whole stack trace into one string, so it reaches the log as a single entry
        // between the markers.
        th.printStackTrace(printWriter);
        Log.e(TAG, writer.toString());
        Log.e(TAG, "====printThrowableInfo end====");
    }


    private static class AdapterHolder {
        /**
         * The holder class loads on the first getInstance call, so the JVM creates one adapter
         * lazily without explicit locking.
         */
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

}
