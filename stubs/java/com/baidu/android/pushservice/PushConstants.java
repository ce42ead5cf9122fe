// Stand-in for Baidu Push's PushConstants.
package com.baidu.android.pushservice;

public final class PushConstants {
	public static final int LOGIN_TYPE_API_KEY = 0;
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
}
