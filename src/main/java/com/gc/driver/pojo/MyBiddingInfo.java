package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * Id is the only int; the other nine fields are strings and read null until set. Getters return
 * them unformatted, so Addtime here is raw.
 */
public class MyBiddingInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String Addtime;
    private String BiddingNo;
    private String Purpose;
    private int Id;
    private String Originating;
    /**
     * Two coordinate pairs, XPoint/YPoint and MXPoint/MYPoint, are stored as separate strings.
     * Nothing keeps a pair complete, so one half can be null while the other is set.
     */
    private String YPoint;
    private String XPoint;
    private String MXPoint;
    private String MYPoint;
    /**
     * ClientID is a string here, while NewHistoryInfo calls its field ClentID and HistoryInfo
     * holds an int. Moving IDs between these types needs conversion.
     */
    private String ClientID;

    /**
     * Getter for property 'addtime'.
     *
     * @return Value for property 'addtime'.
     */
    public String getAddtime() {
        return Addtime;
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
     * Getter for property 'purpose'.
     *
     * @return Value for property 'purpose'.
     */
    public String getPurpose() {
        return Purpose;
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
     * Getter for property 'YPoint'.
     *
     * @return Value for property 'YPoint'.
     */
    public String getYPoint() {
        return YPoint;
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
     * Getter for property 'MXPoint'.
     *
     * @return Value for property 'MXPoint'.
     */
    public String getMXPoint() {
        return MXPoint;
    }

    /**
     * Getter for property 'MYPoint'.
     *
     * @return Value for property 'MYPoint'.
     */
    public String getMYPoint() {
        return MYPoint;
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
     * Setter for property 'addtime'.
     *
     * @param addtime Value to set for property 'addtime'.
     */
    public void setAddtime(String addtime) {
        Addtime = addtime;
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
     * Setter for property 'purpose'.
     *
     * @param purpose Value to set for property 'purpose'.
     */
    public void setPurpose(String purpose) {
        Purpose = purpose;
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

    /**
     * Setter for property 'MXPoint'.
     *
     * @param MXPoint Value to set for property 'MXPoint'.
     */
    public void setMXPoint(String MXPoint) {
        this.MXPoint = MXPoint;
    }

    /**
     * Setter for property 'MYPoint'.
     *
     * @param MYPoint Value to set for property 'MYPoint'.
     */
    public void setMYPoint(String MYPoint) {
        this.MYPoint = MYPoint;
    }

    /**
     * Setter for property 'ClientID'.
     *
     * @param ClientID Value to set for property 'ClientID'.
     */
    public void setClientID(String ClientID) {
        // The parameter is named ClientID, the same as the field, so this. is required; without it
        // the assignment would have no effect.
        this.ClientID = ClientID;
    }
}
