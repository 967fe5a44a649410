package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Stand-in for the host framework that loads this plug-in (not to be had here): plain, called members only. */
public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();

    void pay(Activity activity, String orderId, String payParams, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
