/*
 * Serializable pair of a RechargeInfo list and a PagerInfo, with no setters, so only
 * deserialization fills them.
 */
package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class RechargeBase implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<RechargeInfo> List;
	private PagerInfo PagerInfo;

	public List<RechargeInfo> getList() {
		return List;
	}

	public PagerInfo getPagerInfo() {
		return PagerInfo;
	}
}
