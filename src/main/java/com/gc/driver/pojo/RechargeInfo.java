/*
 * Serializable record of three strings, Balance, AddTime and Info, with getters only; any numeric
 * use of Balance needs parsing by the caller.
 */
package com.gc.driver.pojo;

import java.io.Serializable;

public class RechargeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Balance;
	private String AddTime;
	private String Info;

	public String getBalance() {
		return Balance;
	}

	public String getAddTime() {
		return AddTime;
	}

	public String getInfo() {
		return Info;
	}
}
