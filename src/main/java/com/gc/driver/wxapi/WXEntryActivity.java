/*
 * Receives WeChat SDK callbacks that report the outcome of a share. onCreate builds and registers
 * the API object and hands the launching intent to handleIntent, which calls back onReq or onResp.
 * onResp shows a toast for the result and closes the activity.
 */
package com.gc.driver.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.gc.driver.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI wxApi;
	Context context; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
		context=this;
		wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
		wxApi.registerApp("WX_REGISTER_APP_ID_PLACEHOLDER");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only the denied, cancelled and success codes show a toast and finish; any other code
		// leaves the activity open.
		switch (resp.errCode) {		
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			finish();
			break;
		}
	}

}
