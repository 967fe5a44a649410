/*
 * Answers the Extend plugin's function calls, and only function 105 (real-name and age info) is
 * supported. Real-name status and age are pushed in from outside through the two setters and
 * default to not verified and -1. For 105, every entry point runs getVerifiedInfo, but only the
 * callback variant passes a callback. That method snapshots both values, sends them as JSON to the
 * callback, writes them onto UserAdapter's user info, and then calls the Extend plugin with code
 * 10086 and that user info.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe Extend插件的实现类（功能 105：实名与年龄信息）
 */
public class ExtendAdapter implements IExtendAdapter{
	private final String tag = ActivityAdapter.tag;
	private boolean adultChannel = false;        // 实名认证: false=未认证, true=已认证
	/**
	 * Stays -1 until setAgeChannel is called, and -1 is then reported as is.
	 */
	private int ageChannel=-1;

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	public void setAdultChannel(boolean isAdult) {
		this.adultChannel = isAdult;
		Log.d(tag, "adultChannel=======" + isAdult);
	}

	public void setAgeChannel(int age) {
		this.ageChannel = age;
		Log.d(tag, "ageChannel=======" + age);
	}

	@Override
	public String callFunction(Activity activity, int funcType) {
		Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		switch (funcType) {
			case 105:
				getVerifiedInfo(activity,null);
				break;
			default:
				break;
		}
		// Returns an empty string for every function type, supported or not.
		return "";
	}

	@Override
	public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
		Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		switch (funcType){
			case 105:
				getVerifiedInfo(activity,null);
				break;
			default:
				break;
		}
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
		Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		switch (funcType){
			case 105:
				getVerifiedInfo(activity,callBack);
				break;
			default:
				break;
		}
	}



	@Override
	public boolean isFunctionSupported(int funcType) {
		Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcType);
		// Only 105 yields true; every other type falls through to false.
		boolean isSupportedFlag = false;
		switch (funcType) {
			case 105:
				isSupportedFlag = true;
				break;
			default:
				break;
		}
		return isSupportedFlag;
	}
	/**
	 * 汇总实名与年龄信息，回调给调用方，并写入用户信息后通知 Extend 插件
	 * @param callBack 可为 null
	 */
	private void getVerifiedInfo(Activity activity,BaseCallBack callBack) {
		JSONObject jsonObj = new JSONObject();
		// Both values are read once, so the callback and the stored user info see the same pair
		// even if a setter runs meanwhile.
		boolean isReal=adultChannel;
		int age=ageChannel;
		// For a verified age of 18, the JSON is
		// {"uid":…,"age":18,"realName":true,"resumeGame":true,"other":""}. A JSONException is
		// swallowed, so any keys after the failing put are simply missing.
		try {
			jsonObj.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
			jsonObj.put("age", age);
			jsonObj.put("realName", isReal);
			jsonObj.put("resumeGame", true);
			jsonObj.put("other", "");
		} catch (JSONException e) {
		}
		if (callBack != null) {
			Log.d(tag, jsonObj.toString());
			callBack.onSuccess(jsonObj);
		}
		// Stores real-name status as "1" or "0" and age as decimal text, for example -1 becomes
		// "-1". getUserInfo(activity) is fetched again for each call here.
		UserAdapter.getInstance().getUserInfo(activity).setRealName(isReal?"1":"0");
		UserAdapter.getInstance().getUserInfo(activity).setAge(age+"");
		Extend.getInstance().callPlugin(activity,10086, UserAdapter.getInstance().getUserInfo(activity));
	}
}
