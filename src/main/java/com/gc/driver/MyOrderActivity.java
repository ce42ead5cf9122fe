/*
 * Lists the driver's orders page by page in an XListView with load-more enabled. onCreate reads
 * the driver ID from PrefsStore and starts an OrderListTask for page 0 with a page size of 10. The
 * paging, item-click and back listeners each receive this activity, so they work on its
 * package-visible fields such as page, adapter and loaded.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.ToastUtil;
import com.gc.driver.components.XListView;
import com.gc.driver.pojo.NewHistoryBase;
import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

public class MyOrderActivity extends Activity {

    private TextView titleText;

    XListView listView;
    MyOrderAdapter adapter;

    private Button backButton;
    /**
     * Starts at 0, unlike the integral and recharge screens, which start their pages at 1.
     */
    int page=0;
    boolean loaded=false;

    LoadingDialog dialog;

    String driverId;
    private PrefsStore prefs;

    MyUrlDriver urlDriver=MyUrlDriver.getInstance();
    private ActivityHelper helper=ActivityHelper.getInstance();

    ImageView errorImage;


    /**
     * Static, so one value is shared by all instances and outlives any single activity.
     */
    public static NewHistoryBase latestHistory;


    void markLoaded() {
        loaded=true;
    }

    public final void showToast(int resourceId) {
        String message=getResources().getString(resourceId);
        // Goes through ToastUtil rather than calling Toast directly.
        ToastUtil.showToast(this,message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_order);
        helper.addActivity(this);

        prefs=new PrefsStore(this);
        driverId=prefs.getString("driverID");

        dialog=LoadingDialog.create(this);

        titleText= (TextView) findViewById(R.id.txt_title);
        backButton= (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new OrderFinishListener(this));

        listView= (XListView) findViewById(R.id.listView);
        listView.setLoadMoreEnabled(true);
        listView.setListListener(new OrderPagingListener(this));
        listView.setOnItemClickListener(new OrderItemClickListener(this));

        errorImage= (ImageView) findViewById(R.id.errorImg);

        titleText.setText(getResources().getString(R.string.title_result_history));
        OrderListTask orderListTask=new OrderListTask(this);
        // The URL takes the page size first, then the page number, then the driver ID.
        orderListTask.execute(new String[]{urlDriver.getMyOrdersUrl(10,page,driverId)});

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.removeActivity(this);
    }

}
