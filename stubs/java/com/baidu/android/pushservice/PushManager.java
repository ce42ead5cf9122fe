// Stand-in for Baidu Push's PushManager. The push service is another host: startWork binds at once, keeping
// one user id and channel id per app (in prefs "baidu_pushservice"), and broadcasts ACTION_RECEIVE to the
// app's package; the channel counts as connected and enabled unless stopWork was called.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public final class PushManager {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("baidu_pushservice", Context.MODE_PRIVATE);
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences p = prefs(context);
		Random random = new Random();
		String userId = p.getString("user_id", null), channelId = p.getString("channel_id", null);
		if (userId == null) userId = String.valueOf(100000000000000000L + (random.nextLong() & Long.MAX_VALUE) % 800000000000000000L);
		if (channelId == null) channelId = String.valueOf(1000000000000000000L + (random.nextLong() & Long.MAX_VALUE) % 8000000000000000000L);
		p.edit().putString("user_id", userId).putString("channel_id", channelId).putBoolean("stopped", false).apply();
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra("error_code", 0);
		intent.putExtra("app_id", String.valueOf(apiKey == null ? 0 : apiKey.hashCode() & 0x7fffffff));
		intent.putExtra("user_id", userId);
		intent.putExtra("channel_id", channelId);
		intent.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean("stopped", true).apply();
	}

	public static void resumeWork(Context context) {
		prefs(context).edit().putBoolean("stopped", false).apply();
	}

	public static boolean isPushEnabled(Context context) {
		return !prefs(context).getBoolean("stopped", false);
	}

	public static boolean isConnected(Context context) {
		return isPushEnabled(context);
	}
}
