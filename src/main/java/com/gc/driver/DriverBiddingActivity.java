/*
 * Shows a pushed bidding order's start and end, and lets the driver enter a price and confirm it.
 * onResume builds the route labels from the static ApiConstants.biddingStart and biddingEnd, so
 * these must be set before the screen resumes. Tapping the bid button opens a ConfirmCashDialog
 * showing the price in yuan. Its OK button hands the price to BiddingSubmitListener, and its
 * cancel button routes back into onClick.
 */
package com.gc.driver;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.components.ConfirmCashDialog;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.util.ApiConstants;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

/**
 * 实时抢单：显示推送的竞价单，输入报价并提交
 */
public class DriverBiddingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so each onCreate overwrites it and any reader sees the most recently created
	 * screen's view.
	 */
	static EditText priceEdit;
	static PrefsStore prefs;
	private TextView startText, endText;
	ConfirmCashDialog confirmDialog;
	BiddingResultDialog dialog;
	LoadingDialog loadingDialog;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();

	/**
	 * The argument is not used; the coordinates come from the static prefs, so this returns
	 * nothing useful before onCreate has set prefs.
	 */
	static String[] getLocation(DriverBiddingActivity activity) {
		return new String[]{prefs.getString("latitude"), prefs.getString("longitude")};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_bidding);
		prefs = new PrefsStore(this);
		startText = (TextView) findViewById(R.id.txt_start);
		endText = (TextView) findViewById(R.id.txt_end);
		priceEdit = (EditText) findViewById(R.id.edt_price);
		priceEdit.addTextChangedListener(new PriceInputWatcher(this));
		findViewById(R.id.btn_bid).setOnClickListener(this);
		loadingDialog = LoadingDialog.create(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 推送的起点、终点
		startText.setText(getResources().getString(R.string.tag_start) + ApiConstants.biddingStart);
		endText.setText(getResources().getString(R.string.tag_end) + ApiConstants.biddingEnd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_bid:
				String price = priceEdit.getText().toString().trim();
				confirmDialog = new ConfirmCashDialog(this);
				// For an entry of "35", the dialog reads "35" followed by the txt_yuan string; the
				// trimmed text is passed on unchecked.
				confirmDialog.getCountText().setText(price + getResources().getString(R.string.txt_yuan));
				confirmDialog.getOkButton().setOnClickListener(new BiddingSubmitListener(this, price));
				// This activity is the cancel listener, so the txt_cancel case below handles the
				// click only if the cancel button carries that id.
				confirmDialog.getCancelButton().setOnClickListener(this);
				confirmDialog.show();
				break;
			case R.id.txt_cancel:
				// confirmDialog is only assigned in the bid case, so this branch relies on a
				// dialog having been opened first.
				confirmDialog.dismiss();
				break;
		}
	}
}
