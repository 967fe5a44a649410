package com.quicksdk.apiadapter.guojianghuyu;

import android.content.Context;

import com.bstsdk.usrcck.BstApp;
import com.quicksdk.utility.AppConfig;
import com.quicksdk.utility.a;

/**
 * @describe lib Application: AppConfig init + dispatch onApplicationInit.
 *          onApplicationInit 在 super.onCreate() 之后，AppConfig.init 在 attachBaseContext 头部。
 */
public class ChannelApplication extends BstApp {

    @Override
    public void attachBaseContext(Context base) {
        AppConfig.getInstance().init(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a.a().adtActivity().onApplicationInit(this);
    }
}
