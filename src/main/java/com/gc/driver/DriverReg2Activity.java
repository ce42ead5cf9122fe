/*
 * Shows the second registration screen, whose only wired control is a back button handled by
 * ReturnToLoginListener with this activity; the screen registers with ActivityHelper in onCreate
 * and unregisters in onDestroy.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.gc.driver.util.ActivityHelper;

public class DriverReg2Activity extends Activity{
	
	
	private Button backButton;	
	
    /**
     * 获取ActivityHelper的实例
     */  
    private ActivityHelper appManager = ActivityHelper.getInstance();	
    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_reg2);		
		appManager.addActivity(this);
		
		
	    // 返回按钮
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ReturnToLoginListener(this));
	}

	
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
        appManager.removeActivity(this);
	}
	

	
	
}
