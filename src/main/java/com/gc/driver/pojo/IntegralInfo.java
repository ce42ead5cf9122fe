package com.gc.driver.pojo;

import com.gc.driver.util.DateFormatter;

import java.io.Serializable;

public class IntegralInfo implements Serializable{
    private static final long serialVersionUID = 1L;

    private String AddTime;
    private String Content;
    private String DriverID;
    /**
     * Fen is kept as a string, so parse it before adding or comparing numerically.
     */
    private String Fen;
    /**
     * Id is a String here, not an int as in most other records, so it can be null and must be
     * compared with equals.
     */
    private String Id;

    /**
     * Getter for property 'addTime'.
     *
     * @return Value for property 'addTime'.
     */
    public String getAddTime() {
        // Formats on every read via DateFormatter.format, while the raw value given to setAddTime
        // stays unchanged in the field.
        return DateFormatter.format(AddTime);
    }

    /**
     * Getter for property 'content'.
     *
     * @return Value for property 'content'.
     */
    public String getContent() {
        return Content;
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
     * Getter for property 'fen'.
     *
     * @return Value for property 'fen'.
     */
    public String getFen() {
        return Fen;
    }

    /**
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public String getId() {
        return Id;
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
     * Setter for property 'content'.
     *
     * @param content Value to set for property 'content'.
     */
    public void setContent(String content) {
        Content = content;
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
     * Setter for property 'fen'.
     *
     * @param fen Value to set for property 'fen'.
     */
    public void setFen(String fen) {
        Fen = fen;
    }

    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(String id) {
        Id = id;
    }
}
