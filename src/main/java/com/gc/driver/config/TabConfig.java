package com.gc.driver.config;

import com.gc.driver.DriverBiddingActivity;
import com.gc.driver.DriverCarpoolActivity;
import com.gc.driver.DriverMoreActivity;
import com.gc.driver.DriverQueryActivity;
import com.gc.driver.R;

/**
 * 导航栏配置，用于配置选项卡和页面提示
 */
public final class TabConfig {

    /**
     * 搜单界面提示标题
     */
    public static final int[] nearbyTabTitles = {R.string.title_nearby,
            R.string.title_publish, R.string.title_reserve, R.string.title_more};
    /**
     * 抢单界面提示标题
     */
    public static final int[] titleIds = {R.string.title_bidding,
            R.string.title_query, R.string.title_carpool, R.string.title_more};

    /**
     * 对应界面
     */
    public static final Class<?>[] tabActivities = {
            DriverBiddingActivity.class, DriverQueryActivity.class,
            DriverCarpoolActivity.class, DriverMoreActivity.class};

}
