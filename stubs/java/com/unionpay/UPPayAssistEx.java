// Stand-in for the UnionPay UPPay SDK's UPPayAssistEx (billing): starts the stand-in PayActivity, which answers unpaid unless a test calls setPaidForTest(true).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	private static boolean paid;

	/** 只供测试调用：让支付答“已支付” */
	public static void setPaidForTest(final boolean value) {
		paid = value;
	}

	public static int startPayByJAR(final Activity activity, final Class<?> payActivity, final String spId, final String sysProvider, final String tn, final String mode) {
		final Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		intent.putExtra("paid", paid);
		activity.startActivityForResult(intent, 10);
		return 0;
	}

}
