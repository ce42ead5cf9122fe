/*
 * Launch router: checks whether the installed version name has been seen before, then opens
 * FunctionMemoActivity on a first launch or SplashActivity otherwise, and finishes itself either
 * way.
 */
package com.gc.driver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.gc.driver.util.PrefsStore;

public class FirstActivity extends Activity{
    
    
    
	private PrefsStore prefs;
	private boolean isFirstLaunch(){
		// 判断是不是首次启动
		boolean isFirstLaunch = false; 
		try { 
			PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pkgInfo.versionName;
			int versionCode = pkgInfo.versionCode;
			String packageName = pkgInfo.packageName;			

			// The version name itself is the preference key, so each new version name counts as a
			// first launch once.
			String savedFlag = prefs.getString(version);

			// 写入新版本,初始化一次
			prefs.putString(version, "true");

			// The flag was read before "true" was written, so only this run sees an empty value
			// and later runs go to the splash screen; an exception returns false.
			if(savedFlag.equals("")){
				isFirstLaunch = true;
			}	

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFirstLaunch;		
	}
	
	
    @Override  
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = new PrefsStore(this);              

        if(isFirstLaunch()){               	 
       	 startActivity(new Intent(this, FunctionMemoActivity.class));
       	 this.finish();
        }else{        	
       	 startActivity(new Intent(this, SplashActivity.class));
       	 this.finish();
        }
    }
}
