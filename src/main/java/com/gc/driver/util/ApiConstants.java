/*
 * Mutable statics: the bidding strings start empty and the point strings start null.
 */
package com.gc.driver.util;

/**
 * 推送的竞价信息，主界面与竞价界面共用
 */
public final class ApiConstants {

	public static String biddingNo = "", biddingStart = "", biddingEnd = "";

	public static String xPoint, yPoint, mxPoint, myPoint;
}
