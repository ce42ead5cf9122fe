/*
 * Dials the customer from an order detail screen, or shows a toast when there is no number to
 * call.
 */
package com.gc.driver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Title:历史订单-拨打电话
 */
final class CallCustomerClickListener implements View.OnClickListener{

	final MyOrderDetailActivity activity;
	CallCustomerClickListener(MyOrderDetailActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Only an eleven-character clientName is treated as a dialable number. Anything shorter or
		// longer, including an empty value, gets the toast instead.
		if (activity.clientName.length() == 11){
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + activity.clientName));
			activity.startActivity(intent);
		}else
			Toast.makeText(activity, "该订单为微信订单", 2000).show();
	}

}
