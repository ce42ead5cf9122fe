// Stand-in for the WeChat SDK's WXAPIFactory and the WeChat host app (billing): a pay request is answered unpaid (-2) unless a test calls setPaidForTest(true); a share is answered OK.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import stubs.PaymentNotify;

public class WXAPIFactory {

	private static boolean paid;

	/** 只供测试调用：让微信支付答“已支付” */
	public static void setPaidForTest(final boolean value) {
		paid = value;
	}

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new Api(context);
	}

	public static IWXAPI createWXAPI(final Context context, final String appId, final boolean checkSignature) {
		return new Api(context);
	}

	private static final class Api implements IWXAPI {

		private final Context context;

		Api(final Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(final String appId) {
			return true;
		}

		/**
		 * Always true, unlike the WeChat SDK, which checks the device.
		 */
		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean handleIntent(final Intent intent, final IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra("wx_command")) {
				return false;
			}
			final BaseResp resp;
			if (intent.getIntExtra("wx_command", 0) == ConstantsAPI.COMMAND_PAY_BY_WX) {
				resp = new PayResp();
				((PayResp) resp).prepayId = intent.getStringExtra("wx_prepayId");
			} else {
				resp = new SendMessageToWX.Resp();
			}
			resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ErrCode.ERR_COMM);
			resp.transaction = intent.getStringExtra("wx_transaction");
			handler.onResp(resp);
			return true;
		}

		/**
		 * Instead of opening WeChat, starts the app's own wxapi entry activity at once with the
		 * result in extras, which handleIntent reads back; a paid request first calls
		 * PaymentNotify.notifyPaid off the main thread.
		 */
		@Override
		public boolean sendReq(final BaseReq req) {
			final Intent intent = new Intent();
			intent.putExtra("wx_command", req.getType());
			intent.putExtra("wx_transaction", req.transaction);
			if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (!(req instanceof PayReq)) {
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
				intent.putExtra("wx_errCode", BaseResp.ErrCode.ERR_OK);
				context.startActivity(intent);
				return true;
			}
			final String prepayId = ((PayReq) req).prepayId;
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra("wx_prepayId", prepayId);
			if (!paid) {
				intent.putExtra("wx_errCode", BaseResp.ErrCode.ERR_USER_CANCEL);
				context.startActivity(intent);
				return true;
			}
			intent.putExtra("wx_errCode", BaseResp.ErrCode.ERR_OK);
			new Thread() {
				@Override
				public void run() {
					PaymentNotify.notifyPaid(prepayId);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							context.startActivity(intent);
						}
					});
				}
			}.start();
			return true;
		}
	}

}
