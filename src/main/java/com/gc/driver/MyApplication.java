/*
 * Application class that initializes the Baidu map SDK at process start and keeps a static
 * reference to itself. It also offers a helper that formats the current time.
 */
package com.gc.driver;

import android.app.Activity;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MyApplication extends FrontiaApplication {

    private List<Activity> activities=new LinkedList<Activity>();

    public static String formatDate(String pattern){
        // A new formatter is built on each call, since SimpleDateFormat keeps internal state. With
        // pattern "yyyy-MM-dd" it returns today's date in that form.
        SimpleDateFormat format=new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date());
    }

    private static MyApplication instance=null;

    public boolean active=true;

    @Override
    public void onCreate() {
        super.onCreate();
        // The map SDK has to be initialized with the application context before any map view is
        // created.
        SDKInitializer.initialize(this);
        instance=this;
    }
}
