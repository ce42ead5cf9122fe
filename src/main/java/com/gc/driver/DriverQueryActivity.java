/*
 * Lists pending orders for the stored city in an XListView, requesting 10 through QueryOrdersTask
 * each time the screen resumes with a network. The static helpers let the listener, task and click
 * classes read and change this activity's paging state (pageIndex, loadingMore, refreshable) and
 * show the order-result dialog. When there is no network on resume, both refresh and load-more are
 * turned off and nothing is queried.
 */
package com.gc.driver;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.gc.driver.components.XListView;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.pojo.OrderBase;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DriverQueryActivity extends BaseActivity {
	
	XListView listView;
	LoadingDialog loadingDialog;
	boolean refreshable = true;
	boolean loadingMore = false;
	int pageIndex = 1;
	OrderAdapter adapter;
	int selectedIndex;
	OrderBase order;
	PrefsStore prefs;
	private String vip;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	String clientName = "";
	ImageView errorImage;

	static String formatNow(String pattern){
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	static void clearRefreshable(DriverQueryActivity activity){
		activity.refreshable = false;
	}

	/**
	 * Creates a separate PrefsStore for each read and returns the stored coordinates as {latitude,
	 * longitude}.
	 */
	static String[] getLocation(DriverQueryActivity activity){
		return new String[]{new PrefsStore(activity).getString("latitude"),
				new PrefsStore(activity).getString("longitude")};
	}

	// Restarts the list from the first page
	static void resetLoadState(DriverQueryActivity activity){
		// Stops the footer and clears loadingMore first so that page tracking restarts at 1 before
		// the first-page query is issued.
		activity.listView.stopLoadMore();
		activity.loadingMore = false;
		activity.pageIndex = 1;
		new QueryOrdersTask(activity).execute(activity.urlDriver.getPendingListUrl(activity.prefs.getString("city"), 10));
	}

	static void showOrderSucceedDialog(DriverQueryActivity activity){
		BiddingResultDialog dialog = new BiddingResultDialog(activity);
		dialog.setTitle(R.string.order_result);
		dialog.setSucceedText(R.string.order_succeed);
		dialog.setTipText(R.string.dialog_tip);
		// CallClickListener receives both the activity and this dialog.
		dialog.getDialButton().setOnClickListener(new CallClickListener(activity, dialog));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_query);
		prefs = new PrefsStore(this);
		vip = prefs.getString("vip");
		listView = (XListView)findViewById(R.id.list_query);
		// Load-more enabled here is overridden in onResume, which turns it off on both branches.
		listView.setLoadMoreEnabled(true);
		listView.setRefreshEnabled(true);
		listView.setListViewListener(new OrderListListener(this));
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setCancelable(false);
		errorImage = (ImageView)findViewById(R.id.errorImg);
	}

	@Override
	protected void onResume() {
		super.onResume();		
		if(NetworkUtil.isNetworkAvailable(this)){
			listView.setRefreshEnabled(true);
			listView.setLoadMoreEnabled(false);
			QueryOrdersTask task = new QueryOrdersTask(this);
			// Every resume issues a new first-page query, so coming back to the screen reloads the
			// list.
			task.execute(urlDriver.getPendingListUrl(prefs.getString("city"), 10));
		}else{
			listView.setRefreshEnabled(false);
			listView.setLoadMoreEnabled(false);
		}
	}	
	
}
