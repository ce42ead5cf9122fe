/*
 * Reacts to a tap on the passenger info window by starting a carpool request for the entry at the
 * activity's selectedIndex. That index must already point at the passenger whose window is open,
 * because both the phone check and the carpool number are read from it.
 */
package com.gc.driver;

import com.baidu.mapapi.map.InfoWindow;

/**
 * 乘客信息窗口点击监听
 *
 */
final class CarpoolInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    /**
     * 拼车界面类的实例
     */
    final CarpoolHost host;
    
    /**
     * @param host 拼车界面类的实例
     */
    CarpoolInfoWindowClickListener(final CarpoolHost host) {
        this.host = host;
    }
    
    /* (non-Javadoc)
     * @see com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener#onInfoWindowClick()
     */
    @Override
    public void onInfoWindowClick() {
        // 判断当前用户与所选条目的联系电话是否不同
        if (!host.activity.prefs.getString("userName")
                .equals(host.activity.surroundData.getList()
                        .get(host.activity.selectedIndex).getDriverInfo().getTel())) {
            // The request URL pairs the stored driverID with the selected entry's carpoolNo. From
            // here on the task shows the dialog and handles the reply.
            new CarpoolRequestTask(host.activity).execute(
                    host.activity.urlDriver.getCarpoolUrl(
                            host.activity.prefs.getString("driverID"), host.activity.surroundData
                                    .getList().get(host.activity.selectedIndex)
                                    .getCarpoolNo()));
        }
    }
}
