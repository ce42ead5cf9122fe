/*
 * Serializable record of five strings and a nested ClientInfo, exposed only through getters; with
 * no setters, only deserialization fills the fields.
 */
package com.gc.driver.pojo;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String OrderNum;
	private String Appointment;
	private String Originating;
	private String Purpose;
	private String Price;
	private ClientInfo ClientInfo;

	public String getOrderNum() {
		return OrderNum;
	}

	public String getAppointment() {
		return Appointment;
	}

	public String getOriginating() {
		return Originating;
	}

	public String getPurpose() {
		return Purpose;
	}

	public String getPrice() {
		return Price;
	}

	public ClientInfo getClientInfo() {
		return ClientInfo;
	}
}
