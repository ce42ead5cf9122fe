/*
 * First registration step. It collects phone, SMS code, password and an optional referrer phone,
 * requests a code through SendCodeTask, and passes the four trimmed values as extras to
 * DriverReg1Activity. Checks in onClick run in order, and each runs only if the previous one
 * passed, so a tap shows at most one error toast. The activity registers with ActivityHelper on
 * creation and removes itself on destroy.
 */
package com.gc.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gc.driver.components.LoadingDialog;
import com.gc.driver.util.ActivityHelper;
import com.gc.gclibrary.MyUrlDriver;

import java.util.Timer;
import java.util.regex.Pattern;

public class DriverReg0Activity extends Activity implements View.OnClickListener
{
		
	EditText phoneInput;
	/**
	 * Static, so it outlives the activity and points at the view from the latest onCreate.
	 */
	public static EditText codeInput;
	private EditText pwdInput;
	private EditText recommendInput;
	Button codeButton,nextButton;
	private Button backButton;
	Timer countdownTimer ;
	private boolean phoneValid,codeValid,pwdValid,recomValid;
	private String phone,code,pwd,recom;
	LoadingDialog loadingDialog;
	int countdown = 60;
	int countTime = 0;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	private ActivityHelper appManager = ActivityHelper.getInstance();
	static boolean isValidPhone(String phone)
	{
		// The whole string must be 11 digits: 1, then a digit from 3 to 8, then nine more. For
		// example, 13812345678 passes, while 12812345678 and the ten-digit 1381234567 fail.
		Pattern p = Pattern.compile("^[1][3-8]\\d{9}");  
		java.util.regex.Matcher m = p.matcher(phone);
		return m.matches();
	}
	
	public final void showToastRes(int id){
        Toast.makeText(this, getResources().getString(id), Toast.LENGTH_SHORT).show();
    }
	
	public final void showToast(CharSequence text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * Bound to this instance when the activity is constructed.
	 */
	Handler countdownHandler = new RegCodeHandler(this);		
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btn_back:
	    	finish();        			
		    break;	
		case R.id.btn_code:
			String phoneNumber = phoneInput.getText().toString().trim();
			// An empty field shows empty_phone and a malformed number shows confirm_tel. Only a
			// valid number moves focus to the code field and sends the SMS request.
			if(!TextUtils.isEmpty(phoneNumber)){
				if(isValidPhone(phoneNumber)){
					codeInput.requestFocus();
					SendCodeTask task = new SendCodeTask(this);
					task.execute(new String[]{urlDriver.getSmsUrl(phoneNumber)});
				}else{
					showToastRes(R.string.confirm_tel);				
				}
			}else{
				showToastRes(R.string.empty_phone);
			}											
            break;		
		case R.id.btn_next:
			// Inputs are trimmed, so a field holding only spaces counts as empty.
			code = codeInput.getText().toString().trim();
			pwd = pwdInput.getText().toString().trim();
			phone = phoneInput.getText().toString().trim();
			recom = recommendInput.getText().toString().trim();
			// 号码
			if(!TextUtils.isEmpty(phone)){
			    if(!isValidPhone(phone)){
			        showToastRes(R.string.confirm_tel);
			        phoneValid = false;				    				   
			    }else{
			    	phoneValid = true;
			    }
			}else{
				showToastRes(R.string.hint_phone);
			    phoneValid = false;	
			}	   
			if(phoneValid){
				// The code is only checked for being non-empty here; its value is not compared
				// with anything in this class.
				if(TextUtils.isEmpty(code)){
					showToastRes(R.string.empty_code);
					codeValid = false;
				}else{					
					codeValid = true;
				}	
				if(codeValid){
					if(TextUtils.isEmpty(pwd)){
						showToastRes(R.string.empty_pwd);
						pwdValid = false;
					}else{
						// Rejects passwords shorter than 4 characters after trimming; there is no
						// upper limit.
						if(pwd.length()<4){
							showToastRes(R.string.error_pwd);
							pwdValid = false;
						}else{
							pwdValid = true;
						}
					}	
					if(pwdValid){
						// The referrer is optional: an empty value passes, and anything else must
						// match the same phone pattern.
						if(TextUtils.isEmpty(recom)){
							recomValid = true;
						}else{
							if(isValidPhone(recom)){
								recomValid = true;
							}else{
								recomValid = false;
								showToastRes(R.string.confirm_recom);
							}
						}
						if(recomValid){
							Intent intent = new Intent();
							intent.putExtra("phone", phone);
							intent.putExtra("code", code);
							intent.putExtra("pwd", pwd);
							// An empty referrer is still passed as an empty-string extra.
							intent.putExtra("recom", recom);
							intent.setClass(this, DriverReg1Activity.class);
							startActivity(intent);
						}
					}
				}
			}
            break;										
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_reg0);
		appManager.addActivity(this);
		loadingDialog = LoadingDialog.create(this);
		phoneInput = (EditText)findViewById(R.id.edt_phone);		
		codeInput = (EditText)findViewById(R.id.edt_code);
		pwdInput = (EditText)findViewById(R.id.edt_pwd);
		recommendInput = (EditText)findViewById(R.id.edt_recommend);
		codeButton = (Button)findViewById(R.id.btn_code);
		codeButton.setOnClickListener(this);		
		// Both the code and next buttons start unclickable with the cancel background, and no code
		// in this class makes them clickable again.
		codeButton.setClickable(false);
		codeButton.setBackgroundResource(R.drawable.xml_btn_cancel);
		
		nextButton = (Button)findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		nextButton.setClickable(false);
		nextButton.setBackgroundResource(R.drawable.xml_btn_cancel);
		
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeActivity(this);
	}
	
}
