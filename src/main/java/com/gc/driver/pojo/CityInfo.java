package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * CityID and ProID are int, so an object never set reports 0 for both rather than null.
 */
public class CityInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private int CityID;
    private int ProID;
    /**
     * CityName is the only field here that can be null.
     */
    private String CityName;

    /**
     * Getter for property 'cityID'.
     *
     * @return Value for property 'cityID'.
     */
    public int getCityID() {
        return CityID;
    }

    /**
     * Getter for property 'cityName'.
     *
     * @return Value for property 'cityName'.
     */
    public String getCityName() {
        return CityName;
    }

    /**
     * Getter for property 'proID'.
     *
     * @return Value for property 'proID'.
     */
    public int getProID() {
        return ProID;
    }

    /**
     * Setter for property 'cityID'.
     *
     * @param cityID Value to set for property 'cityID'.
     */
    public void setCityID(int cityID) {
        CityID = cityID;
    }

    /**
     * Setter for property 'cityName'.
     *
     * @param cityName Value to set for property 'cityName'.
     */
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Setter for property 'proID'.
     *
     * @param proID Value to set for property 'proID'.
     */
    public void setProID(int proID) {
        ProID = proID;
    }
}
