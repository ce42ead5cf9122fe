/*
 * Checks the server for a newer app version and drives the update prompts. The single instance
 * keeps the first context, a PrefsStore and a handler. check reads the installed versionName,
 * parses the server's version JSON with Gson, records "newVersion" in preferences and posts
 * message 101, 102 or 103 to the handler. The dialog fields are package-visible so the click
 * listeners can show and dismiss them.
 */
package com.gc.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.gc.driver.components.CustomDialog;
import com.gc.driver.components.UpdateDialog;
import com.gc.driver.components.WifiDialog;
import com.gc.driver.pojo.UpdateInfo;
import com.gc.gclibrary.MyUrlDriver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 升级工具类:使用单例模式
 * <p>使用方法：1.getInstance(Context context)
 * <p>          2.check()
 */
public final class Updater {
    /**
     * 保存上下文
     */
    public Context context = null;
    /**
     * 是否最新状态
     */
    public int updateState = 0;

    private static Updater instance = null;

    /**
     * 版本更新提示对话框
     */
    UpdateDialog updateDialog;

    WifiDialog wifiDialog;
    /**
     * 强制更新提示对话框
     */
    CustomDialog forceUpdateDialog;
    /**
     * 访问网络Url工具类
     */
    private MyUrlDriver urlDriver;

    private String currentVersion;

    UpdateInfo updateInfo;

    /**
     * 强制升级
     */
    private boolean forceUpdate = false;
    /**
     * Prefs工具类
     */
    PrefsStore prefs;
    private static Handler handler;

    /**
     * 单例模式
     */
    public static Updater getInstance(Context context) {
        // The context passed on the first call is kept for the life of the instance; later
        // arguments are ignored.
        if (instance == null) {
            instance = new Updater(context);
        }
        return instance;
    }

    /**
     * 私有构造函数
     */
    private Updater(Context context) {
        this.context = context;
        this.urlDriver = MyUrlDriver.getInstance();
        prefs = new PrefsStore(context);
        // The handler field is static and is set here, so it is bound to this instance.
        handler = new UpdateHandler(this);
    }

    /**
     * 判断更新版本是否比当前版本新
     *
     * @param currentVersion 当前版本
     * @param aversion       服务器上的版本
     * @return 需要更新时为 true
     */
    private static boolean isVersionOlder(String currentVersion, String aversion) {
        // Returns true when the server version should replace the installed one. A null
        // currentVersion throws NullPointerException here, which check catches.
        try {
            if (currentVersion.length() == 3) {
                return true;
            }
            // Only a five-character installed version against a four-character server version is
            // compared. Installed positions 0, 2 and 4 are matched with server positions 0, 2 and
            // 3, so 1.2.3 against 1.24 ends with 3 < 4 and returns true.
            if (aversion.length() == 4 && currentVersion.length() == 5) {
                // 比较首个版本号
                if (Integer.parseInt(String.valueOf(currentVersion.charAt(0))) < Integer
                        .parseInt(String.valueOf(aversion.charAt(0)))) {
                    return true;
                } else if (Integer.parseInt(String.valueOf(currentVersion
                        .charAt(0))) > Integer.parseInt(String
                        .valueOf(aversion.charAt(0)))) {
                    return false;
                }
                // 比较第二个版本号
                if (Integer.parseInt(String.valueOf(currentVersion.charAt(2))) < Integer
                        .parseInt(String.valueOf(aversion.charAt(2)))) {
                    return true;
                } else if (Integer.parseInt(String.valueOf(currentVersion
                        .charAt(2))) > Integer.parseInt(String
                        .valueOf(aversion.charAt(2)))) {
                    return false;
                    // 比较第三个版本号
                } else if (Integer
                        .parseInt(String.valueOf(currentVersion.charAt(4))) < Integer
                        .parseInt(String.valueOf(aversion.charAt(3)))) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Also reached when a compared character is not a digit, since the NumberFormatException
        // is caught above.
        return false;
    }

    public final void check() {
        // 获得当前版本信息
        try {
            // If the package lookup fails, currentVersion keeps its earlier value, which is null
            // on the first call.
            currentVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        try {
            String jsonString = HttpUtil.get(urlDriver.getVersionUrl());
            updateInfo = new UpdateInfo();
            // Gson returns null for a null or empty body. The getType call then throws
            // NullPointerException, which is caught below, so no message is sent.
            updateInfo = new Gson().fromJson(jsonString, UpdateInfo.class);
            String type = updateInfo.getType();
            // A type other than "0" or "1" leaves forceUpdate as an earlier check set it.
            if (type.equals("0")) {
                forceUpdate = false;
            } else if (type.equals("1")) {
                forceUpdate = true;
            }
            // 判断是否有新版本
            if (isVersionOlder(currentVersion, updateInfo.getAversion())) {
                prefs.putBoolean("newVersion", true);
                // 强制更新
                if (forceUpdate) {
                    // 103 asks for the forced prompt and 101 for the optional one; 102 means the
                    // app is already current.
                    handler.sendEmptyMessage(103);
                } else { // 可选更新
                    handler.sendEmptyMessage(101);
                }
            } else {// 不需要更新
                prefs.putBoolean("newVersion", false);
                // 以下只在更新设置界面点击检查更新显示
                handler.sendEmptyMessage(102);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NumberFormatException | NullPointerException e) {// 无版本信息时不提示
            e.printStackTrace();
        }
    }

    public final void openBrowser() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(urlDriver.getApkUrl());
        intent.setData(uri);
        // Targets the stock browser component first. The fallback below clears the component so
        // any app that handles ACTION_VIEW for the link can open it.
        intent.setClassName("com.android.browser",
                "com.android.browser.BrowserActivity");
        // Starting an activity from a context that is not an Activity requires a new task, and the
        // stored context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有系统浏览器时交给其他浏览器打开
            intent.setComponent(null);
            context.startActivity(intent);
        }
    }
}
