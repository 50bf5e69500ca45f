/*
 * Wraps one static IWXAPI handle from the WeChat open SDK. regToWx creates and registers it, login
 * and payment requests are sent through it, and unRegister releases the registration.
 */
package net.sytador.common.utils.managers;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinUtil {
	public static IWXAPI API;

	/**
	 * Picks the app id from the package name and returns whether WeChat is installed. Any other
	 * package returns false and leaves API unchanged.
	 */
	public static boolean regToWx(Context context) {
		if(context.getPackageName().equals("net.sytador.shopping.sg")) {
			API = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER_1", true);
			API.registerApp("WECHAT_APP_ID_PLACEHOLDER_1");
			return API.isWXAppInstalled();
		}

		if(context.getPackageName().equals("com.m18.mobile.android")) {
			API = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER_2", true);
			API.registerApp("WECHAT_APP_ID_PLACEHOLDER_2");
			return API.isWXAppInstalled();
		}
		return false;
	}

	/**
	 * Overwrites any handle created earlier.
	 */
	public static void regToWx(Context context, String appId) {
		API = WXAPIFactory.createWXAPI(context, null);
		API.registerApp(appId);
	}

	public static boolean isPaySupport() {
		// False before registration, or when the installed app reports a supported API level below
		// the fixed threshold.
		return (API != null && API.getWXAppSupportAPI() >= 570425345);
	}

	public static void requestLogIn() {
		// Each sender checks API first, so calls made before registration do nothing.
		if(API != null) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "none";
			API.sendReq(req);
		}
	}

	public static void requestPay(PayReq req) {
		if(API != null && req != null) {
			API.sendReq(req);
		}
	}

	public static void unRegister() {
		if(API != null)
			API.unregisterApp();
	}
}
