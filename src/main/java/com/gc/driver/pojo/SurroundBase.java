/*
 * Serializable wrapper around one list of SurroundInfo entries, filled only by deserialization.
 */
package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class SurroundBase implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<SurroundInfo> List;

	public List<SurroundInfo> getList() {
		return List;
	}
}
