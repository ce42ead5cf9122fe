/*
 * Builds the request URLs the app sends to its server. A native library supplies the base and
 * image addresses and a code string. The constructor turns the base address into the API and app
 * prefixes. Each instance URL method appends a handler path, its query values, a key derived from
 * the code string and the app version. The prefixes live in static fields, so the static URL
 * getters return full addresses only after getInstance has run the constructor once.
 */
package com.gc.gclibrary;

import java.security.NoSuchAlgorithmException;

public class MyUrlDriver {

	/**
	 * Supplies the text that getKey hashes; it is read again on every getKey call.
	 */
	private native String getCodeString();

	private native String getBaseUrl();

	private native String getImageUrl();

	private static native String getDefaultPartner();

	private static native String getDefaultSeller();

	private static native String getPrivate();

	private static native String getPublic();

	static {
		// Loads the native library in the static initializer. This block comes before the key
		// fields, and static initializers run in textual order, so their native calls run after
		// the library is loaded.
		System.loadLibrary("greatcontrol");
	}

	/**
	 * The three prefixes start empty and are filled in by the constructor.
	 */
	private static String baseUrl = "";
	private static String imageUrl = "";
	private static String apiUrl = "";

	/**
	 * Evaluated at class load while baseUrl is still empty, so this is just "app/android/" until
	 * the constructor rebuilds it.
	 */
	private static String appUrl = baseUrl + "app/android/";

	/**
	 * Each key value is read once from native code when the class loads, before any instance
	 * exists.
	 */
	public static String defaultPartner = MyUrlDriver.getDefaultPartner();
	public static String defaultSeller = MyUrlDriver.getDefaultSeller();
	public static String privateKey = MyUrlDriver.getPrivate();
	public static String publicKey = MyUrlDriver.getPublic();

	/**
	 * Private, so instances come only from getInstance; each run of the constructor overwrites the
	 * shared static prefixes.
	 */
	private MyUrlDriver() {
		baseUrl = getBaseUrl();
		imageUrl = getImageUrl();

		// A base of B yields B + "API/V10/", the prefix that most endpoint methods build on.
		apiUrl = baseUrl + "API/V10/";
		appUrl = baseUrl + "app/android/";
	}

	private static MyUrlDriver instance;

	/**
	 * Creates the instance on the first call; later calls return that same instance.
	 */
	public static MyUrlDriver getInstance() {
		if (instance == null) {
			instance = new MyUrlDriver();
		}
		return instance;
	}

	public static String getVersion() {
		return "1.4.0";
	}

	public static String getWebsite() {
		return "http://www.driverapp.example";
	}

	/**
	 * Depends on appUrl, so it includes the native base address only after getInstance has run.
	 */
	public static String getApkUrl() {
		return appUrl + "Daijia_Driver.apk";
	}

	public static String getPicBaseUrl() {
		return imageUrl + "240x240/";
	}

	/**
	 * Callers append an error message directly after "Content=", as PayVerifyTask does.
	 */
	public static String getAbnormalUrl() {
		return apiUrl + "AndriodAbnormalHandler.ashx?Content=";
	}

	public static String driverUp() {
		return apiUrl + "DriverUpHandlerAndroid.ashx";
	}

	public static String driverReg() {
		return apiUrl + "DriverInHandlerAndroid.ashx";
	}

	/**
	 * Built on baseUrl with the Payment path instead of apiUrl.
	 */
	public static String getWxKeyUrl() {
		return baseUrl + "API/Payment/WxKeyHandler.ashx";
	}

