/*
 * Provides a feedback form with a text field, a submit button and a close button. Submitting is
 * handled by FeedbackSubmitListener and closing by CloseClickListener, both given this activity.
 * The loading dialog and the toast helper are made here for that work, and the screen joins
 * ActivityHelper on create and leaves it on destroy.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.PrefsStore;
import com.gc.driver.components.LoadingDialog;
import com.gc.gclibrary.MyUrlDriver;

public class FeedbackActivity extends Activity {

	/**
	 * prefs, content, contentEdit, progressDialog and showToast are package-visible, so
	 * same-package helpers holding this activity can reach them.
	 */
	PrefsStore prefs;	
	String content;
	
    /**
     * 关闭按钮
     */	
	private Button backButton;

    /**
     * 反馈内容输入框
     */
	EditText contentEdit;
	   
    /**
     * 提交按钮
     */
	private Button submitButton;	   
    
    /**
     * 加载提示框
     */
	LoadingDialog progressDialog;
	
	/**
	 * 获取服务器地址的URL
	 */
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	
    /**
     * 获取ActivityHelper的实例
     */  
    private ActivityHelper appManager = ActivityHelper.getInstance();	
    
    
    /**
     * 显示提示消息
     */
    void showToast(int messageId) {
        Toast.makeText(this, getResources().getString(messageId), Toast.LENGTH_SHORT).show();
    }
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);		
		appManager.addActivity(this);
		

	    prefs = new PrefsStore(this);	    
	    backButton = (Button) findViewById(R.id.btn_back);
	    backButton.setOnClickListener(new CloseClickListener(this));	    
	    contentEdit = (EditText) findViewById(R.id.edt_content);
	    submitButton = (Button) findViewById(R.id.btn_feedback);
	    submitButton.setOnClickListener(new FeedbackSubmitListener(this)); 
	    // Only created here; nothing in this class shows or dismisses it.
	    progressDialog = LoadingDialog.create(this);
	}
	
    

	
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
        appManager.removeActivity(this);
	}
}
