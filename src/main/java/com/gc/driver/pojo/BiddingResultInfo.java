package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * Serializing an instance also serializes driverInfo. This works because NearbyDriverInfo is
 * itself Serializable, and a null driverInfo is written as null.
 */
public class BiddingResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Every field but driverInfo starts upper-case, while the accessors keep bean-style names, so
     * setBiddingNo writes BiddingNo.
     */
    private String BiddingNo;
    private String DriverID;
    /**
     * Price, State and Distance are strings. Parsing a null or non-numeric value before arithmetic
     * throws.
     */
    private String Price;
    private String State;
    private String Distance;
    /**
     * Held by reference. setDriverInfo does not copy, so later changes to the passed object show
     * through getDriverInfo.
     */
    private NearbyDriverInfo driverInfo;

    /**
     * Getter for property 'biddingNo'.
     *
     * @return Value for property 'biddingNo'.
     */
    public String getBiddingNo() {
        return BiddingNo;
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
     * Getter for property 'driverInfo'.
     *
     * @return Value for property 'driverInfo'.
     */
    public NearbyDriverInfo getDriverInfo() {
        return driverInfo;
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
     * Getter for property 'state'.
     *
     * @return Value for property 'state'.
     */
    public String getState() {
        return State;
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
     * Setter for property 'driverInfo'.
     *
     * @param driverInfo Value to set for property 'driverInfo'.
     */
    public void setDriverInfo(NearbyDriverInfo driverInfo) {
        this.driverInfo = driverInfo;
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
     * Setter for property 'state'.
     *
     * @param state Value to set for property 'state'.
     */
    public void setState(String state) {
        State = state;
    }
}
