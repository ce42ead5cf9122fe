/*
 * Runs the blocking AliPay pay call off the UI thread, stores its result string on the activity,
 * and posts it to the activity's handler.
 */
package com.gc.driver;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class AliPayThread extends Thread {
	
	final DriverPayActivity activity;
	private final String payInfo;
	
	AliPayThread(final DriverPayActivity activity, final String info) {
		this.activity = activity;
		payInfo = info;
	}

	@Override
	public final void run() {
		// 构造AliPay 对象
		final AliPay alipay = new AliPay(activity, activity.handler);
		// 调用支付接口，获取支付结果
		activity.orderInfo = alipay.pay(payInfo);
		final Message msg = new Message();
		// Code 1 is the case PayHandler parses as an Alipay result and checks for status 9000.
		msg.what = 1;
		msg.obj = activity.orderInfo;
		activity.handler.sendMessage(msg);
	}

}
