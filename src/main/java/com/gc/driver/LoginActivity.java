/*
 * Handles driver sign-in. onCreate reads the app version, looks up the views and routes clicks on
 * the login button, the forgot-password button and the register link to onClick. onResume refills
 * the saved phone number and restarts push work if it is off. On a login tap, the phone number and
 * password are checked locally, then a login URL is built and run through a LoginTask.
 * handleLoginResult reads the parsed reply and either shows a message, sends the driver to
 * registration, or saves the credentials in PrefsStore and opens the main screen.
 */
package com.gc.driver;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.pojo.LoginInfo;
import com.gc.driver.util.PrefsStore;
import com.gc.gclibrary.MyUrlDriver;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText nameEdit;

    EditText pwdEdit;

    private Button loginButton;

    private Button forgetButton;

    private TextView regText;

    MyUrlDriver urlDriver=MyUrlDriver.getInstance();
    /**
     * Stays empty if the package lookup in onCreate fails, and in that case the success flag key
     * written in handleLoginResult is just "isLoginSucceed".
     */
    String versionName="";

    LoadingDialog dialog;

    /**
     * Set to 2 in onResume, which runs before any click can arrive, and sent to the server as a
     * string in the login URL.
     */
    private int loginType;
    private String savedUserName;
    private String savedPassword;

    PrefsStore prefs;

    public static List<LoginInfo> loginList;

    // "003" means the credentials matched; the account state then decides where to go
    void handleLoginResult(List<LoginInfo> list) {
        // Only the first entry of the reply is read, so the list must hold at least one element.
        String result=list.get(0).getResult();
        if("001".equals(result)){
            showToast(R.string.fail_name);
        }else if("002".equals(result)){
            showToast(R.string.empty_pwd);
        }else if("003".equals(result)){
            // The driver ID is stored before the account state is checked, so it is saved for
            // every state, not only the approved one.
            prefs.putString("driverID",list.get(0).getDriverID());
            String state=list.get(0).getState();
            String vip=list.get(0).getVIP();
            if("0".equals(state)){
                showToast(R.string.check_no);
            }else if("2".equals(state)){
                // needReload is true on this path and false when registration is opened from the
                // register link in onClick.
                prefs.putBoolean("needReload",true);
                showMessage(list.get(0).getAudit_opinion());
                startActivity(new Intent(this,DriverReg1Activity.class));
            }else if("1".equals(state)){
                prefs.putString("vip",vip);
                // The trimmed field values stored here match the ones onClick sent, and onResume
                // reads userName back to prefill the name field.
                prefs.putString("userName",nameEdit.getText().toString().trim());
                prefs.putString("password",pwdEdit.getText().toString().trim());
                prefs.putString("driverID",list.get(0).getDriverID());
                // The key is prefixed with the version name, so version "1.2" writes
                // "1.2isLoginSucceed" and each app version keeps its own flag.
                prefs.putBoolean(versionName+"isLoginSucceed",true);
                prefs.remove("userMark");
                startActivity(new Intent(this,DriverMainActivity.class));
                // Finishing removes the login screen from the back stack, so pressing back on the
                // main screen does not return here.
                finish();
            }else{
                showToast(R.string.error_server);
            }
        }else{
            showToast(R.string.error_server);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String name=nameEdit.getText().toString().trim();
                String password=pwdEdit.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    showToast(R.string.empty_name);
                }else{
                    // matches() needs the whole string to fit: eleven digits, starting with 1,
                    // then a digit from 3 to 8. "13812345678" passes, "12812345678" fails on its
                    // second digit, and a ten-digit number fails on length.
                    Pattern pattern=Pattern.compile("^[1][3-8]\\d{9}");
                    Matcher matcher=pattern.matcher(name);
                    boolean result=matcher.matches();
                    if(!result){
                        showToast(R.string.empty_tel);
                    }else if(TextUtils.isEmpty(password)){
                        showToast(R.string.empty_pwd);
                    }else {
                        LoginTask loginTask=new LoginTask(this);
                        // "&Plat=1" is appended to the channelID value, so an extra query
                        // parameter follows it in the URL. Both userID and channelID come from
                        // PrefsStore.
                        String loginUrl=urlDriver.getLoginUrl(name,password,loginType+"",prefs.getString("userID"),prefs.getString("channelID")+"&Plat=1");
                        loginTask.execute(new String[]{loginUrl});
                    }
                }

                break;
            case R.id.btn_forget:
                startActivity(new Intent(LoginActivity.this,ResetPasswordActivity.class));
                break;
            case R.id.txt_reg:
                prefs.putBoolean("needReload",false);
                startActivity(new Intent(LoginActivity.this,DriverReg0Activity.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        try {
            PackageManager manager=this.getPackageManager();
            PackageInfo info=manager.getPackageInfo(this.getPackageName(),0);
            versionName=info.versionName;
        }catch (PackageManager.NameNotFoundException ne){
            Log.e("update",ne.getMessage());
        }

        prefs=new PrefsStore(this);

        nameEdit= (EditText) findViewById(R.id.edt_name);
        pwdEdit= (EditText) findViewById(R.id.edt_pwd);

        loginButton= (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        forgetButton= (Button) findViewById(R.id.btn_forget);
        forgetButton.setOnClickListener(this);

        regText= (TextView) findViewById(R.id.txt_reg);
        // Underlines the register link text by setting its paint flags.
        regText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        regText.setOnClickListener(this);

        dialog=LoadingDialog.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra comes from the intent that started this instance, so once it is true the
        // password field is cleared on every later resume as well.
        boolean hasChanged=getIntent().getBooleanExtra("hasChangedPwd",false);
        if(hasChanged){
            pwdEdit.setText("");
        }
        savedUserName=prefs.getString("userName");
        savedPassword=prefs.getString("password");
        loginType=2;
        if(! TextUtils.isEmpty(savedUserName)){
            nameEdit.setText(savedUserName);
        }
        TextUtils.isEmpty(savedPassword);
        // Push work is resumed only when the push service reports it is disabled.
        boolean isPushEnabled= PushManager.isPushEnabled(this);
        if(! isPushEnabled){
            PushManager.resumeWork(this);
        }
    }
}
