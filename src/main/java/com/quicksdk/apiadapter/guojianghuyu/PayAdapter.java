/*
 * Runs a payment through BstSDKManager.SdkShowRecharge and reports the outcome to QuickSDK's pay
 * notifier. pay checks the order, sets isPaying, copies the role info into GameRoleData, and
 * parses cporder, timestamp and sign out of the key=value payParams into the SDK's order bean. The
 * order id and order info from the last pay are kept, and getOrderId, paySuccessed and the fail
 * and cancel reporters read them. isPaying is cleared by both payFailed overloads and by
 * ActivityAdapter.onResume, which then calls paySuccessed. Any exception inside pay is reported to
 * ExCollector and then ends in payFailed.
 */
package com.quicksdk.apiadapter.guojianghuyu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * @describe 支付适配器：解析支付参数中的 cporder/timestamp/sign，透传给 SdkShowRecharge。
 */
public class PayAdapter implements IPayAdapter {
	/**
	 * Copied from ActivityAdapter.tag when the singleton is built.
	 */
	private String TAG = ActivityAdapter.tag;
	private OrderInfo orderInfo;
	private String orderID;
	/** 支付进行中标志
	 *     - pay() 时置 true, 支付失败时置 false
	 *     - ActivityAdapter.onResume 检测到时置 false 并补发 paySuccessed */
	private boolean isPaying = false;

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public boolean isPaying() {
		return isPaying;
	}

	public void setPaying(boolean paying) {
		isPaying = paying;
	}

	@Override
	public void charge(Activity activity, final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
	}

	@Override
	public String getPayParams() {
		return null;
	}

