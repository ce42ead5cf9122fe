// Shared by the payment stand-ins (Alipay, UnionPay, WeChat): reports a paid trade to the backend, as a
// payment provider's notify call does.
package stubs;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class PaymentNotify {
	public static void notifyPaid(final String tradeNo) {
		try {
			String base = System.getenv("GC_BASE_URL");
			if (base == null || base.isEmpty()) base = "http://127.0.0.1:18808/";
			final HttpURLConnection conn = (HttpURLConnection) new URL(base + "API/Payment/NotifyHandler.ashx?trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")).openConnection();
			conn.getResponseCode();
			conn.disconnect();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
