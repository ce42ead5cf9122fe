package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * All seven fields are strings, including ClientID and DriverID, so unset values are null rather
 * than 0. Compare them with equals.
 */
public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The underscore is part of the property name, giving getAudit_opinion and setAudit_opinion.
     */
    private String Audit_opinion;
    private String ClientID;
    private String DriverID;
    /**
     * Result, State and VIP are text, so checking them with == compares references, not content.
     */
    private String Result;
    private String State;
    /**
     * This is the only field starting lower-case. The accessors are still getName and setName, and
     * setName needs this. because the parameter shares its name.
     */
    private String name;
    private String VIP;

    /**
     * Getter for property 'audit_opinion'.
     *
     * @return Value for property 'audit_opinion'.
     */
    public String getAudit_opinion() {
        return Audit_opinion;
    }

    /**
     * Getter for property 'clientID'.
     *
     * @return Value for property 'clientID'.
     */
    public String getClientID() {
        return ClientID;
    }

    /**
     * Getter for property 'driverID'.
     *
     * @return Value for property 'driverID'.
     */
    public String getDriverID() {
        return DriverID;
    }

    /**
     * Getter for property 'name'.
     *
     * @return Value for property 'name'.
     */
    public String getName() {
        return name;
    }

    /**
     * Getter for property 'result'.
     *
     * @return Value for property 'result'.
     */
    public String getResult() {
        return Result;
    }

    /**
     * Getter for property 'state'.
     *
     * @return Value for property 'state'.
     */
    public String getState() {
        return State;
    }

    /**
     * Getter for property 'VIP'.
     *
     * @return Value for property 'VIP'.
     */
    public String getVIP() {
        return VIP;
    }

    /**
     * Setter for property 'audit_opinion'.
     *
     * @param audit_opinion Value to set for property 'audit_opinion'.
     */
    public void setAudit_opinion(String audit_opinion) {
        Audit_opinion = audit_opinion;
    }

    /**
     * Setter for property 'clientID'.
     *
     * @param clientID Value to set for property 'clientID'.
     */
    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    /**
     * Setter for property 'driverID'.
     *
     * @param driverID Value to set for property 'driverID'.
     */
    public void setDriverID(String driverID) {
        DriverID = driverID;
    }

    /**
     * Setter for property 'name'.
     *
     * @param name Value to set for property 'name'.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter for property 'result'.
     *
     * @param result Value to set for property 'result'.
     */
    public void setResult(String result) {
        Result = result;
    }

    /**
     * Setter for property 'state'.
     *
     * @param state Value to set for property 'state'.
     */
    public void setState(String state) {
        State = state;
    }

    /**
     * Setter for property 'VIP'.
     *
     * @param VIP Value to set for property 'VIP'.
     */
    public void setVIP(String VIP) {
        this.VIP = VIP;
    }
}
