/*
 * Parses an Alipay result string of semicolon-separated key={value} items into resultStatus, memo
 * and result. Unknown keys and items without "={" and a closing brace are skipped. A null input,
 * or a missing key, leaves that field null.
 */
package com.gc.driver.alipay;

/**
 * 解析支付宝返回结果：resultStatus={..};memo={..};result={..}
 */
public final class PayResult {

	private String resultStatus;

	private String memo;

	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String item : rawResult.split(";")) {
			int start = item.indexOf("={");
			// The value runs from after "={" to the last brace, so "memo={a{b}}" yields "a{b}"; a
			// semicolon inside a value would still split the item.
			int end = item.lastIndexOf('}');
			if (start < 0 || end < start) {
				continue;
			}
			String key = item.substring(0, start).trim();
			String value = item.substring(start + 2, end);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("memo")) {
				memo = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
