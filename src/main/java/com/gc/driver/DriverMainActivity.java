/*
 * Main screen for the logged-in driver. It is a TabActivity whose four radio buttons choose among
 * the tabs listed in TabConfig, with a left sliding menu that shows the driver's photo, star
 * grade, counts, balance and busy state. onCreate sets the static fields appContext, packageName,
 * waitDialog and stateCheckBox. The static methods rely on them, so other classes may call those
 * methods only after this activity has been created. onResume checks the login flag and closes the
 * screen when it is unset. Otherwise it checks VIP status, resumes push and, when online, loads
 * the driver info on a background thread. It also binds LocationService for its whole lifetime.
 */
package com.gc.driver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.gc.driver.components.AsyncImageView;
import com.gc.driver.components.DriverStateDialog;
import com.gc.driver.components.ExitDialog;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.ToastUtil;
import com.gc.driver.config.TabConfig;
import com.gc.driver.pojo.DriverBase;
import com.gc.driver.pojo.DriverInfo;
import com.gc.driver.service.LocationService;
import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.ApiConstants;
import com.gc.driver.util.NetworkUtil;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;
import com.gc.share.ShareManager;
import com.gc.share.SharePopup;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 主页面
 */

public class DriverMainActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Holds this activity once onCreate runs. notifyDriverStatus uses it as the context for the
	 * notification.
	 */
	private static Context appContext;
	private static String packageName;
	TabHost tabHost;
	RadioButton queryRadio, biddingRadio, surroundingRadio, moreRadio;
	private RadioGroup radioGroup;
	TextView titleText;
	ExitDialog exitDialog;
	/**
	 * Static so that showWaitDialog and hideWaitDialog can be called without an instance. Both
	 * need onCreate to have created it.
	 */
	static DriverStateDialog waitDialog;
	Button publishButton;
	public static String currentStart = "";
	public static String currentEnd = "";
	public static String currentNo = "";
	public static long lastUpdateTime = 0;
	private Button shareButton, menuButton;
	private SlidingMenu slidingMenu;
	private RelativeLayout infoLayout;
	private TextView historyText;
	SharePopup sharePopup;
	AsyncImageView photoView;
	ImageView starsView;
	TextView nameText, timesText, integralText;
	private TextView realText, commText, bidText, reserveText;
	ShareManager shareManager;
	/**
	 * Static so that the static showDriverInfo can tick or clear it.
	 */
	public static CheckBox stateCheckBox;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	Handler handler = new MainHandler(this);
	ActivityHelper appManager = ActivityHelper.getInstance();
	DriverBase driverData;
	String driverId;
	PrefsStore prefs;
	private Intent tempIntent;
	public static void notifyDriverStatus(){
		// The notification plays a raw-resource sound and vibrates, and it goes away when tapped.
		NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE); 
        Notification notification = new Notification(R.drawable.ic_launcher,"Hello,there!",System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The android.resource URI is built from the package name saved in onCreate and the
        // sound's resource id.
        notification.sound=Uri.parse("android.resource://" + packageName + "/" + R.raw.notify_sound); 
        notification.defaults=Notification.DEFAULT_VIBRATE;
        Intent intent = new Intent(appContext, DriverMainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        notification.tickerText="司机状态提醒";
        // Using the uptime as the request code gives each call its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Warns the driver that in the busy state no push messages are received. The intent uses
        // MAIN/LAUNCHER, so tapping it opens the app through this activity.
        notification.setLatestEventInfo(appContext, "司机状态提醒", "您当前为忙碌状态，忙碌状态下无法接收推送信息！",pendingIntent);
        // A fixed id is used, so a repeat call replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(201, notification);
        // Clears the bidding details kept in ApiConstants once the driver is told they are busy.
        ApiConstants.biddingNo="";
		ApiConstants.biddingStart="";
		ApiConstants.biddingEnd="";
	}
	public static void hideWaitDialog() {
		// Also dismisses any toast on screen.
		ToastUtil.dismissToast();
		// The isShowing checks make repeated hide or show calls harmless.
		if(waitDialog.isShowing()){
			waitDialog.dismiss();
		}
	}
	public static void showWaitDialog() {
		if(!waitDialog.isShowing()){
			waitDialog.show();
		}
	}

	/**
	 * 显示司机头像、等级、姓名、次数、积分和状态
	 */
	static void showDriverInfo(DriverMainActivity activity) {
		try {
			// Does nothing until driver data has been loaded. Only the first list entry is shown.
			if (activity.driverData != null && activity.driverData.getList() != null) {
				DriverInfo info = activity.driverData.getList().get(0);
				activity.photoView.loadImage(MyUrlDriver.getPicBaseUrl() + info.getPic(), "");
				// Maps the numeric grade to a badge. For example, 37 falls in 21–50 and shows
				// star3. Anything 0 or below shows star0, and anything above 8000 shows diamond_5.
				int grade = Integer.parseInt(info.getGrade());
				int starRes;
				if (grade <= 0) {
					starRes = R.drawable.star0;
				} else if (grade <= 5) {
					starRes = R.drawable.star1;
				} else if (grade >= 6 && grade <= 20) {
					starRes = R.drawable.star2;
				} else if (grade >= 21 && grade <= 50) {
					starRes = R.drawable.star3;
				} else if (grade >= 51 && grade <= 100) {
					starRes = R.drawable.star4;
				} else if (grade >= 101 && grade <= 500) {
					starRes = R.drawable.star5;
				} else if (grade >= 501 && grade <= 1000) {
					starRes = R.drawable.diamond_1;
				} else if (grade >= 1001 && grade <= 2000) {
					starRes = R.drawable.diamond_2;
				} else if (grade >= 2001 && grade <= 4000) {
					starRes = R.drawable.diamond_3;
				} else if (grade >= 4001 && grade <= 8000) {
					starRes = R.drawable.diamond_4;
				} else {
					starRes = R.drawable.diamond_5;
				}
				activity.starsView.setBackgroundResource(starRes);
				activity.nameText.setText(info.getName());
				activity.timesText.setText(String.valueOf(info.getNum())
						+ activity.getResources().getString(R.string.txt_times));
				activity.integralText.setText(String.valueOf(info.getBalance())
						+ activity.getResources().getString(R.string.txt_fen));
				// State "0" ticks the checkbox, and every other value clears it.
				if (info.getState().equals("0")) {
					stateCheckBox.setChecked(true);
				} else {
					stateCheckBox.setChecked(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换到指定标签页并高亮对应按钮
	 */
	static void selectTab(DriverMainActivity activity, RadioButton button, int index) {
		// The index must be valid for TabConfig.titleIds. The same title string is both the header
		// text and the tab tag.
		activity.titleText.setText(activity.getResources().getString(TabConfig.titleIds[index]));
		// All four buttons are reset to grey before the chosen one is lit, so only one stays
		// highlighted.
		activity.queryRadio.setTextColor(Color.parseColor("#999999"));
		activity.biddingRadio.setTextColor(Color.parseColor("#999999"));
		activity.surroundingRadio.setTextColor(Color.parseColor("#999999"));
		activity.moreRadio.setTextColor(Color.parseColor("#999999"));
		button.setTextColor(activity.getResources().getColor(android.R.color.background_light));
		// This works because initViews registers each tab with its title string as its tag.
		activity.tabHost.setCurrentTabByTag(activity.getResources().getString(TabConfig.titleIds[index]));
	}

	static void exitApp(DriverMainActivity activity) {
		// ExitRunnable runs on a new thread, off the UI thread.
		new Thread(new ExitRunnable(activity)).start();
	}

	/**
	 * 返回键响应
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
            // A new ExitDialog is built on each press. Returning true uses up the key, so Back
            // never closes the activity by default.
            case KeyEvent.KEYCODE_BACK: {
            	exitDialog = new ExitDialog(this);
				exitDialog.setExitListener(new ShowDialogClickListener(this));
				exitDialog.setHomeListener(new ExitClickListener(this));
				exitDialog.show();
				return true;
            }
            }
		}
		return super.dispatchKeyEvent(event);
	}
	
	public final void showToast(int res) {
		ToastUtil.showToast(this, getResources().getString(res));
	}
	Intent serviceIntent;
	LoadingDialog loadingDialog;
	private String versionName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_main);
		try {
			// If the package lookup fails, versionName stays "", and the login key in onResume
			// becomes plain "isLoginSucceed".
			versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0)
					.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		packageName = getPackageName();
		// The static context and package name must be set before waitDialog is built from
		// appContext just below.
		appContext = this;
		appManager.addActivity(this);
		prefs = new PrefsStore(this);
		driverId = prefs.getString("driverID");
		tempIntent = new Intent();
		shareManager = new ShareManager(this);
		slidingMenu = new SlidingMenu(this.getApplicationContext());
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		// The menu covers three fifths of the screen width. For example, 1080 px gives 648 px.
		slidingMenu.setBehindWidth(width*3/5);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.layout_menu);
		initViews();
		waitDialog = new DriverStateDialog(appContext);
		waitDialog.showDriverState();
		waitDialog.showDriverStateMs();
		waitDialog.setDialListener(new CancelClickListener(this));
		waitDialog.setCancelable(true);
		// The bind lasts the activity's lifetime and is undone in onDestroy. BIND_AUTO_CREATE
		// creates the service if it is not running.
		serviceIntent = new Intent(this.getApplicationContext(), LocationService.class);
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		loadingDialog = LoadingDialog.create(this);
		// Cannot be cancelled, so the user cannot dismiss it with Back.
		loadingDialog.setCancelable(false);
	}
	 
	/**
	 * Set up when the object is constructed, so it already exists when onCreate binds with it.
	 */
	private ServiceConnection serviceConnection = new DriverMainConnection(this);
	@Override
	protected void onDestroy() {
		// Matches the bindService call in onCreate.
		unbindService(serviceConnection);
		super.onDestroy();
		appManager.removeActivity(this);
	}
	private void initViews() {
		tabHost = getTabHost();
		titleText = (TextView)findViewById(R.id.txt_title);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		queryRadio = (RadioButton) findViewById(R.id.rdb_query);
		biddingRadio = (RadioButton) findViewById(R.id.rdb_bidding);
		surroundingRadio = (RadioButton) findViewById(R.id.rdb_surrounding);
		moreRadio = (RadioButton) findViewById(R.id.rdb_more);
		// titleIds and tabActivities are read at the same index, so tabActivities needs an entry
		// for every title.
		for (int i = 0; i < TabConfig.titleIds.length; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(getResources().getString(TabConfig.titleIds[i])).setIndicator(getResources().getString(TabConfig.titleIds[i])).setContent(new Intent(this, TabConfig.tabActivities[i]));
			tabHost.addTab(tabSpec);
		}
		 
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		// The listener is set before the first button is toggled, so the toggle itself selects the
		// first tab.
		radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		((RadioButton) radioGroup.getChildAt(0)).toggle();
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		menuButton = (Button) findViewById(R.id.btn_menu);
		menuButton.setOnClickListener(this);
		infoLayout = (RelativeLayout)findViewById(R.id.layout_info);
		infoLayout.setOnClickListener(this);
		stateCheckBox = (CheckBox) findViewById(R.id.chb_state);
		stateCheckBox.setOnClickListener(this);
		commText = (TextView)findViewById(R.id.txt_comm);
		commText.setOnClickListener(this);
		realText = (TextView)findViewById(R.id.txt_real);
		realText.setOnClickListener(this);
		bidText = (TextView)findViewById(R.id.txt_bid);
		bidText.setOnClickListener(this);
		reserveText = (TextView)findViewById(R.id.txt_reserve);
		reserveText.setOnClickListener(this);
		photoView = (AsyncImageView)findViewById(R.id.img_photo);
		starsView = (ImageView)findViewById(R.id.img_stars);
		nameText = (TextView)findViewById(R.id.txt_name);
		timesText = (TextView)findViewById(R.id.txt_times);
		integralText = (TextView)findViewById(R.id.txt_integral);
		integralText.setOnClickListener(this);
		historyText = (TextView)findViewById(R.id.txt_history);
		historyText.setOnClickListener(this);
		sharePopup = new SharePopup(DriverMainActivity.this, new ItemClickListener(DriverMainActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_menu:
			slidingMenu.toggle();
			break;
		case R.id.btn_share:
			sharePopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_publish: {
			Intent intent = new Intent(this, PublishCarpoolActivity.class);
			// A null or empty city is sent as "".
			if(TextUtils.isEmpty(LocationService.city)){
				intent.putExtra("startPosition", "");
			}
			else{
				intent.putExtra("startPosition", LocationService.city);
			}
			// Reads LocationService.myLocationData directly, so it must be set before publishing.
			intent.putExtra("latitude", LocationService.myLocationData.latitude);
			intent.putExtra("longitude", LocationService.myLocationData.longitude);
			startActivity(intent);
			break;
		}
		case R.id.layout_info:
			// Both the balance views open only after driver data has loaded. Each passes the first
			// entry's balance as total.
			if(driverData != null){
				Intent intent = new Intent(this, MyRechargeActivity.class);
				intent.putExtra("total", driverData.getList().get(0).getBalance());
				startActivity(intent);
			}
			break;
		case R.id.txt_integral:
			if(driverData != null){
				Intent intent = new Intent(this, MyIntegralActivity.class);
				intent.putExtra("total", driverData.getList().get(0).getBalance());
				startActivity(intent);
			}
			break;
		case R.id.chb_state:
			// A click sends the state update for the stored driver ID to CheckStateTask.
			new CheckStateTask(this).execute(urlDriver.getUpStateUrl(driverId));
			break;
		case R.id.txt_history:
			startActivity(new Intent(this, MyOrderActivity.class));
			break;
		case R.id.txt_comm:
			startActivity(new Intent(this, DriverCommActivity.class));
			break;
		default:
			break;
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Only a "bidding" type is acted on. Other intents are ignored.
		if(!TextUtils.isEmpty(intent.getStringExtra("type"))){
			if(intent.getStringExtra("type").equals("bidding")){
				ApiConstants.biddingStart=intent.getStringExtra("biddingStart");
				ApiConstants.biddingEnd=intent.getStringExtra("biddingEnd");
				ApiConstants.biddingNo=intent.getStringExtra("biddingNo");
				// The point extras are copied as strings into ApiConstants along with the bidding
				// details.
				ApiConstants.xPoint=intent.getStringExtra("XPoint");
				ApiConstants.yPoint=intent.getStringExtra("YPoint");
				ApiConstants.mxPoint=intent.getStringExtra("MXPoint");
				ApiConstants.myPoint=intent.getStringExtra("MYPoint");
				((RadioButton) radioGroup.getChildAt(0)).toggle();
				if(slidingMenu.isMenuShowing()){
					slidingMenu.toggle();
				}
			}
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		// The ID is read again on each resume, so a change stored in preferences since onCreate is
		// picked up.
		driverId = prefs.getString("driverID");
		// The login flag key starts with the version name. For example, a version name "V" gives
		// the key "VisLoginSucceed".
		if (!prefs.getBoolean(versionName + "isLoginSucceed")) {
			finish();
		} else {
			new VipStatusTask(this).execute(urlDriver.getVipCheckUrl(driverId));
			// Push work is resumed only when it is not already on.
			if(!PushManager.isPushEnabled(this)){
				PushManager.resumeWork(this);
			}
			// Driver info is loaded on a background thread, and only when a network is available.
			if(NetworkUtil.isNetworkAvailable(this)){
				new Thread(new DriverInfoLoader(this)).start();	
			}
		}
		super.onResume();
	}
	
}
