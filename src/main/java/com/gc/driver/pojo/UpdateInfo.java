/*
 * Serializable record of three strings, Type, Aversion and Ainfo, exposed only through getters and
 * filled by deserialization.
 */
package com.gc.driver.pojo;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Type;
	private String Aversion;
	private String Ainfo;

	public String getType() {
		return Type;
	}

	public String getAversion() {
		return Aversion;
	}

	public String getAinfo() {
		return Ainfo;
	}
}