	/**
	 * Every instance URL ends with key and version parameters, so each call repeats the native
	 * code lookup and the MD5 hash.
	 */
	public final String getDriverViewUrl(String driverId) {
		return apiUrl + "DriverViewHandler.ashx?DriverID=" + driverId + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	public final String getSingleUrl(int type) {
		return apiUrl + "Single.aspx?id=" + type + "&key=" + getKey()
				+ "&version=" + getVersion();
	}

	/**
	 * Always requests the first page: pageIndex is fixed at 0 and only pageSize varies.
	 */
	public final String getPendingListUrl(String city, int pageSize) {
		return apiUrl + "PendingListHandler.ashx?city=" + city
				+ "&pageSize=" + pageSize + "&pageIndex=0&key=" + getKey() + "&version="
				+ getVersion();
	}

	public final String getOneBiddingUrl(String biddingNo) {
		return apiUrl
				+ "GetOneBidding.ashx?BiddingNo="
				+ biddingNo
				+ "&key="
				+ getKey()
				+ "&version=" + getVersion();
	}

	// 获取用户弹单信息
	public final String getDriverBiddingUrl(String driverId, String lastNo) {
		// Spells out baseUrl + "API/V10/", which gives the same prefix as apiUrl.
		return baseUrl + "API/V10/BiddingDriverHandler.ashx?DriverID="
				+ driverId + "&BiddingNo=" + lastNo + "&key=" + getKey()
				+ "&version=" + getVersion();
	}

	public final String getUpStateUrl(String driverId) {
		return apiUrl + "UpStateHandler.ashx?DriverID=" + driverId + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	// 获取订单结算信息
	public final String getOrderUrl(String orderNumber, String driverEarnings,
			String userId) {
		// The payment check calls this with the order number from PayLauncher, the activity's
		// fixed price and the stored driver ID; the price is sent as the Price parameter.
		return apiUrl + "OrderHandler.ashx?OrdersNum=" + orderNumber
				+ "&Price=" + driverEarnings + "&DriverID=" + userId + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	// 获取抢单信息
	public final String getBidEndUrl(String orderNumber, String userId) {
		return apiUrl + "BidEndDHandler.ashx?BiddingNo=" + orderNumber
				+ "&DriverID=" + userId + "&key=" + getKey() + "&version="
				+ getVersion();
	}

	// 版本检测
	public final String getVersionUrl() {
		return apiUrl + "VersionGet.ashx?type=D&key="+getKey()+"&version=" + getVersion();
	}

	public final String getCheckTelUrl(String phoneNumber) {
		return baseUrl + "API/V10/CheckDriverTelHandler.ashx?tel="
				+ phoneNumber + "&key=" + getKey() + "&version="
				+ getVersion();
	}

	public final String getProvincesUrl() {
		return apiUrl + "ProvincesHandler.ashx?key=" + getKey()
				+ "&version=" + getVersion();
	}

	// 获取忘记密码信息
	public final String getSmsUrl(String phoneNumber) {
		return apiUrl + "SMSHandler.ashx?tel=" + phoneNumber + "&key="
				+ getKey() + "&version=" + getVersion();

	}

	public final String getSmsCheckUrl(String phoneNumber, String code) {
		return apiUrl + "SMSCheckHandler.ashx?tel=" + phoneNumber + "&Code="
				+ code + "&key=" + getKey() + "&version=" + getVersion();
	}

	public final String getPasswordUrl(String tel, String newPwd, String oldPwd) {
		// The new password is sent as Npwd and the old one as Qpwd, in that order.
		return apiUrl + "DriverPwdHandler.ashx?tel=" + tel 
				+ "&Npwd=" + newPwd + "&Qpwd=" + oldPwd + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	// 登陆信息验证
	public final String getLoginUrl(String lname, String pwd, String mark,
			String pushUserId, String channelId) {

		// The push user ID and channel ID are sent as TuserID and TchannelId.
		return apiUrl + "LoginHandler.ashx?lname=" + lname + "&pwd=" + pwd
				+ "&Mark=" + mark + "&TuserID=" + pushUserId + "&TchannelId="
				+ channelId + "&key=" + getKey() + "&version=" + getVersion();
	}

	public final String getExitUrl(String driverId) {
		return apiUrl + "ExitHandler.ashx?DriverID=" + driverId + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	public final String getMyOrdersUrl(int pageSize, int pageIndex,
			String userId) {
		// Unlike the other list URLs, this one takes its page index from the caller.
		return apiUrl + "MyDriverOrderHandler.ashx?DriverID=" + userId
				+ "&pageSize=" + pageSize + "&pageIndex=" + pageIndex + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	public final String getIntegralUrl(String userId, int pageSize) {
		return apiUrl + "IntegralHandler.ashx?DriverID=" + userId + "&key="
				+ getKey() + "&pageSize=" + pageSize + "&pageIndex=0"
				+ "&version=" + getVersion();
	}

	public final String getBiddingUrl(String lng, String lat, String lastNo,
			String userId, String bidCount) {
		// lng and lat map to XPoint and YPoint, and bidCount is sent under the Price parameter.
		return apiUrl + "BidHandler.ashx?XPoint=" + lng + "&YPoint=" + lat
				+ "&BiddingNo=" + lastNo + "&DriverID=" + userId + "&Price="
				+ bidCount + "&key=" + getKey() + "&version=" + getVersion();
	}

	public final String getPendUrl(String lng, String lat, String lastNo,
			String userId) {
		// Uses the same coordinate mapping as getBiddingUrl; the last number is sent as PengingNo.
		return apiUrl + "PendHandler.ashx?XPoint=" + lng + "&YPoint=" + lat
				+ "&PengingNo=" + lastNo + "&DriverID=" + userId + "&key="
				+ getKey() + "&version=" + getVersion();
	}

	public final String getCarpoolUrl(String lng, String lat, String address,
			String purpose, String userId) {
		// This five-argument overload posts coordinates, address and purpose; the two-argument
		// getCarpoolUrl builds a view URL instead.
		return apiUrl
				+ "CarpoolHandler.ashx?"
				+ "XPoint="
				+ lng
				+ "&YPoint="
				+ lat
				+ "&Originating="
				+ address
				+ "&Purpose="
				+ purpose
				+ "&DriverID=" + userId + "&key=" + getKey() + "&version="
				+ getVersion();
	}

	public final String getBoardUrl(String name, String tel,
			String suggest) {
		return apiUrl + "BoardHandler.ashx?name=" + name + "&tel="
				+ tel + "&content=" + suggest + "&key=" + getKey()
				+ "&version=" + getVersion();
	}

	public final String getCommentListUrl(String userId, int pageSize) {
		return apiUrl
				+ "CommentListHandler.ashx?DriverID="
				+ userId// 用户ID
				+ "&pageSize="
				+ pageSize
				+ "&pageIndex=0&key="
				+ getKey() + "&version=" + getVersion();
	}

	public final String getWithdrawalUrl(String userId, String points,
			String cash, String alipayAccount) {
		// points is sent as fen and cash as price.
		return apiUrl + "WithdrawalHandler.ashx?DriverID=" + userId
				+ "&fen=" + points + "&price=" + cash
				+ "&Alipay_account=" + alipayAccount + "&key=" + getKey()
				+ "&version=" + getVersion();
	}

	public final String getBiddingInfoUrl(String biddingNumber) {
		// Builds exactly the same URL as getOneBiddingUrl.
		return apiUrl + "GetOneBidding.ashx?BiddingNo=" + biddingNumber
				+ "&key=" + getKey() + "&version=" + getVersion();
	}

	public final String getVipCheckUrl(String userId) {
		return apiUrl + "VIPCheckHandler.ashx?DriverID=" + userId + "&key="
				+ getKey() + "&version=" + getVersion();
	}
	
	//支付信息填写
	public final String getPurchaseUrl(String price, String orderNum,
			String driverId) {
		// The price is sent under desc, and the path sits in baseUrl's Payment area instead of
		// under apiUrl.
		return baseUrl
				+ "API/Payment/PurchaseHandler.ashx?desc="
				+ price
				+ "&OrderNum="
				+ orderNum
				+ "&DriverID="
				+ driverId
				+ "&key="
				+ getKey()
				+ "&version="
				+ getVersion();

	}

	
	//获取充值纪录
	public final String getRechargeListUrl(String driverId, int pageSize) {
		// Requests the first page only, under the same Payment path as getPurchaseUrl.
		return baseUrl
				+ "API/Payment/DriverRechargeListHandler.ashx?DriverID="
				+ driverId + "&pageSize=" + pageSize + "&pageIndex=0"
				+ "&key=" + getKey() + "&version=" + getVersion();

	}

	// Request key: characters 8 to 24 of the MD5 hex digest of the native code string
	public final String getKey() {
		String md5Hex = "";
		try {
			md5Hex = Md5Util.md5(getCodeString());
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// The 32-character hex digest yields a 16-character key here. The key is recomputed on
		// every call and never stored.
		return md5Hex.substring(8, 24);
	}
	
	//获取拼车信息
	public final String getSurroundUrl(String carpoolLng, String carpoolLat) {
		// The coordinates again map to XPoint and YPoint.
		return apiUrl + "CarpoolListHandler.ashx?XPoint=" + carpoolLng + "&YPoint="
				+ carpoolLat + "&key=" + getKey() + "&version=" + getVersion();
	}
	//获取拼车详细信息
	public final String getCarpoolUrl(String driverID, String carpoolNum) {
		// Overloads are told apart by parameter count; two strings select this view URL.
		return apiUrl + "CarpoolViewHandler.ashx?DriverID=" + driverID + "&CarpoolNo=" + carpoolNum
				+ "&key=" + getKey() + "&version=" + getVersion();
	}

	// 司机位置更新接口
	public final String getPositionUrl(String lng, String lat,
			String driverId, String time) {
		// Only the time is escaped: each space becomes %20, so "a b" is sent as "a%20b", while the
		// other values are appended as given.
		return apiUrl + "Driver_current_positionHandler.ashx?XPoint=" + lng
				+ "&YPoint=" + lat + "&DriverID=" + driverId + "&LastTime="
				+ time.replaceAll(" ", "%20") + "&key=" + getKey() + "&version="
				+ getVersion();
	}
}
