/*
 * Builds the driver's "more" screen. onCreate binds each row to this activity as its click
 * listener, shows the installed version name, and shows or hides the new-version badge from the
 * stored newVersion flag. onClick sends each view id to one target: the website in a browser, the
 * contact or disclaimer page through MoreDetailActivity, the pay, DriverEWMActivity or feedback
 * screens, an update check on a background thread, or logout. Logout clears the login flag, whose
 * key is prefixed with the version name, before it opens LoginActivity.
 */
package com.gc.driver;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.driver.util.NetworkUtil;
import com.gc.driver.util.PrefsStore;
import com.gc.driver.util.Updater;
import com.gc.gclibrary.MyUrlDriver;

public class DriverMoreActivity extends BaseActivity implements View.OnClickListener{
	
	private Intent intent;
	
	private TextView updateView,contactView ,feedbackView,qrCodeView,websiteView;
	private TextView disclaimerView,payView;
	private Button logoutButton;
	private ImageView newImage;
	private TextView versionView;
	private PrefsStore prefs;
	private boolean hasNewVersion = false;
	/**
	 * Static, so every instance and other classes share one value. Tapping the update row sets it
	 * to true, and nothing in this class sets it back.
	 */
	public static boolean updating;
	Updater updater;
	RelativeLayout updateLayout ;
	String driverId;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	/**
	 * Stays empty if the package lookup fails. It prefixes the login-flag key written on logout,
	 * and DriverPayActivity reads that key with the same prefix.
	 */
	private String versionName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_more);
		
		prefs = new PrefsStore(this);
		// Read once at creation, so the badge does not change while the screen stays open.
		hasNewVersion = prefs.getBoolean("newVersion");
		driverId = prefs.getString("driverID");
		contactView = (TextView)findViewById(R.id.txt_contact);
		contactView.setOnClickListener(this);
		disclaimerView = (TextView)findViewById(R.id.txt_disclaimer);
		disclaimerView.setOnClickListener(this);
		updateView = (TextView)findViewById(R.id.txt_update);
		
		feedbackView = (TextView)findViewById(R.id.txt_feedback);
		feedbackView.setOnClickListener(this);
		
		payView = (TextView)findViewById(R.id.txt_pay);
		payView.setOnClickListener(this);
		
		qrCodeView = (TextView)findViewById(R.id.txt_ewm);
		qrCodeView.setOnClickListener(this);
		
		logoutButton = (Button)findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
		
		newImage = (ImageView)findViewById(R.id.img_new);
		
		websiteView = (TextView)findViewById(R.id.txt_gfwz);
		websiteView.setOnClickListener(this);
		versionView = (TextView)findViewById(R.id.txt_version);
		// If the lookup throws, the version label keeps its layout text and versionName stays
		// empty.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionView.setText("Ver"+packageInfo.versionName);	
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}		
		if(hasNewVersion){
			newImage.setVisibility(View.VISIBLE);
		}else{
			newImage.setVisibility(View.GONE);
		}
		updateLayout = (RelativeLayout)findViewById(R.id.layout_update);
		updateLayout.setOnClickListener(this);
	}
		
	/**
	 * The index extra selects which page MoreDetailActivity shows: contact passes 102 and
	 * disclaimer passes 103.
	 */
	private void showDetail(int index){
		intent = new Intent(this,MoreDetailActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.txt_gfwz:
				Uri uri = Uri.parse("http://www.vendor.example");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
		
				break;
			case R.id.txt_disclaimer:
				showDetail(103);		
				break;
			case R.id.layout_update:
				updating = true;
				MyUrlDriver.getApkUrl();
				updater = Updater.getInstance(getApplicationContext());
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // The check runs off the UI thread. Without a network only the error toast
                    // shows, but updating has already been set to true above.
                    new Thread(new RefreshRunnable(this)).start();
                } else {
                    showToast(R.string.error_net);
                }
				break;
			case R.id.txt_pay:
				intent = new Intent(this,DriverPayActivity.class);
				startActivity(intent);
				break;
			case R.id.txt_ewm:
				intent = new Intent(this,DriverEWMActivity.class);
				startActivity(intent);
				break;
			case R.id.txt_feedback:
				intent = new Intent(this,FeedbackActivity.class);
				startActivity(intent);
				break;
			case R.id.txt_contact:
				showDetail(102);
				break;
			case R.id.btn_logout:				
				intent = new Intent(this,LoginActivity.class);
				// Cleared before the network check, so logout works offline too. DriverPayActivity
				// finishes itself on resume once this flag is false.
				prefs.putBoolean(versionName+"isLoginSucceed", false);
				if (NetworkUtil.isNetworkAvailable(this)) {
			        // The upload is not awaited; LoginActivity starts at once whether or not the
			        // upload has run.
			        new Thread(new UploadRunnable(DriverMoreActivity.this)).start();
			    }
				startActivity(intent);
				break;
		}
	}
}
