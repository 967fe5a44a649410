/*
 * Runs the whole adapter flow once in a Robolectric process, as a game would. It registers a
 * notifier of each kind on QuickSDK and drives one activity through create, start and resume. It
 * then logs in, reports a role, pays, calls function 105, logs out and exits before pausing,
 * stopping and destroying. Each notifier only prints, so the order of the printed lines shows
 * which calls reached the host's callbacks.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.guojianghuyu.ExtendAdapter;
import com.quicksdk.apiadapter.guojianghuyu.PayAdapter;
import com.quicksdk.apiadapter.guojianghuyu.SdkAdapter;
import com.quicksdk.apiadapter.guojianghuyu.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;
import com.quicksdk.utility.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host framework's part: Robolectric starts the app from the manifest, and this example
 * forwards one activity's lifecycle and calls the adapters as a game would. It prints what the
 * notifiers receive and asserts nothing. Run it with: mvn -q test -Dtest=ChannelExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {

    @Test
    public void run() {
        // Notifiers are registered first so that results from the calls below, init included, have
        // somewhere to go.
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.setInitNotifier(new InitNotifier() {
            public void onSuccess() { print("init success"); }
            public void onFailed(String message, String trace) { print("init failed: " + message); }
        });
        sdk.setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) { print("login success, uid " + user.getUID()); }
            public void onCancel() { print("login canceled"); }
            public void onFailed(String message, String trace) { print("login failed: " + message); }
        });
        sdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo user) { print("switch account success, uid " + user.getUID()); }
            public void onCancel() { print("switch account canceled"); }
            public void onFailed(String message, String trace) { print("switch account failed: " + message); }
        });
        sdk.setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extras) {
                print("pay success, order " + sdkOrderID + ", cp order " + cpOrderID + ", extras " + extras);
            }
            public void onCancel(String cpOrderID) { print("pay canceled: " + cpOrderID); }
            public void onFailed(String cpOrderID, String message, String trace) {
                print("pay failed: " + cpOrderID + " " + message);
            }
        });
        sdk.setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { print("logout success"); }
            public void onFailed(String message, String trace) { print("logout failed: " + message); }
        });
        sdk.setExitNotifier(new ExitNotifier() {
            public void onSuccess() { print("exit success"); }
            public void onFailed(String message, String trace) { print("exit failed: " + message); }
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lifecycle calls below go through this IActivityAdapter. ChannelAdapterTest shows
        // that onCreate with a plain Activity starts channel init, whose answer only arrives when
        // the main looper runs.
        IActivityAdapter host = a.a().adtActivity();
        host.onCreate(activity);
        host.onStart(activity);
        host.onResume(activity);

        // Login comes before init has answered. ChannelAdapterTest expects such a login to be held
        // and run once init succeeds, so it only happens at the idle below.
        UserAdapter.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle(); // the channel SDK answers init on the main looper

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("Server 1");
        role.setGameRoleID("10001");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("12");
        // With false as the last argument, ChannelAdapterTest expects the first report after a
        // login to go up as event 1.
        UserAdapter.getInstance().setGameRoleInfo(activity, role, false);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setAmount(6);
        order.setCount(60);
        order.setGoodsID("gem60");
        order.setGoodsName("gems");
        order.setExtrasParams("from-example");
        // The order ID starts with AppConfig's channel type. ChannelAdapterTest expects an ID that
        // does not start that way to fail with 订单生成失败.
        String orderId = AppConfig.getInstance().getChannelType() + "202612160001";
        // The channel receives cporder, amount, timestamp and sign parsed from this query string,
        // while the pay notifier reports the OrderInfo's cp order ID and extras.
        PayAdapter.getInstance().pay(activity, orderId,
                "amount=6&cporder=cp-1&timestamp=1700000000&sign=ab", order, role);
        // ChannelAdapterTest expects the pay result to reach the notifier only on the resume after
        // pay, so this extra onResume is what prints it.
        host.onResume(activity);

        ExtendAdapter.getInstance().setAdultChannel(true);
        ExtendAdapter.getInstance().setAgeChannel(20);
        // Function 105 answers with JSON holding the uid and the two values set just above, here
        // age 20 and realName true.
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105,
                json -> print("function 105: " + json));

        UserAdapter.getInstance().logout(activity);
        SdkAdapter.getInstance().exit(activity);

        host.onPause(activity);
        host.onStop(activity);
        // Destroying this plain Activity unbinds the channel SDK and resets the adapter's init
        // state, so a later onCreate would init again.
        host.onDestroy(activity);
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
