package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * Both fields are plain strings with no default, so until set, getCarpoolNo and getResult return
 * null.
 */
public class CarpoolResult implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String CarpoolNo;
    /**
     * Result is kept as text; compare it with equals rather than ==.
     */
    private String Result;

    /**
     * Getter for property 'carpoolNo'.
     *
     * @return Value for property 'carpoolNo'.
     */
    public String getCarpoolNo() {
        return CarpoolNo;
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
     * Setter for property 'carpoolNo'.
     *
     * @param carpoolNo Value to set for property 'carpoolNo'.
     */
    public void setCarpoolNo(String carpoolNo) {
        CarpoolNo = carpoolNo;
    }

    /**
     * Setter for property 'result'.
     *
     * @param result Value to set for property 'result'.
     */
    public void setResult(String result) {
        Result = result;
    }
}
