package com.gc.driver.pojo;

import com.gc.driver.util.DateFormatter;

import java.io.Serializable;

/**
 * Holds two distinct fields, AddTime and Addtime, that differ only in case. Each has its own
 * getter and setter, and only the lower-case one is formatted on read.
 */
public class HistoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Returned raw by getAddTime and written by setAddTime; it is unrelated to Addtime below.
     */
    private String AddTime;
    private String Tel;
    private String PengingNo;
    private String BiddingNo;
    private String TimelyDriverNo;
    private String Originating;
    private String Purpose;
    private String Price;
    /**
     * Written by setAddtime and returned formatted by getAddtime. Mixing up the two accessor names
     * reads or writes the other field.
     */
    private String Addtime;
    private String Appointment;
    /**
     * ClientID and DriverID are int here, unlike the string IDs in NewHistoryInfo. They read 0
     * until set and cannot hold null.
     */
    private int ClientID;
    private int DriverID;
    private int Id;
    /**
     * Held by reference and serialized with this object. Its getClientName never returns null,
     * though this ClientInfo reference itself may be null.
     */
    private ClientInfo ClientInfo;
    /**
     * Type and State are int codes that read 0 until set; nothing here limits their range.
     */
    private int Type;
    private int State;

    /**
     * Getter for property 'addTime'.
     *
     * @return Value for property 'addTime'.
     */
    public String getAddTime() {
        return AddTime;
    }

    /**
     * Getter for property 'addtime'.
     *
     * @return Value for property 'addtime'.
     */
    public String getAddtime() {
        // Formats on every read via DateFormatter.format, so getAddtime and getAddTime can return
        // different text even when both fields were set to the same value.
        return DateFormatter.format(Addtime);
    }

    /**
     * Getter for property 'appointment'.
     *
     * @return Value for property 'appointment'.
     */
    public String getAppointment() {
        // Appointment is formatted the same way, so the raw value passed to setAppointment is not
        // what getAppointment returns.
        return DateFormatter.format(Appointment);
    }

    /**
     * Getter for property 'biddingNo'.
     *
     * @return Value for property 'biddingNo'.
     */
    public String getBiddingNo() {
        return BiddingNo;
    }

    /**
     * Getter for property 'clientID'.
     *
     * @return Value for property 'clientID'.
     */
    public int getClientID() {
        return ClientID;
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
     * Getter for property 'driverID'.
     *
     * @return Value for property 'driverID'.
     */
    public int getDriverID() {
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
     * Getter for property 'originating'.
     *
     * @return Value for property 'originating'.
     */
    public String getOriginating() {
        return Originating;
    }

    /**
     * Getter for property 'pengingNo'.
     *
     * @return Value for property 'pengingNo'.
     */
    public String getPengingNo() {
        return PengingNo;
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
     * Getter for property 'tel'.
     *
     * @return Value for property 'tel'.
     */
    public String getTel() {
        return Tel;
    }

    /**
     * Getter for property 'timelyDriverNo'.
     *
     * @return Value for property 'timelyDriverNo'.
     */
    public String getTimelyDriverNo() {
        return TimelyDriverNo;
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
     * Setter for property 'addTime'.
     *
     * @param addTime Value to set for property 'addTime'.
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /**
     * Setter for property 'addtime'.
     *
     * @param addtime Value to set for property 'addtime'.
     */
    public void setAddtime(String addtime) {
        Addtime = addtime;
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
     * Setter for property 'biddingNo'.
     *
     * @param biddingNo Value to set for property 'biddingNo'.
     */
    public void setBiddingNo(String biddingNo) {
        BiddingNo = biddingNo;
    }

    /**
     * Setter for property 'clientID'.
     *
     * @param clientID Value to set for property 'clientID'.
     */
    public void setClientID(int clientID) {
        ClientID = clientID;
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
     * Setter for property 'driverID'.
     *
     * @param driverID Value to set for property 'driverID'.
     */
    public void setDriverID(int driverID) {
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
     * Setter for property 'originating'.
     *
     * @param originating Value to set for property 'originating'.
     */
    public void setOriginating(String originating) {
        Originating = originating;
    }

    /**
     * Setter for property 'pengingNo'.
     *
     * @param pengingNo Value to set for property 'pengingNo'.
     */
    public void setPengingNo(String pengingNo) {
        PengingNo = pengingNo;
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
     * Setter for property 'tel'.
     *
     * @param tel Value to set for property 'tel'.
     */
    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * Setter for property 'timelyDriverNo'.
     *
     * @param timelyDriverNo Value to set for property 'timelyDriverNo'.
     */
    public void setTimelyDriverNo(String timelyDriverNo) {
        TimelyDriverNo = timelyDriverNo;
    }

    /**
     * Setter for property 'type'.
     *
     * @param type Value to set for property 'type'.
     */
    public void setType(int type) {
        Type = type;
    }
}
