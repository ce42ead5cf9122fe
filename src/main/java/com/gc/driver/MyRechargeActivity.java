/*
 * Shows the driver's total with a unit suffix and a paged recharge history list. onCreate reads
 * the total from the intent and the driver ID from PrefsStore, then starts a RechargeListTask for
 * the first page with a count of 10. RechargeListListener handles further paging. markLoaded and
 * showToast are package-visible or public, so those helpers can call them.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.XListView;
import com.gc.driver.pojo.RechargeBase;
import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyRechargeActivity extends Activity {

    private TextView totalText;
    private Button backButton;
    XListView listView;

    /**
     * Starts at 1, while the first request passes only the driver ID and a count of 10.
     */
    int page=1;
    private String total;

    private PrefsStore prefs;
    String driverId;

    IntegralAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Set only through markLoaded in this class.
     */
    boolean loaded;

    RechargeBase rechargeInfo;

    MyUrlDriver urlDriver=MyUrlDriver.getInstance();
    private ActivityHelper helper=ActivityHelper.getInstance();

    static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    void markLoaded() {
        loaded=true;
    }

    public final void showToast(int resourceId) {
        String message=getResources().getString(resourceId);
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge);
        helper.addActivity(this);

        total=getIntent().getStringExtra("total");

        prefs=new PrefsStore(this);
        driverId=prefs.getString("driverID");

        backButton= (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new RechargeFinishListener(this));

        dialog=LoadingDialog.create(this);

        totalText= (TextView) findViewById(R.id.txt_total);
        // The unit text comes from the txt_fen resource, so a total of "120" is shown as "120"
        // followed by that text.
        totalText.setText(total+getResources().getString(R.string.txt_fen));

        listView= (XListView) findViewById(R.id.list_integral);
        listView.setListListener(new RechargeListListener(this));

        // Loads the first page as soon as the screen is built; further pages come from the list
        // listener.
        new RechargeListTask(this).execute(new String[]{urlDriver.getRechargeListUrl(driverId, 10)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches addActivity in onCreate, so the helper drops this instance on destroy.
        helper.removeActivity(this);
    }


}
