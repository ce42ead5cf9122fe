/*
 * Shows three intro pages in a ViewPager with a row of dot indicators, the first dot marked as
 * focused. FunctionMemoPagerAdapter supplies the pages and PageIndicatorListener reacts to page
 * changes, both given this activity and reading pageViews and indicators through it.
 * showDisclaimer reads disclaim.txt from the assets and shows it in a dialog that can't be
 * cancelled, handled by AgreeClickListener and DisagreeClickListener. The back key opens an exit
 * confirmation dialog.
 */
package com.gc.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gc.driver.util.PrefsStore;
import com.gc.driver.components.DisclaimerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class FunctionMemoActivity extends Activity{
	
	/**
	*用来实例化ViewPager2,3,4
	 */
	ArrayList<View> pageViews;

	/**
	 *实例化ImageView
	 */
	private ImageView indicator;
	ImageView[] indicators;
	
	
	/**
	 * 实例化ViewPager
	 */
	private ViewPager pager;

	/**
	 * 实例化两个ViewGroup
	 */	
	private ViewGroup pageLayout;
	private ViewGroup indicatorContainer;

	/**
	 * 偏好设置存储
	 */
	PrefsStore prefs;	
	
	/**
	 * 用来显示法律申明
	 */
	DisclaimerDialog disclaimerDialog;
	byte[] disclaimerBytes;
	

	/**
	 * 读取并显示法律申明
	 */
	void showDisclaimer() {
		try {
			InputStream stream = getAssets().open("disclaim.txt");
			// available() sets the buffer size, and a single read() fills it with the whole asset.
			disclaimerBytes = new byte[stream.available()];
			stream.read(disclaimerBytes);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		disclaimerDialog = new DisclaimerDialog(this);
		try {
			// The asset bytes are decoded as GB2312 text.
			disclaimerDialog.setMessage(new String(disclaimerBytes, "GB2312"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		disclaimerDialog.setPositiveListener(new AgreeClickListener(this));
		disclaimerDialog.setNegativeListener(new DisagreeClickListener(this));
		// Without cancel, the user can close the dialog only by agreeing or disagreeing.
		disclaimerDialog.setCancelable(false);
		disclaimerDialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_memo);
        prefs = new PrefsStore(this); 
	    
	    // 获得LaoutInflater对象
	    LayoutInflater inflater = getLayoutInflater();
	    // 用来显示的三个布局文件
	    pageViews = new ArrayList<View>();
	    pageViews.add(inflater.inflate(R.layout.viewpager_page2, null));
	    pageViews.add(inflater.inflate(R.layout.viewpager_page3, null));
	    pageViews.add(inflater.inflate(R.layout.viewpager_page4, null));
	        
	    // One indicator per page, so adding a page to pageViews also adds a dot.
	    indicators = new ImageView[pageViews.size()];		  

	    // A second copy of the layout is inflated here, and the pager and dot container come from
	    // this copy, which becomes the content view further down.
	    pageLayout = (ViewGroup) inflater.inflate(R.layout.activity_function_memo, null);
	    indicatorContainer = (ViewGroup) pageLayout.findViewById(R.id.icon_circle);
	    pager = (ViewPager) pageLayout.findViewById(R.id.guidePages);  		  

	    // indicator图片初始化
	    for (int i = 0; i < indicators.length; i++) {
	    	indicator = new ImageView(this);
	    	// Each dot is 15 by 15 pixels, with 15 pixels of horizontal padding on each side.
	    	indicator.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
	    	indicator.setPadding(15, 0, 15, 0);
	    	indicators[i] = indicator;
	    	if (i == 0) {
		        //默认选中第一个圆点
	    		indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
	    	} else {
	      		//其他设置为未选中圆点
	    		indicators[i].setBackgroundResource(R.drawable.page_indicator);
	    	}
	    	indicatorContainer.addView(indicators[i]);
	    }
	    // Replaces the layout set earlier with pageLayout, so the views found above are the ones
	    // on screen.
	    setContentView(pageLayout);
	    //为ViewPager准备数据
	    pager.setAdapter(new FunctionMemoPagerAdapter(this));
	    pager.setOnPageChangeListener(new PageIndicatorListener(this));
	}
  
    /**
     * 退出对话框按钮的点击事件监听
     */
    DialogInterface.OnClickListener exitListener = new ExitDialogListener(this);
    
    
    /**
     * 在本界面对用户监听返回键时做的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // On back, a dialog offers 确定 and 取消, both routed to exitListener, so that listener alone
        // decides what each button does; the method returns false for every key, back included.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("系统提示");
            dialog.setMessage("确定要退出吗");
            dialog.setButton("确定", exitListener);
            dialog.setButton2("取消", exitListener);
            dialog.show();           	
        }
        return false;
    }
    
    
}
