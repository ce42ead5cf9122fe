/*
 * Handles Baidu push callbacks. onBind stores the push user and channel IDs only when binding
 * succeeds. onMessage parses the JSON twice with Gson: first as a generic Map to read "type", then
 * as MyBiddingInfo. For bidding messages, the route, bidding number and four coordinates are
 * passed as extras to a DriverMainActivity it starts.
 */
package com.gc.driver;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.gc.driver.pojo.MyBiddingInfo;
import com.gc.driver.util.PrefsStore;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 百度推送接收者：绑定结果保存userID和channelID，抢单消息打开主界面
 */
public class DriverPushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
		if (errorCode == 0) {// 绑定成功才保存
			PrefsStore prefs = new PrefsStore(context);
			prefs.putString("userID", userId);
			prefs.putString("channelID", channelId);
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		Gson gson = new Gson();
		// A message without a "type" key gives null, which fails this check, so only bidding
		// messages open a screen and all others are dropped.
		if ("bidding".equals(gson.fromJson(message, Map.class).get("type"))) {
			MyBiddingInfo info = gson.fromJson(message, MyBiddingInfo.class);
			Intent intent = new Intent(context, DriverMainActivity.class);
			// The context here is not an activity, and starting an activity from a non-activity
			// context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", "bidding");
			intent.putExtra("biddingStart", info.getOriginating());
			intent.putExtra("biddingEnd", info.getPurpose());
			intent.putExtra("biddingNo", info.getBiddingNo());
			intent.putExtra("XPoint", info.getXPoint());
			intent.putExtra("YPoint", info.getYPoint());
			intent.putExtra("MXPoint", info.getMXPoint());
			intent.putExtra("MYPoint", info.getMYPoint());
			context.startActivity(intent);
		}
	}

}
