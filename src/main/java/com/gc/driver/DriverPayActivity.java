/*
 * Charges a fixed yearly driver fee through one of three paths chosen by payMode, with
 * PayMethodListener attached to the pay-type radio group. Mode 1 runs FetchPayUrlTask and mode 3
 * hands off to PayLauncher. Mode 2 either reports an already stored trade number, or builds and
 * RSA-signs a quoted key=value order string that AliPayThread sends. tradeNo and price are kept in
 * fields so that a successful result can be reported to the server through PayResultTask with the
 * same order number.
 */
package com.gc.driver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.driver.alipay.AlipayConfig;
import com.gc.driver.alipay.RsaSigner;
import com.gc.driver.components.CustomDialog;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DriverPayActivity extends Activity implements View.OnClickListener{
	
	private TextView vipMoneyView;
	private Button backButton;
	Button payButton;
	/**
	 * Values 1, 2 and 3 select the payment paths in onClick; any other value makes the pay button
	 * do nothing.
	 */
	int payMode = 1;
	String price,orderInfo ;
	CustomDialog payHelper;
	private RadioGroup payTypeGroup;
	private String vip;
	String tradeNo ;
	/**
	 * Static so the static buildSubject can read it; each onCreate replaces it with a store built
	 * from the newest instance.
	 */
	static PrefsStore prefs;
	private String versionName = "";
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	LoadingDialog loadingDialog;
	private ActivityHelper appManager = ActivityHelper.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);		
		appManager.addActivity(this);
		prefs = new PrefsStore(this);	
		vip = prefs.getString("vip");
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);			
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}	
		vipMoneyView = (TextView)findViewById(R.id.vip_money);
		
		payTypeGroup = (RadioGroup)findViewById(R.id.payType);
		payTypeGroup.setOnCheckedChangeListener(new PayMethodListener(this));
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		payButton = (Button)findViewById(R.id.btn_pay);
		/*需要上传交易码*/
		if(prefs.getBoolean("needTrade")){
			payButton.setText(R.string.upload_trade);
		}else{
			payButton.setText(R.string.btn_pay);
		}
		payButton.setOnClickListener(this);
		
		loadingDialog = LoadingDialog.create(this);
		// Fixed two-decimal price. It is used both as total_fee in the signed order and in the
		// order report URL.
		price = "120.00";
	}

	static void showToast(DriverPayActivity activity, int id){
		Toast.makeText(activity, activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
	}

	final void showToast(String string){
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent it) {
		super.onActivityResult(requestCode, resultCode, it);
		// A null result intent is ignored. Otherwise pay_result is compared case-insensitively
		// with success, fail and the literal cancle; any other value does nothing.
		if(it!=null){
			String str = it.getExtras().getString("pay_result");		
			if(str.equalsIgnoreCase("success")) {
				PayResultTask payRequest = new PayResultTask(this);
				// Uses the tradeNo saved when the mode-2 order was built, so the report names the
				// order that was paid.
				String orderUrl = urlDriver.getOrderUrl(tradeNo, price,prefs.getString("driverID"));
				payRequest.execute(orderUrl);
			}else if (str.equalsIgnoreCase("fail")) {
				showToast("支付失败！");
			}else if (str.equalsIgnoreCase("cancle")) {
				showToast("取消订单！");
			}
		}
	}
	
	Handler handler = new PayHandler(this);
		
	/**
	 * Reads the static prefs, so onCreate must have run first. The title joins the stored userName
	 * with the current calendar year.
	 */
	static String buildSubject(){
		String title = "司机"+prefs.getString("userName")+"年费("+Calendar.getInstance().get(Calendar.YEAR)+"年度)";
		return title;
	}
	
	String memo="";
	/**
	 * MMddHHmmss gives ten digits, and a random int is appended. Cutting to 15 characters keeps
	 * the first five characters of that number, e.g. -123456789 contributes -1234.
	 */
	static String buildOutTradeNo(){
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss",Locale.CHINESE);
		String key = sdf.format(new Date());
	
		Random r = new Random();
		key += ""+r.nextInt();
		key = key.substring(0, 15);
		Log.d("alipay", "outTradeNo: " + key);
		return key;
	}
	
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.btn_back:
				finish();				
				break;
			case R.id.btn_pay:
				if(payMode==1){
				    new FetchPayUrlTask(this).execute();	
				}else if(payMode==2){	
					// When needTrade is set, a trade number is already stored. It is copied into
					// tradeNo and reported instead of starting a new payment.
					if(prefs.getBoolean("needTrade")){
						PayResultTask payRequest = new PayResultTask(this);
						String orderUrl = urlDriver.getOrderUrl(tradeNo = prefs.getString("tradeNo"), price,prefs.getString("driverID"));
						payRequest.execute(orderUrl);
					}else{
						try {
							// Each field is written as key="value" and joined with &. This exact
							// string is what gets signed below, so field order and quoting must
							// not change between building and signing.
							String info = "partner=" + "\""
									+ AlipayConfig.PARTNER
									+ "\"";
							info += "&out_trade_no=" + "\""
									+ (tradeNo = Calendar.getInstance().get(Calendar.YEAR) + buildOutTradeNo())
									+ "\"";
							info += "&subject=" + "\"" + buildSubject() + "\"";								    
							info += "&body=" + "\"";
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy",Locale.CHINESE);
							// The body is the year, the pay_content text, and the driver id and
							// name, each separated by three spaces.
							info+= sdf.format(new Date())+getResources().getString(R.string.pay_content);
							// Driver Id 
							String driverId = prefs.getString("driverID");
							// Driver Name
							String driverName = prefs.getString("userName");
							// 司机编号
							info += "   "+getResources().getString(R.string.driver_id) + driverId;
							// 司机姓名
							info += "   "+getResources().getString(R.string.driver_name) + driverName;
							info += "\"";
				
							info += "&total_fee=" + "\"" + price
									+ "\"";			
							info += "&notify_url=" + "\""
									+ URLEncoder.encode("http://notify.java.jpxx.org/index.jsp")
									+ "\"";
				
							info += "&service=\"mobile.securitypay.pay\"";
				
							info += "&_input_charset=\"UTF-8\"";
				
							info += "&return_url=\""
									+ URLEncoder.encode("http://m.alipay.com")
									+ "\"";
				
							info += "&payment_type=\"1\"";
				
							info += "&seller_id=" + "\""
									+ AlipayConfig.SELLER
									+ "\"";						
							info += "&it_b_pay=\"1m\"";
							// Only the fields up to it_b_pay are signed; sign and sign_type are
							// appended afterwards and are not part of the signed data.
							String orderData = new String(info);				
							// URL-encoded because the signature is placed inside the quoted sign
							// value of the same &-joined string.
							String sign = URLEncoder.encode(RsaSigner.sign(orderData, AlipayConfig.RSA_PRIVATE));
							info += "&sign=\"" + sign + "\"";						
							info += "&sign_type=\"RSA\"";
							// The payment request runs on its own thread, not on the UI thread.
							AliPayThread aliPayThread = new AliPayThread(this,info);
				       	    aliPayThread.start();
						} catch (Exception e) {
							e.printStackTrace();					
							Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
						}
					}
			    }else if(payMode==3){
			    	new com.gc.driver.pay.PayLauncher(this).launch();
			    }
				break;		
		}		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeActivity(this);
	}
	
	@Override
	protected void onResume() {
		// Checked before super.onResume. After logout clears the version-prefixed flag, returning
		// to this screen closes it.
		if(!prefs.getBoolean(versionName+"isLoginSucceed")){
			finish();
		}
		super.onResume();
	}
}
