/*
 * Shows the details of one order, taken from the serializable "historyInfo" intent extra. onCreate
 * fills the text fields and sets the state label and colour from the state code. It then hides
 * rows according to the order type. The back and contact listeners receive this activity, and
 * clientName is kept in a package-visible field that those helpers can read.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.driver.components.ReboundScrollView;
import com.gc.driver.pojo.NewHistoryInfo;

public class MyOrderDetailActivity extends Activity {

    private TextView orderNoText;
    private TextView timeText;
    private TextView appointmentText;
    private TextView startText;
    private TextView endText;
    private TextView stateText;
    private TextView priceText;
    private TextView priceBbText;

    private LinearLayout appointmentLayout;
    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private LinearLayout positionLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout priceBbLayout;

    private Button contactButton;
    private Button detailBackButton;

    private NewHistoryInfo historyInfo;

    ReboundScrollView scrollView;
    RelativeLayout topLayout;



    String clientName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        // The intent must carry extras holding a NewHistoryInfo under "historyInfo", or the cast
        // and the later getters fail.
        historyInfo= (NewHistoryInfo) getIntent().getExtras().getSerializable("historyInfo");
        topLayout= (RelativeLayout) findViewById(R.id.rr_top);
        // The global-layout listener fires after layout passes, when view sizes are known, so it
        // is registered before any text is filled in.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
        scrollView= (ReboundScrollView) findViewById(R.id.scrollView);
        orderNoText= (TextView) findViewById(R.id.txt_no);
        timeText= (TextView) findViewById(R.id.txt_time);
        appointmentText= (TextView) findViewById(R.id.txt_time_yy);
        startText= (TextView) findViewById(R.id.txt_start);
        endText= (TextView) findViewById(R.id.txt_end);
        stateText= (TextView) findViewById(R.id.txt_state);
        priceText = (TextView) findViewById(R.id.txt_price);
        priceBbText = (TextView) findViewById(R.id.txt_price_bb);

        appointmentLayout= (LinearLayout) findViewById(R.id.layout_yy_time);
        startLayout= (LinearLayout) findViewById(R.id.layout_start);
        endLayout= (LinearLayout) findViewById(R.id.layout_end);
        positionLayout= (LinearLayout) findViewById(R.id.layout_position);
        priceLayout = (RelativeLayout) findViewById(R.id.layout_price);
        priceBbLayout = (RelativeLayout) findViewById(R.id.layout_price_bb);

        contactButton= (Button) findViewById(R.id.btn_contact);
        detailBackButton= (Button) findViewById(R.id.btn_back);

        detailBackButton.setOnClickListener(new DetailFinishListener(this));
        contactButton.setOnClickListener(new CallCustomerClickListener(this));


        orderNoText.setText(historyInfo.getOrderNum());
        timeText.setText(historyInfo.getAddTime());

        // Appending an empty string turns the value into text, whatever its type, before setText.
        appointmentText.setText(historyInfo.getAppointment()+"");

        startText.setText(historyInfo.getOriginating());
        endText.setText(historyInfo.getPurpose());

        // Both price rows get the same text with a currency suffix, and the type switch below
        // decides which row stays visible.
        priceText.setText(historyInfo.getPrice()+"元");
        priceBbText.setText(historyInfo.getPrice()+"元");
        // The order must carry client info, since its name is read without a null check.
        clientName = historyInfo.getClientInfo().getClientName();

        // States 0 to 3 get fixed labels, and only 1 and 2 change the colour. States 2 and 3 hide
        // the contact button. Any other value keeps the layout's default label.
        switch (historyInfo.getState()){
            case 0:
                stateText.setText("已下单");
                break;
            case 1:
                stateText.setTextColor(getResources().getColor(R.color.order_doing));
                stateText.setText("进行中");
                break;
            case 2:
                stateText.setTextColor(getResources().getColor(R.color.order_done));
                stateText.setText("已完结");
                contactButton.setVisibility(View.GONE);
                break;
            case 3:
                stateText.setText("已过期");
                contactButton.setVisibility(View.GONE);
                break;
        }

        // Type 1 hides the appointment, start, end, position and first price rows, plus the second
        // price row. Type 3 hides only the second price row. Type 2 hides the appointment and
        // first price rows and keeps the second. Other types leave every row visible.
        switch (historyInfo.getType()){
            case 1:
                appointmentLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                // falls through: type 1 hides the second price row as well
            case 3:
                priceBbLayout.setVisibility(View.GONE);
                break;
            case 2:
                appointmentLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }




}
