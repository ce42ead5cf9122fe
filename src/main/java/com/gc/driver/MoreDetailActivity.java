/*
 * Shows one of four fixed web pages in a WebView, with a matching title. The "index" intent extra
 * picks the URL and title from MyUrlDriver and the string resources. The activity registers with
 * the shared ActivityHelper in onCreate and unregisters in onDestroy.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.driver.util.ActivityHelper;
import com.gc.gclibrary.MyUrlDriver;

public class MoreDetailActivity extends Activity {

    private TextView titleText;
    private WebView webView;
    private Button backButton;
    ImageView errorImage;

    private int pageIndex;
    private String pageUrl;
    private String pageTitle;

    private MyUrlDriver urlDriver=MyUrlDriver.getInstance();
    private ActivityHelper helper=ActivityHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_more_detail);
        helper.addActivity(this);

        titleText= (TextView) findViewById(R.id.txt_title);
        backButton= (Button) findViewById(R.id.btn_back);
        // The back listener is given this activity so it can finish it.
        backButton.setOnClickListener(new MoreDetailFinishListener(this));
        webView= (WebView) findViewById(R.id.webview);
        errorImage= (ImageView) findViewById(R.id.errorImg);

        // With no extra the index defaults to 100, the official website. Values 101 to 103 map to
        // single pages 1 to 3.
        pageIndex=getIntent().getIntExtra("index",100);

        switch (pageIndex){
            case 100:
                pageUrl=urlDriver.getWebsite();
                pageTitle=getResources().getString(R.string.txt_offical);
                break;
            case 101:
                pageUrl=urlDriver.getSingleUrl(1);
                pageTitle=getResources().getString(R.string.txt_aboutus);
                break;
            case 102:
                pageUrl=urlDriver.getSingleUrl(2);
                pageTitle=getResources().getString(R.string.txt_contactus);
                break;
            case 103:
                pageUrl=urlDriver.getSingleUrl(3);
                pageTitle=getResources().getString(R.string.txt_disclaimer);
                break;
        }

        titleText.setText(pageTitle);
        WebSettings webSettings=webView.getSettings();
        // JavaScript is switched on so scripts in the loaded pages can run.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new MoreDetailWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate, so the helper drops this instance once it is
        // destroyed.
        helper.removeActivity(this);
    }
}
