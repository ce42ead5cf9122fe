/*
 * Shows the driver's point total, a paged point history list and a form to exchange points for
 * cash. onCreate takes the total from the intent and the saved account and driver ID from
 * PrefsStore. It then wires the amount watcher, the submit listener and the paging listener to
 * this activity, and starts an IntegralListTask for the first page. Each check method shows a
 * toast on failure and records its result in the matching validity field, so helper classes can
 * read those flags later.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.driver.components.BiddingResultDialog;
import com.gc.driver.components.ExchangeDialog;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.XListView;
import com.gc.driver.pojo.IntegralBase;
import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyIntegralActivity extends Activity {

    private TextView totalText;
    private Button exchangeButton;
    private Button backButton;
    XListView listView;

    double fee;
    double cash;
    private String totalAmount;
    IntegralBase integralInfo;

    EditText integralEdit;
    EditText accountEdit;
    TextView cashText;
    TextView feeText;

    String aliAccount;
    String driverId;
    /**
     * Starts at 1, while the first request passes only the driver ID and a count of 10.
     */
    int page=1;

    PrefsStore prefs;
    IntegralListAdapter adapter;

    LoadingDialog dialog;
    BiddingResultDialog resultDialog;
    String integralInput;
    String cashInput;
    boolean accountValid;
    boolean integralValid;
    boolean cashValid;

    ExchangeDialog exchangeDialog;
    boolean loaded;

    /**
     * Built during construction on the main thread, so the messages it handles run on that thread.
     */
    Handler handler=new IntegralUpdateHandler(this);

    MyUrlDriver urlDriver=MyUrlDriver.getInstance();
    private ActivityHelper helper=ActivityHelper.getInstance();

    /**
     * Builds a fresh formatter on each call, in the same way as MyApplication.formatDate.
     */
    static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Null or empty text fails with a toast, and the result is stored in accountValid before it is
     * returned.
     */
    boolean checkAccount(String account) {
        if(TextUtils.isEmpty(account)){
            showToast(R.string.error_account);
            accountValid=false;
        }else{
            accountValid=true;
        }
        return accountValid;
    }

    // an amount of zero counts as invalid as well
    boolean checkIntegral(String integral) {
        if(TextUtils.isEmpty(integral)){
            showToast(R.string.error_integral);
            integralValid=false;
        }else if(Double.parseDouble(integral)==0.0){
            showToast(R.string.error_integral);
            integralValid=false;
        }else{
            integralValid=true;
        }
        return integralValid;
    }

    boolean checkCash(String cash) {
        if(TextUtils.isEmpty(cash)){
            showToast(R.string.error_cash);
            cashValid=false;
        }else{
            cashValid=true;
        }
        return cashValid;
    }

    /**
     * Resets only the points flag and leaves the account and cash flags as they are.
     */
    void clearIntegralValid() {
        integralValid=false;
    }

    /**
     * Nothing in this class sets the flag back to false.
     */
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
        setContentView(R.layout.activity_integral);
        helper.addActivity(this);

        totalAmount=getIntent().getStringExtra("total");

        prefs=new PrefsStore(this);
        aliAccount =prefs.getString("aliAccount");
        driverId=prefs.getString("driverID");

        backButton= (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new IntegralFinishListener(this));

        dialog=LoadingDialog.create(this);

        accountEdit= (EditText) findViewById(R.id.edt_account);
        // A saved account is prefilled, so a returning driver does not have to type it again.
        if(! TextUtils.isEmpty(aliAccount)){
            accountEdit.setText(aliAccount);
        }
        integralEdit= (EditText) findViewById(R.id.edt_integral);
        integralEdit.addTextChangedListener(new ExchangeAmountWatcher(this));
        totalText= (TextView) findViewById(R.id.txt_total);
        totalText.setText(totalAmount);
        feeText= (TextView) findViewById(R.id.txt_fee);
        cashText= (TextView) findViewById(R.id.txt_cash);

        exchangeButton= (Button) findViewById(R.id.btn_exchange);
        exchangeButton.setOnClickListener(new ExchangeSubmitListener(this));

        listView= (XListView) findViewById(R.id.list_integral);
        listView.setListListener(new IntegralPagingListener(this));

        // The first page is requested with a count of 10; later pages go through
        // IntegralPagingListener.
        new IntegralListTask(this).execute(new String[]{urlDriver.getIntegralUrl(driverId, 10)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.removeActivity(this);
    }

}
