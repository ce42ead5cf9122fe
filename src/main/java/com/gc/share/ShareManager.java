/*
 * Shares the app's download link: shareToWeChat sends it as a web page card to a WeChat chat,
 * while shareToQQ and shareToSms send the share text followed by the link.
 */
package com.gc.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gc.driver.R;
import com.gc.gclibrary.MyUrlDriver;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 推荐给好友：微信、QQ、短信分享应用下载地址
 */
public class ShareManager {

	private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

	private final Activity activity;

	private final IWXAPI api;

	public ShareManager(Activity activity) {
		this.activity = activity;
		// The WeChat API is created and registered once per instance, before any sendReq call.
		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);
	}

	/**
	 * 是否已安装微信
	 */
	public boolean isAvailable() {
		return api.isWXAppInstalled();
	}

	private String getShareText() {
		return activity.getString(R.string.share_content) + MyUrlDriver.getApkUrl();
	}

	public void shareToWeChat() {
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(MyUrlDriver.getApkUrl()));
		message.title = activity.getString(R.string.app_name);
		message.description = activity.getString(R.string.share_content);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each request its own transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	public void shareToQQ() {
		// setPackage limits the chooser to targets inside the QQ app.
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
				.putExtra(Intent.EXTRA_TEXT, getShareText());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
	}

	public void shareToSms() {
		// "smsto:" with no number opens a messaging app with only the body filled in.
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", getShareText()));
	}
}
