/*
 * Serializable holder of one State string, read through getState.
 */
package com.gc.driver.pojo;

import java.io.Serializable;

public class UploadPosInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String State;

	public String getState() {
		return State;
	}
}
