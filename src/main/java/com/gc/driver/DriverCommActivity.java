/*
 * Lists the comments left for the driver whose ID is stored in preferences. onCreate registers the
 * activity with the shared ActivityHelper and starts CommentLoadTask on a URL built from that ID
 * and 10. It then hooks CommPagingListener to the XListView. The helper classes get the activity
 * and use its package-private fields, such as page, which starts at 1, and loadFinished, which
 * markLoadFinished sets. onDestroy removes the activity from ActivityHelper again.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.ToastUtil;
import com.gc.driver.components.XListView;
import com.gc.driver.pojo.CommentBase;
import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DriverCommActivity extends Activity {
	private Button backButton;
	LoadingDialog loadingDialog;
	ImageView errorImage;
	XListView commentList;
	int page=1;
	String driverId;
	private PrefsStore prefs;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	CommentBase comments;
	CommentAdapter adapter;
	public final void showToast(int res) {
		ToastUtil.showToast(this, getResources().getString(res));
	}
	boolean loadFinished;
	private ActivityHelper appManager = ActivityHelper.getInstance();

	/**
	 * 按给定格式返回当前时间
	 */
	static String formatCurrentTime(String pattern) {
		// A new formatter is built on every call, and the Chinese locale is used for the names of
		// months and days.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	static void markLoadFinished(DriverCommActivity activity) {
		activity.loadFinished = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_comm);
		appManager.addActivity(this);
		loadingDialog = LoadingDialog.create(this);
		prefs = new PrefsStore(this);
		driverId = prefs.getString("driverID");
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CommCloseClickListener(this));
		errorImage = (ImageView)findViewById(R.id.errorImg);
		// The list URL is built from the driver ID read just above, so that read must come first.
		new CommentLoadTask(this).execute(urlDriver.getCommentListUrl(driverId, 10));
		commentList = (XListView)findViewById(R.id.list_comm);
		commentList.setXListViewListener(new CommPagingListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeActivity(this);
	}
}