	/**
	 * 支付
	 *
	 * @param activity
	 * @param orderId       订单id
	 * @param payParams     支付参数，形如 key=value&key=value
	 * @param orderInfo     订单参数
	 * @param gameRoleInfo  游戏角色信息
	 */
	@Override
	public void pay(Activity activity,String orderId, String payParams,
					OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(TAG, "pay");
		// Fails before isPaying is set. payFailed(String) tolerates the null order info and
		// reports an empty order id.
		if (orderInfo == null) {
			Log.e(TAG, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		// Set before the remaining checks; each failure path below goes through payFailed, which
		// clears it again.
		isPaying = true;
		this.orderID = orderId;
		this.orderInfo = orderInfo;
		try {
			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
			int channelType = AppConfig.getInstance().getChannelType();
			// getOrderId prefers the orderId argument and falls back to the order's cpOrderID.
			// With channel type 123, an id such as "123456" passes, while "45…" or an empty id
			// fails.
			if (TextUtils.isEmpty(getOrderId()) || !getOrderId().startsWith("" + channelType)) {
				payFailed("订单生成失败");
				return;
			}
			GameRoleData gameRoleData = new GameRoleData();
			gameRoleData.setServerId(gameRoleInfo.getServerID());
			gameRoleData.setServerName(gameRoleInfo.getServerName());
			gameRoleData.setRoleId(gameRoleInfo.getGameRoleID());
			gameRoleData.setRoleName(gameRoleInfo.getGameRoleName());
			gameRoleData.setRoleLevel(gameRoleInfo.getGameRoleLevel());
			gameRoleData.setRoleBalance(gameRoleInfo.getGameBalance());
			gameRoleData.setPartyRoleId(gameRoleInfo.getPartyId());
			gameRoleData.setRolePower(gameRoleInfo.getGameRolePower());
			gameRoleData.setVipLevel(gameRoleInfo.getVipLevel());
			gameRoleData.setRoleGender(gameRoleInfo.getGameRoleGender());
			gameRoleData.setPartyName(gameRoleInfo.getPartyName());
			gameRoleData.setProfessionId(gameRoleInfo.getProfessionId());
			gameRoleData.setProfession(gameRoleInfo.getProfession());
			gameRoleData.setFriendList(gameRoleInfo.getFriendlist());
			gameRoleData.setEventName("4");

			String amount = "";
			String app_id = "";
			String cporder = "";
			String timestamp = "";
			String uid = "";
			String sign = "";
			Log.d(TAG, "pay: " + payParams);
			// Each &-separated pair is split on '='. The value is the text between the first and
			// second '=', so a value containing '=' keeps only its first part. A pair with no '='
			// and a non-empty key throws inside the inner try and is only logged. Unknown keys are
			// ignored and missing keys stay "". For example, "cporder=A1&timestamp=99&sign=xy"
			// gives A1, 99 and xy. A null payParams throws to the outer catch.
			for (String str : payParams.split("&")) {
				try {
					String param = str.split("=")[0];
					if (param.equals("amount")) {
						amount = str.split("=")[1];
					} else if (param.equals("app_id")) {
						app_id = str.split("=")[1];
					} else if (param.equals("cporder")) {
						cporder = str.split("=")[1];
					} else if (param.equals("timestamp")) {
						timestamp = str.split("=")[1];
					} else if (param.equals("uid")) {
						uid = str.split("=")[1];
					} else if (param.equals("sign")) {
						sign = str.split("=")[1];
					}
				} catch (Exception e) {
					Log.e(TAG, "pay: " + str + "\t" + e.toString());
				}
			}
			Log.d(TAG, "pay: amount == " + amount);
			Log.d(TAG, "pay: cporder == " + cporder);
			Log.d(TAG, "pay: timestamp == " + timestamp);
			Log.d(TAG, "pay: sign == " + sign);

			com.bstsdk.usrcck.model.OrderInfo paramsBean = new com.bstsdk.usrcck.model.OrderInfo();
			paramsBean.setCpOrderID(cporder);
			paramsBean.setAmount(Double.valueOf(orderInfo.getAmount()));
			paramsBean.setCount(orderInfo.getCount());
			paramsBean.setGoodsID(orderInfo.getGoodsID());
			paramsBean.setGoodsName(orderInfo.getGoodsName());
			paramsBean.setGoodsDesc(orderInfo.getGoodsDesc());
			// cporder is also passed as the extras parameter, so it goes to the SDK twice.
			paramsBean.setExtrasParams(cporder);

			try {
				BstSDKManager.getInstance().SdkShowRecharge(gameRoleData, paramsBean, timestamp,sign);
			} catch (Exception e) {
				// The wrapped exception reaches the outer catch below, so it is still reported and
				// ends in payFailed, whose message becomes the cause's toString.
				throw new RuntimeException(e);
			}
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	/**
	 * Count 1 gives just the goods name, and count 5 gives "5" plus the name. This needs orderInfo
	 * from an earlier pay.
	 */
	public String getGoodsDes() {
		return (orderInfo.getCount() == 1 ? "" : "" + orderInfo.getCount())
				+ orderInfo.getGoodsName();
	}

	public String getOrderId() {
		// An empty or null stored id falls back to the order's cpOrderID, which requires orderInfo
		// to be set.
		if (TextUtils.isEmpty(orderID)) {
			return orderInfo.getCpOrderID();
		} else {
			return orderID;
		}
	}

	/**
	 * 获取服务器回调地址
	 */
	public String getCallbackURL() {
		//用来告诉游戏此渠道服务器回调地址
		StringBuilder callbackUrl = new StringBuilder();
		// Builds the address from a fixed prefix, then the channel type, "/", and the product
		// code.
		callbackUrl.append("http://callback.sdk.quicksdk.net/callback/");
		callbackUrl.append(AppConfig.getInstance().getChannelType()).append("/");
		callbackUrl.append(AppConfig.getInstance().getProductCode());
		return callbackUrl.toString();
	}

	/**
	 * 调用SDK的支付回调
	 */
	public void paySuccessed() {
		Log.d(TAG, "pay success");
		// Does nothing when no notifier is registered. It reports the stored SDK order id with the
		// stored order's cp order id and extras. isPaying is left to the caller to clear.
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onSuccess(orderID, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}
	}

	/**
	 * 调用SDK的支付回调
	 *
	 * @param error
	 */
	public void payFailed(Throwable error) {
		Log.e(TAG, "pay failed");
		// Clears the flag before notifying; the reported message is the throwable's getMessage and
		// may be null.
		isPaying = false;
		SdkAdapter.printThrowableInfo(error);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), error.getMessage(), "");
		}
	}

	/**
	 * 调用SDK的支付回调
	 *
	 * @param error
	 */
	public void payFailed(String error) {
		Log.e(TAG, "pay failed: " + error);
		isPaying = false;
		// Null order info and a null error are both reported as empty strings, which is why this
		// overload is the one used before an order is stored.
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(),
							error == null ? "" : error, "");
		}
	}

	/**
	 * 调用SDK的支付回调
	 */
	public void payCanceled() {
		Log.d(TAG, "pay canceled");
		// Reports the stored cp order id, or "" when no order has been stored yet.
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo == null ? "" : orderInfo.getCpOrderID());
		}
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

}
