/*
 * Receives the WeChat Pay result and, on success, confirms it with the server through
 * PayVerifyTask. Its package-private fields are the state that this task and its dialog listeners
 * share: prefs, the loading and pay dialogs, the fixed price, the version name and the URL
 * builder. A result can arrive in onCreate, or in onNewIntent for an instance that is already
 * running; both paths pass the intent to the SDK, which then calls onResp.
 */
package com.gc.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.gc.driver.R;
import com.gc.driver.components.CustomDialog;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.pay.PayLauncher;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


	private IWXAPI wxApi;
	String versionName = "";
	LoadingDialog loadingDialog;
	PrefsStore prefs;
	CustomDialog payDialog;
	String price;     
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		prefs = new PrefsStore(this);
		loadingDialog = LoadingDialog.create(this);
		price = "120.00";   
		try {
			// If the lookup fails, versionName keeps its default and onCreate carries on.
			versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		wxApi = WXAPIFactory.createWXAPI(this, "WX_PAY_APP_ID_PLACEHOLDER");
		wxApi.handleIntent(getIntent(), this);   
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this intent instead of the one that first
		// started the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) { 
		// Only responses of type 5 are handled; any other type is ignored and the activity stays
		// open.
		if(resp.getType() == 5){ 
			switch (resp.errCode) {
			case 0:
				// Code 0 does not finish the activity here; the verify task decides what happens
				// next from the server reply.
				Toast.makeText(getApplicationContext(), "支付成功", 2000).show();
				System.out.println("支付成功");
				//支付成功后   验证是否已经成功支付
				new PayVerifyTask(this).execute(urlDriver.getOrderUrl(
						PayLauncher.orderNo, price, prefs
						.getString("driverID")));
				break;
			// Each failure code shows its own toast and closes the activity without any server
			// check.
			case -1:
				Toast.makeText(getApplicationContext(), "支付失败", 2000).show();
				this.finish();
				break;
			case -2:  
				Toast.makeText(getApplicationContext(), "交易取消", 2000).show();
				this.finish();
				break;  
			case -3:
				Toast.makeText(getApplicationContext(), "发送失败", 2000).show();
				this.finish();
				break;
			case -4:
				Toast.makeText(getApplicationContext(), "认证被否决", 2000).show();
				this.finish();
				break;
			case -5:
				Toast.makeText(getApplicationContext(), "不支持错误", 2000).show();
				this.finish();
				break;
			}
		}
	}
}
