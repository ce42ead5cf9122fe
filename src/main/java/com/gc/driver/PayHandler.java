/*
 * Handles payment messages on the handler's thread: code 1 carries an Alipay result string, 2 a
 * result whose memo is toasted, and 3 starts UnionPay with activity.memo. The message obj is
 * parsed as a PayResult before the switch, whatever the code.
 */
package com.gc.driver;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gc.driver.alipay.PayResult;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 此Handler用于处理线程通信
 */
final class PayHandler extends Handler {

	final DriverPayActivity activity;

	PayHandler(final DriverPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final PayResult payResult = new PayResult((String) msg.obj);
		String resultStatus;
		switch (msg.what) {
			case 1 :
				resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (resultStatus.equals("9000")) {
					// 获取交易状态
					new PayResultTask(activity, (byte) 0).execute(activity.urlDriver.getOrderUrl(activity.tradeNo, activity.price, DriverPayActivity.prefs.get("driverID")));
				}
			case 2 : {
				Toast.makeText(activity, payResult.getMemo(), Toast.LENGTH_SHORT).show();
				break;
			}
			case 3 : {
				try {
					// 启动银联支付
					UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, activity.memo, "00");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			default :
				break;
		}
	}

}
