/*
 * Tests the channel adapters against the channel SDK and the QuickSDK notifiers inside a
 * Robolectric app. setUp points every notifier at the events list, so each test reads results as
 * strings in arrival order. The channel SDK's log lines and the adapter's warnings are read back
 * through ShadowLog. Channel init answers on the main looper, so tests call idle() to let it land.
 * initialise() and signIn() bring the adapters to an initialised or signed-in state and clear
 * events, so that only the tested step shows.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.units.GCallback;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.a;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * One test for each thing the adapter does for the host, then the rules those rest on. The app
 * starts from the manifest and the adapters are called as the host framework calls them. The
 * adapters and the channel SDK are singletons that outlive a test: each test starts from a
 * channel SDK that was never initialised and an adapter whose init state is reset.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
    /**
     * Tag under which BstSDKManager logs its calls, read back to see what the adapter passed to
     * the channel.
     */
    private static final String SDK_TAG = "BstSDKManager";
    /**
     * Payment query string. The pay tests expect its cporder, amount, timestamp and sign to be
     * what reaches SdkShowRecharge, not the OrderInfo's values.
     */
    private static final String PARAMS = "amount=6&cporder=cp-1&timestamp=1700000000&sign=ab";

    /**
     * Each notifier appends one line here. Tests compare whole lists, so both the order and the
     * count of callbacks are checked.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private IActivityAdapter host;
    /**
     * These are process-wide singletons, so state left by one test would reach the next without
     * the resets in setUp.
     */
    private final SdkAdapter sdkAdapter = SdkAdapter.getInstance();
    private final UserAdapter user = UserAdapter.getInstance();
    private final PayAdapter pay = PayAdapter.getInstance();

    /** An activity whose class name ActivityAdapter leaves alone. */
    public static class SplashActivity extends Activity {
    }

    /**
     * JUnit makes a new test object per test, so the notifiers are replaced here to write into
     * this test's own events list rather than an earlier one.
     */
    @Before
    public void setUp() throws Exception {
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.setInitNotifier(new InitNotifier() {
            public void onSuccess() { events.add("init"); }
            public void onFailed(String message, String trace) { events.add("init failed " + message + "|" + trace); }
        });
        sdk.setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo info) { events.add("login " + info.getUID()); }
            public void onCancel() { events.add("login canceled"); }
            public void onFailed(String message, String trace) { events.add("login failed " + message + "|" + trace); }
        });
        sdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo info) { events.add("switch " + info.getUID()); }
            public void onCancel() { events.add("switch canceled"); }
            public void onFailed(String message, String trace) { events.add("switch failed " + message + "|" + trace); }
        });
        sdk.setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { events.add("logout"); }
            public void onFailed(String message, String trace) { events.add("logout failed " + message); }
        });
        sdk.setExitNotifier(new ExitNotifier() {
            public void onSuccess() { events.add("exit"); }
            public void onFailed(String message, String trace) { events.add("exit failed " + message); }
        });
        sdk.setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extras) {
                events.add("pay " + sdkOrderID + " " + cpOrderID + " " + extras);
            }
            public void onCancel(String cpOrderID) { events.add("pay canceled " + cpOrderID); }
            public void onFailed(String cpOrderID, String message, String trace) {
                events.add("pay failed " + cpOrderID + "|" + message + "|" + trace);
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = a.a().adtActivity();
        // Clears the adapter's own init state. The channel SDK's init flag is cleared separately
        // below.
        sdkAdapter.resetInitState();
        // Clears a paying flag that a pay in an earlier test may have left set.
        // payIsReportedOnTheNextResumeOnly shows that pay results are reported on resume.
        pay.setPaying(false);
        // isInitState is private, so reflection sets it to 0 to make the channel SDK look never
        // initialised.
        field(BstSDKManager.getInstance(), "isInitState").setInt(BstSDKManager.getInstance(), 0);
    }

    @Test
    public void appStartHandsInitToTheChannelsActivityAdapter() {
        // The manifest's application class must be ChannelApplication, and its start must have
        // logged onApplicationInit exactly once at INFO under the tag.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelApplication);
        assertEquals("channel.guojianghuyu", ActivityAdapter.tag);
        assertEquals(List.of("onApplicationInit"), logs(ActivityAdapter.tag, Log.INFO));
        assertEquals(com.example.myapplication.R.string.app_name,
                ActivityAdapter.getResId("app_name", "string"));
        // getResId gives 0, not an exception, for a name with no resource.
        assertEquals(0, ActivityAdapter.getResId("no_such_name", "string"));
    }

    @Test
    public void initNotifiesOnceAndTheSdksFailureIsReported() throws Exception {
        sdkAdapter.init(activity);
        // Channel init answers on the main looper, so right after init() the adapter is not yet
        // initialised.
        assertFalse(sdkAdapter.isInitSuccess());
        idle();
        // A second init gets a second success answer from the channel, yet events holds one init,
        // so success is notified only once.
        sdkAdapter.init(activity);
        idle();
        assertTrue(sdkAdapter.isInitSuccess());
        // A failure answer after success is still reported, with an empty message and trace, which
        // gives "init failed |".
        sdkCallback().sdk_init_fail();
        assertEquals(List.of("init", "init failed |"), events);
    }

    @Test
    public void loginBeforeInitRunsOnceAfterInitSucceeds() {
        user.login(activity);
        // Both requests arrive before init succeeds, and after idle only one login follows the
        // init notice.
        user.silenceLogin(activity);
        assertEquals(List.of(), events);
        idle();
        String uid = user.getUserInfo(activity).getUID();
        assertEquals(List.of("init", "login " + uid), events);
    }

    @Test
    public void initFailureDropsTheQueuedLogin() throws Exception {
        user.login(activity);
        // A failure answer that comes before the posted success drops the login queued above.
        sdkCallback().sdk_init_fail();
        idle(); // the channel SDK's own answer still comes: init succeeds, the dropped login stays dropped
        assertEquals(List.of("init failed |", "init"), events);
    }

    @Test
    public void loginTakesTheUidFromTheSdksAnswer() throws Exception {
        initialise();
        GCallback sdk = sdkCallback();
        sdk.sdk_login_success("{\"uid\":\"42\"}");
        assertEquals("42", user.getUserInfo(activity).getUID());
        // An answer that is not JSON becomes the uid as it stands. A login failure is reported as
        // code : 7, a tab, then msg : bad, with an empty trace.
        sdk.sdk_login_success("plain-uid");
        sdk.sdk_login_fail(7, "bad");
        assertEquals(List.of("login 42", "login plain-uid", "login failed code : 7\tmsg : bad|"), events);
    }

    @Test
    public void logoutAndTheSdksReloginSignTheUserOut() throws Exception {
        signIn();
        user.logout(activity);
        // Logout clears the user info, and the events list shows it notified as logout.
        assertNull(user.getUserInfo(activity));
        user.login(activity);
        String uid = user.getUserInfo(activity).getUID();
        // The channel's relogin answer signs the user out the same way and gives a second logout.
        sdkCallback().relogin();
        assertNull(user.getUserInfo(activity));
        assertEquals(List.of("logout", "login " + uid, "logout"), events);
    }

    @Test
    public void switchAccountReportsEachOutcome() {
        user.switchAccountSuccessed(activity, "7", "name", "token");
        assertEquals("7", user.getUserInfo(activity).getUID());
        // A null failure message comes out as an empty string, so the event reads "switch failed
        // |".
        user.switchAccountFailed(null);
        user.switchAccountCanceled();
        assertEquals(List.of("switch 7", "switch failed |", "switch canceled"), events);
    }

    @Test
    public void roleReportEventIsSubmitThenFirstAfterLoginThenOther() {
        signIn();
        // true gives event 2. The first false after login gives event 1 and the next one gives
        // event 3, even for an empty role.
        user.setGameRoleInfo(activity, role(), true);
        user.setGameRoleInfo(activity, role(), false);
        // An empty role is still uploaded, with a null id and name, and CheckGameRoleInfo names
        // all five fields in one warning.
        user.setGameRoleInfo(activity, new GameRoleInfo(), false);
        assertEquals(List.of("SdkUploadGameRoleInfo role 10001 Hero event 2",
                "SdkUploadGameRoleInfo role 10001 Hero event 1",
                "SdkUploadGameRoleInfo role null null event 3"), logs(SDK_TAG, Log.INFO));
        assertEquals(List.of("CheckGameRoleInfo: empty required fields: serverID serverName gameRoleID"
                + " gameRoleName gameRoleLevel"), logs(ActivityAdapter.tag, Log.WARN));
    }

    @Test
    public void payIsReportedOnTheNextResumeOnly() {
        initialise();
        pay.pay(activity, "1215001", PARAMS, order("cp-9", 60), role());
        // The channel gets cp-1 and 6.0 from PARAMS, while the order says cp-9.
        assertEquals(List.of("SdkShowRecharge cporder cp-1 amount 6.0 timestamp 1700000000 sign ab"),
                logs(SDK_TAG, Log.INFO));
        assertEquals(List.of(), events);
        // The result is held until the next resume. The second resume adds nothing, and the
        // channel's recharge-fail answer adds no event either.
        host.onResume(activity);
        host.onResume(activity);
        assertEquals(List.of("pay 1215001 cp-9 extras-cp-9"), events);
        assertEquals("60gems", pay.getGoodsDes());
        assertTrue(pay.getCallbackURL().endsWith("/1215/guojianghuyu-demo"));
        pay.pay(activity, "1215002", PARAMS, order("cp-8", 1), role());
        // With count 1 the description is the goods name alone, whereas count 60 gave 60gems
        // above.
        assertEquals("gems", pay.getGoodsDes());
    }

    @Test
    public void payFailsWithoutOrderOnAForeignOrderIdAndWithoutRole() {
        initialise();
        // A null order fails at once. remove(0) takes that event off, so the indexes below start
        // with the next failures.
        pay.pay(activity, "1215001", PARAMS, null, role());
        assertTrue(events.remove(0).endsWith("|没有订单信息|"));
        // With the order ID 99001, the failure, 订单生成失败 for cp-2, is reported on the next resume.
        pay.pay(activity, "99001", PARAMS, order("cp-2", 1), role());
        host.onResume(activity);
        // A null role still reaches the role check, which logs a warning. The pay then fails with
        // the JVM's NullPointerException message as the reason.
        pay.pay(activity, "1215003", PARAMS, order("cp-3", 1), null);
        assertEquals("pay failed cp-2|订单生成失败|", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("pay failed cp-3|Cannot invoke"));
        assertEquals(2, events.size());
        assertEquals(List.of("CheckGameRoleInfo: gameRoleInfo is null"), logs(ActivityAdapter.tag, Log.WARN));
    }

    @Test
    public void payParamsSkipAPartWithoutValue() {
        initialise();
        // "amount" without = and "app_id=" with an empty value are both skipped. The logged amount
        // 6.0 matches the OrderInfo's amount, since the string gives none.
        pay.pay(activity, "1215004", "amount&app_id=&cporder=cp-5&timestamp=7&sign=s", order("cp-5", 1), role());
        assertEquals(List.of("SdkShowRecharge cporder cp-5 amount 6.0 timestamp 7 sign s"), logs(SDK_TAG, Log.INFO));
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyRebindsOnTheNextCreate() {
        initialise();
        host.onStart(activity);
        host.onResume(activity);
        host.onPause(activity);
        host.onStop(activity);
        host.onRestart(activity);
        host.onNewIntent(new Intent());
        host.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        host.onRequestPermissionsResult(1, new String[0], new int[0]);
        // onConfigurationChanged reaches the channel as onActivityConfigurationChanged.
        host.onConfigurationChanged(new Configuration());
        host.onWindowFocusChanged(true);
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onActivityResult", "onRequestPermissionsResult", "onActivityConfigurationChanged",
                "onWindowFocusChanged"), logs(SDK_TAG, Log.INFO));

        // Destroying a SplashActivity leaves init in place. Only destroying the other activity
        // resets it and unbinds the channel SDK.
        host.onDestroy(new SplashActivity());
        assertTrue(sdkAdapter.isInitSuccess());
        host.onDestroy(activity);
        assertFalse(sdkAdapter.isInitSuccess());
        assertNull(BstSDKManager.getInstance().getActivity());
        // Creating a SplashActivity does not init again. Creating another activity does, and binds
        // it once the looper runs.
        host.onCreate(new SplashActivity());
        assertFalse(sdkAdapter.isInitSuccess());
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        host.onCreate(next);
        idle();
        assertTrue(sdkAdapter.isInitSuccess());
        assertSame(next, BstSDKManager.getInstance().getActivity());
        // That re-init after destroy sends no init notice.
        assertEquals(List.of(), events);
    }

    @Test
    public void exitNotifiesAndTheNextInitRebinds() throws Exception {
        initialise();
        // exit notifies at once and resets init, so the next init binds the new activity.
        sdkAdapter.exit(activity);
        assertEquals(List.of("exit"), events);
        assertFalse(sdkAdapter.isInitSuccess());
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        sdkAdapter.init(next);
        idle();
        assertTrue(sdkAdapter.isInitSuccess());
        assertSame(next, BstSDKManager.getInstance().getActivity());
        // The channel's own exit answer notifies exit again and leaves the exit dialog flag false.
        sdkCallback().exit_app();
        assertEquals(List.of("exit", "exit"), events);
        assertFalse(sdkAdapter.isShowExitDialog());
    }

    @Test
    public void function105ReportsRealNameAndAge() throws Exception {
        String uid = signIn();
        ExtendAdapter extend = ExtendAdapter.getInstance();
        extend.setAdultChannel(true);
        extend.setAgeChannel(20);
        List<String> results = new ArrayList<>();
        extend.callFunctionWithParamsCallBack(activity, 105, json -> results.add(json.toString()));
        extend.callFunctionWithParamsCallBack(activity, 104, json -> results.add(json.toString()));
        // Function 104 never calls back, so results holds only the 105 answer.
        assertEquals(List.of("{\"uid\":\"" + uid + "\",\"age\":20,\"realName\":true,\"resumeGame\":true,"
                + "\"other\":\"\"}"), results);
        UserInfo info = user.getUserInfo(activity);
        // Real name and age are stored on UserInfo as strings: "1" or "0", and the age in decimal.
        assertEquals("1", field(info, "realName").get(info));
        assertEquals("20", field(info, "age").get(info));

        extend.setAdultChannel(false);
        extend.callFunction(activity, 105);
        assertEquals("0", field(info, "realName").get(info));
        extend.setAgeChannel(12);
        extend.callFunctionWithParams(activity, 105);
        assertEquals("12", field(info, "age").get(info));
        extend.callFunction(activity, 104);
        extend.callFunctionWithParams(activity, 104);
        // Each of the three 104 calls, one with a callback and two without, goes to the plug-in
        // bus as callPlugin 10086.
        assertEquals(3, logs("Extend", Log.INFO).stream().filter(l -> l.startsWith("callPlugin 10086")).count());
        assertTrue(extend.isFunctionSupported(105));
        assertFalse(extend.isFunctionSupported(104));
    }

    @Test
    public void numberHelpersFallBackToTheDefault() {
        assertEquals(12L, Utiles.stringToLong("12", -1));
        assertEquals(12, Utiles.stringToInt("12", -1));
        // A leading space, empty or null text, a non-number and a value too large for long all
        // give the default.
        for (String text : new String[] {" 12", "", null, "x", "99999999999999999999"}) {
            assertEquals(-1L, Utiles.stringToLong(text, -1));
            assertEquals(-1, Utiles.stringToInt(text, -1));
        }
    }

    /**
     * Inits, runs the posted answer, then drops its init event.
     */
    private void initialise() {
        sdkAdapter.init(activity);
        idle();
        events.clear();
    }

    /**
     * Login answers at once after init, so the uid can be read straight away.
     */
    private String signIn() {
        initialise();
        user.login(activity);
        events.clear();
        return user.getUserInfo(activity).getUID();
    }

    /**
     * Runs the tasks posted to the main looper, where the channel's init answer waits.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The callback that the adapter registered with init is private in BstSDKManager, so it is
     * read by reflection to play the channel's answers.
     */
    private static GCallback sdkCallback() throws Exception {
        return (GCallback) field(BstSDKManager.getInstance(), "callback").get(BstSDKManager.getInstance());
    }

    /** The messages logged under a tag at one level, in order. */
    private static List<String> logs(String tag, int level) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type == level)
                .map(l -> l.msg).collect(Collectors.toList());
    }

    private static Field field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("Server 1");
        role.setGameRoleID("10001");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("12");
        return role;
    }

    /**
     * No goods ID is set and the amount is always 6. Extras are "extras-" plus the cp order ID,
     * which the pay success event echoes.
     */
    private static OrderInfo order(String cpOrderID, int count) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderID);
        order.setAmount(6);
        order.setCount(count);
        order.setGoodsName("gems");
        order.setExtrasParams("extras-" + cpOrderID);
        return order;
    }
}
