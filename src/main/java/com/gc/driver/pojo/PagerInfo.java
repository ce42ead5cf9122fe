/*
 * Serializable holder of one int, TotalCount, set only by deserialization and read through its
 * getter.
 */
package com.gc.driver.pojo;

import java.io.Serializable;

public class PagerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int TotalCount;

	public int getTotalCount() {
		return TotalCount;
	}
}
