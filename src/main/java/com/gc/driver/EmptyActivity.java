/*
 * Shows a confirmation dialog as soon as the activity is created, with its text from
 * txt_canceldown. OK runs LogoutClickListener and cancel runs CancelAndFinishListener, each given
 * this activity. The screen registers with ActivityHelper on create and unregisters on destroy.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.gc.driver.util.ActivityHelper;
import com.gc.driver.components.CustomDialog;
import com.gc.gclibrary.MyUrlDriver;

public class EmptyActivity extends Activity {


	/**
	 * 获取服务器地址的URL
	 */
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();

	
	CustomDialog dialog;
	
    /**
     * 获取ActivityHelper的实例
     */  
    private ActivityHelper appManager = ActivityHelper.getInstance();	
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_empty);
		appManager.addActivity(this);
		
		// The dialog is shown at the end of onCreate, so it appears over this activity's layout
		// right after launch.
		dialog = new CustomDialog(this,R.style.CustomBiddingDialog);
		dialog.setContent(R.string.txt_canceldown);
        dialog.setOkButton(R.string.btn_ok, new LogoutClickListener(this));
        dialog.setCancelButton(R.string.btn_cancel, new CancelAndFinishListener(this));
        dialog.show();		
		
	}
    

   
    

	@Override
	protected void onDestroy() {
		super.onDestroy();	
        appManager.removeActivity(this);
	}

	
}
