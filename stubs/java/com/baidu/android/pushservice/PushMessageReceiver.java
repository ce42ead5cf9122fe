// Stand-in for Baidu Push's PushMessageReceiver: turns the push service's broadcasts into onBind / onMessage.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only bind and message callbacks exist here; Baidu's receiver also declares unbind, tag and
 * notification-click callbacks.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PushConstants.ACTION_RECEIVE.equals(intent.getAction())) {
			onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("app_id"),
					intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
					intent.getStringExtra("request_id"));
		} else if (PushConstants.ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
		}
	}
}
