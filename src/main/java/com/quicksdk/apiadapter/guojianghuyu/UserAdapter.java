/*
 * Maps QuickSDK user calls to the BST SDK and relays user results to QuickSDK notifiers. When BST
 * is not yet initialized, login defers its work through SdkAdapter.initThen. It then rebinds the
 * Activity, clears BST login flags and shows BST's login screen. Login, logout and relogin results
 * arrive later through callbacks registered in SdkAdapter.init, which call the loginSuccessed,
 * loginFailed and logoutSuccessed methods here. userInfo is replaced on login and cleared on
 * logout, and enterGame links a login to the next role report.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.app.Activity;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {

    /**
     * Null until a login or account switch succeeds, and null again after logoutSuccessed;
     * getUserInfo returns it as is.
     */
    private UserInfo userInfo = null;
    private String tag = ActivityAdapter.tag;
    /**
     * Set just before the login screen is shown; the first non-submit setGameRoleInfo clears it
     * and reports event 1.
     */
    private boolean enterGame = false;

    // 静默登录
    public void silenceLogin(Activity activity) {
        // Shows the same BST login screen as login.
        login(activity);
    }

    // 登录
    @Override
    public void login(Activity activity) {
        Log.i(tag, "login, bstInitSuccess=" + SdkAdapter.getInstance().isInitSuccess());
        // Wrapped in a Runnable so it can run now or later from SdkAdapter's success path; an
        // exception at either time is reported as a login failure.
        final Runnable doLogin = () -> {
            try {
                SdkAdapter.getInstance().prepareForLogin(activity);
                enterGame = true;
                BstSDKManager.getInstance().SdkShowLogin();
            } catch (Exception e) {
                ExCollector.reportError(e, ExNode.LOGIN);
                loginFailed(e);
            }
        };

        if (SdkAdapter.getInstance().isInitSuccess()) {
            doLogin.run();
        } else {
            // BST 尚未初始化成功：先初始化，成功后再执行登录。
            Log.i(tag, "BST not ready, init then login");
            // If init fails, the deferred login is dropped and only the init notifier is told; the
            // login notifier receives nothing from this call.
            SdkAdapter.getInstance().initThen(activity, doLogin);
        }
    }

    // 注销
    @Override
    public void logout(Activity activity) {
        Log.d(tag, "logout");
        // Success is not reported here; the logout notifier hears of it only through
        // logoutSuccessed, which the SdkAdapter callbacks call on sdk_logout or relogin.
        try {
            // 游戏通知SDK注销操作

            BstSDKManager.getInstance().SdkLogout();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    // 设置游戏角色信息
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isSubmit) {
        Log.d(tag, "setGameRoleInfo");
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

        GameRoleData bstData = new GameRoleData();

        // 事件类型
        String eventName;
        // Trace: after login, setGameRoleInfo(false) sends 1 and clears enterGame, and a second
        // false call sends 3. A true call sends 2 and leaves enterGame untouched, so a submit
        // right after login does not use up the first-report event.
        if (isSubmit) {
            eventName = "2";
        } else if (enterGame) {
            eventName = "1";
            enterGame = false;
        } else {
            eventName = "3";
        }
        // 游戏服务器号
        bstData.setServerId(gameRoleInfo.getServerID());
        // 服务器名称
        bstData.setServerName(gameRoleInfo.getServerName());
        // 游戏角色唯一标识
        bstData.setRoleId(gameRoleInfo.getGameRoleID());
        // 游戏角色名称
        bstData.setRoleName(gameRoleInfo.getGameRoleName());
        //角色等级
        bstData.setRoleLevel(gameRoleInfo.getGameRoleLevel());
        //角色所在帮派名称
        bstData.setPartyName(gameRoleInfo.getPartyName());
        // 角色所在帮派id
        bstData.setPartyRoleId(gameRoleInfo.getPartyId());
        // 角色所拥有的货币数量
        bstData.setRoleBalance(gameRoleInfo.getGameBalance());
        // 角色所拥有的VIP等级
        bstData.setVipLevel(gameRoleInfo.getVipLevel());
        // 角色的权力
        bstData.setRolePower(gameRoleInfo.getGameRolePower());
        // 角色所属的性别
        bstData.setRoleGender(gameRoleInfo.getGameRoleGender());
        // 该事件的参数
        // "1"    登录后首次上报
        // "2"    isSubmit 为 true
        // "3"    其它
        bstData.setEventName(eventName);
        // 所属职业名称
        bstData.setProfession(gameRoleInfo.getProfession());
        // 所属职业id
        bstData.setProfessionId(gameRoleInfo.getProfessionId());

        // 好友列表
        bstData.setFriendList(gameRoleInfo.getFriendlist());
        // A failure here is not reported to ExCollector or a notifier but rethrown unchecked to
        // the caller.
        try {
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(bstData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 获取已登录用户信息
    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    /**
     * 登录成功
     *
     * @param uid      用户UID
     * @param userName 用户昵称
     * @param token    用户Token
     */
    public void loginSuccessed(Activity activity, String uid, String userName,
            String token) {
        Log.d(tag, "login successed");
        // A new UserInfo replaces the old one, and it goes to Connect.login together with the
        // login notifier rather than notifying it here.
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo,
                QuickSDK.getInstance().getLoginNotifier());
    }

    /**
     * 登录失败
     */
    public void loginFailed(Throwable th) {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(th);
        // getMessage() may be null and is passed through, unlike the String overloads, which turn
        // null into an empty string.
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier()
                    .onFailed(th.getMessage(), "");
        }
    }

    /**
     * 登录失败
     */
    public void loginFailed(String msg) {
        Log.e(tag, "login failed content：" + msg);

        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance()
                    .getLoginNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    /**
     * 登录取消
     */
    public void loginCanceled() {
        Log.d(tag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * 切换账号成功
     *
     * @param uid      用户UID
     * @param userName 用户昵称
     * @param token    用户Token
     */
    public void switchAccountSuccessed(Activity activity, String uid,
            String userName, String token) {
        Log.d(tag, "switchAccount successed");
        // Same as loginSuccessed, but the switch-account notifier is handed to Connect.login.
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance()
                .login(activity, userInfo,
                        QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    /**
     * 切换账号失败
     */
    public void switchAccountFailed(String msg) {
        Log.e(tag, "switchAccount failed content：" + msg);

        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance()
                    .getSwitchAccountNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    /**
     * 切换账号取消
     */
    public void switchAccountCanceled() {
        Log.d(tag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * @Title: logoutSuccessed
     * @Description: 注销成功
     * (void)    返回类型
     */
    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        // Cleared before the notifier is called, so a listener calling getUserInfo sees null.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * @Title: logoutFailed
     * @Description: 用户注销失败
     * (void)    返回类型
     */
    public void logoutFailed(Throwable th) {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(th);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier()
                    .onFailed(th.getMessage(), "");
        }
    }

    /**
     * @Title: logoutFailed
     * @Description: 注销失败
     * (void)    返回类型
     */
    public void logoutFailed(String msg) {
        Log.e(tag, "logout failed content：" + msg);

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
