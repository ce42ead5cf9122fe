package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * Unlike HistoryInfo, every getter here returns its field as stored; AddTime and Appointment are
 * not passed through DateFormatter.
 */
public class NewHistoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String AddTime;
    private String Appointment;
    /**
     * Spelled ClentID, and its accessors follow that spelling as getClentID and setClentID. It is
     * separate from the ClientInfo object below, and nothing keeps the two in step.
     */
    private String ClentID;
    /**
     * Del is a string, so compare it with equals, not ==.
     */
    private String Del;
    private String Distance;
    /**
     * ClentID and DriverID are strings here but int in HistoryInfo, so converting between the two
     * classes requires parsing.
     */
    private String DriverID;
    /**
     * Id, State and Type are int and read 0 until set; all other scalar fields are strings and
     * read null.
     */
    private int Id;
    private String OrderNum;
    private String Originating;
    /**
     * Price and Distance are text. Parse them before arithmetic, and expect null or non-numeric
     * values to throw.
     */
    private String Price;
    private String Purpose;
    private int State;
    private int Type;
    /**
     * XPoint and YPoint are independent strings, so one may be null while the other is set.
     */
    private String XPoint;
    private String YPoint;
    /**
     * Held by reference and serialized with this object; setClientInfo does not copy the argument.
     */
    private ClientInfo ClientInfo;

    /**
     * Getter for property 'addTime'.
     *
     * @return Value for property 'addTime'.
     */
    public String getAddTime() {
        return AddTime;
    }

    /**
     * Getter for property 'appointment'.
     *
     * @return Value for property 'appointment'.
     */
    public String getAppointment() {
        return Appointment;
    }

    /**
     * Getter for property 'clentID'.
     *
     * @return Value for property 'clentID'.
     */
    public String getClentID() {
        return ClentID;
    }

    /**
     * Getter for property 'clientInfo'.
     *
     * @return Value for property 'clientInfo'.
     */
    public ClientInfo getClientInfo() {
        return ClientInfo;
    }

    /**
     * Getter for property 'del'.
     *
     * @return Value for property 'del'.
     */
    public String getDel() {
        return Del;
    }

    /**
     * Getter for property 'distance'.
     *
     * @return Value for property 'distance'.
     */
    public String getDistance() {
        return Distance;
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
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public int getId() {
        return Id;
    }

    /**
     * Getter for property 'orderNum'.
     *
     * @return Value for property 'orderNum'.
     */
    public String getOrderNum() {
        return OrderNum;
    }

    /**
     * Getter for property 'originating'.
     *
     * @return Value for property 'originating'.
     */
    public String getOriginating() {
        return Originating;
    }

    /**
     * Getter for property 'price'.
     *
     * @return Value for property 'price'.
     */
    public String getPrice() {
        return Price;
    }

    /**
     * Getter for property 'purpose'.
     *
     * @return Value for property 'purpose'.
     */
    public String getPurpose() {
        return Purpose;
    }

    /**
     * Getter for property 'state'.
     *
     * @return Value for property 'state'.
     */
    public int getState() {
        return State;
    }

    /**
     * Getter for property 'type'.
     *
     * @return Value for property 'type'.
     */
    public int getType() {
        return Type;
    }

    /**
     * Getter for property 'XPoint'.
     *
     * @return Value for property 'XPoint'.
     */
    public String getXPoint() {
        return XPoint;
    }

    /**
     * Getter for property 'YPoint'.
     *
     * @return Value for property 'YPoint'.
     */
    public String getYPoint() {
        return YPoint;
    }

    /**
     * Setter for property 'addTime'.
     *
     * @param addTime Value to set for property 'addTime'.
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /**
     * Setter for property 'appointment'.
     *
     * @param appointment Value to set for property 'appointment'.
     */
    public void setAppointment(String appointment) {
        Appointment = appointment;
    }

    /**
     * Setter for property 'clentID'.
     *
     * @param clentID Value to set for property 'clentID'.
     */
    public void setClentID(String clentID) {
        ClentID = clentID;
    }

    /**
     * Setter for property 'clientInfo'.
     *
     * @param clientInfo Value to set for property 'clientInfo'.
     */
    public void setClientInfo(ClientInfo clientInfo) {
        ClientInfo = clientInfo;
    }

    /**
     * Setter for property 'del'.
     *
     * @param del Value to set for property 'del'.
     */
    public void setDel(String del) {
        Del = del;
    }

    /**
     * Setter for property 'distance'.
     *
     * @param distance Value to set for property 'distance'.
     */
    public void setDistance(String distance) {
        Distance = distance;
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
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * Setter for property 'orderNum'.
     *
     * @param orderNum Value to set for property 'orderNum'.
     */
    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    /**
     * Setter for property 'originating'.
     *
     * @param originating Value to set for property 'originating'.
     */
    public void setOriginating(String originating) {
        Originating = originating;
    }

    /**
     * Setter for property 'price'.
     *
     * @param price Value to set for property 'price'.
     */
    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Setter for property 'purpose'.
     *
     * @param purpose Value to set for property 'purpose'.
     */
    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    /**
     * Setter for property 'state'.
     *
     * @param state Value to set for property 'state'.
     */
    public void setState(int state) {
        State = state;
    }

    /**
     * Setter for property 'type'.
     *
     * @param type Value to set for property 'type'.
     */
    public void setType(int type) {
        Type = type;
    }

    /**
     * Setter for property 'XPoint'.
     *
     * @param XPoint Value to set for property 'XPoint'.
     */
    public void setXPoint(String XPoint) {
        this.XPoint = XPoint;
    }

    /**
     * Setter for property 'YPoint'.
     *
     * @param YPoint Value to set for property 'YPoint'.
     */
    public void setYPoint(String YPoint) {
        this.YPoint = YPoint;
    }
}
