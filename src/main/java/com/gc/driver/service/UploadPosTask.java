/*
 * Uploads one position on its own thread. It builds the position URL from the coordinates, driver
 * ID and current time, then stores the returned state in the service. Finally it sends message 1
 * so LocationHandler applies that state on its thread.
 */
package com.gc.driver.service;

import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.pojo.UploadPosInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class UploadPosTask implements Runnable {
    private final String latitude;
    private final String longitude;
    final LocationService service;
    /**
     * Stays "" when the request throws, which skips the state update below.
     */
    String response;

    UploadPosTask(LocationService service, String latitude, String longitude) {
        super();
        this.service = service;
        this.latitude = latitude;
        this.longitude = longitude;
        this.response = "";
    }

    @Override
    public final void run() {
        try {
            this.response = HttpUtil.request(this.service.urlDriver.getPositionUrl(this.latitude,
                    this.longitude, this.service.driverId,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(
                            new Date()).replace(" ", "%20")));
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(this.response) && !this.response.equals("error")) {
            try {
                // If parsing fails, state keeps its previous value, and message 1 is still sent.
                this.service.state = new Gson().fromJson(this.response,
                        UploadPosInfo.class).getState();
            } catch (JsonSyntaxException e) {
            }
            this.service.handler.sendEmptyMessage(1);
        }
    }
}
