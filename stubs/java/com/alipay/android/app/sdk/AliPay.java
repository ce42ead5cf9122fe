// Stand-in for the Alipay mobile SDK's AliPay (billing): answers unpaid (6001) unless a test calls setPaidForTest(true).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;
import stubs.PaymentNotify;

public class AliPay {

	private static boolean paid;

	public AliPay(final Activity activity, final Handler handler) {
	}

	/** 只供测试调用：让支付答“已支付” */
	public static void setPaidForTest(final boolean value) {
		paid = value;
	}

	/** 阻塞调用（在工作线程上），返回 resultStatus={..};memo={..};result={..} */
	public String pay(final String orderInfo) {
		if (!paid) {
			return "resultStatus={6001};memo={用户取消};result={}";
		}
		final String key = "out_trade_no=\"";
		final int start = orderInfo.indexOf(key) + key.length();
		PaymentNotify.notifyPaid(orderInfo.substring(start, orderInfo.indexOf('"', start)));
		return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
	}

}
