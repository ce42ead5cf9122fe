/*
 * Click handler that opens the disclaimer screen of the activity held by the pager adapter.
 */
package com.gc.driver;

import android.view.View;

// 查看用户协议
final class AgreementClickListener implements View.OnClickListener {
	final FunctionMemoPagerAdapter adapter;

	AgreementClickListener(FunctionMemoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.showDisclaimer();
	}
}
