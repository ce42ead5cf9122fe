/*
 * Serializable record of six strings and a nested DriverInfo, with getters only; XPoint, YPoint
 * and Distance are strings, so callers must parse them before any map or numeric use.
 */
package com.gc.driver.pojo;

import java.io.Serializable;

public class SurroundInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String CarpoolNo;
	private String XPoint;
	private String YPoint;
	private String Originating;
	private String Purpose;
	private String Distance;
	private DriverInfo DriverInfo;

	public String getCarpoolNo() {
		return CarpoolNo;
	}

	public String getXPoint() {
		return XPoint;
	}

	public String getYPoint() {
		return YPoint;
	}

	public String getOriginating() {
		return Originating;
	}

	public String getPurpose() {
		return Purpose;
	}

	public String getDistance() {
		return Distance;
	}

	public DriverInfo getDriverInfo() {
		return DriverInfo;
	}
}
