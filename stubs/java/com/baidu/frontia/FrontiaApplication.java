// Stand-in for Baidu Frontia's FrontiaApplication: the Application base class; the stand-in push needs no set-up.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
