/*
 * Builds one warning from the names of the required role fields that are empty, in the order
 * server ID, server name, role ID, role name, role level, each after a space. A null role gets its
 * own warning and nothing else is checked.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * @describe 上报或支付前检查角色信息：信息为空或缺少必填字段时只记录警告，不抛出、不修改。
 */
public class CheckGameRoleInfo {

    public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        if (gameRoleInfo == null) {
            Log.w(ActivityAdapter.tag, "CheckGameRoleInfo: gameRoleInfo is null");
            return;
        }
        StringBuilder missing = new StringBuilder();
        appendIfEmpty(missing, "serverID", gameRoleInfo.getServerID());
        appendIfEmpty(missing, "serverName", gameRoleInfo.getServerName());
        appendIfEmpty(missing, "gameRoleID", gameRoleInfo.getGameRoleID());
        appendIfEmpty(missing, "gameRoleName", gameRoleInfo.getGameRoleName());
        appendIfEmpty(missing, "gameRoleLevel", gameRoleInfo.getGameRoleLevel());
        if (missing.length() > 0) {
            Log.w(ActivityAdapter.tag, "CheckGameRoleInfo: empty required fields:" + missing);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so fields never set on a new GameRoleInfo
     * are named too.
     */
    private static void appendIfEmpty(StringBuilder missing, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            missing.append(' ').append(name);
        }
    }
}
