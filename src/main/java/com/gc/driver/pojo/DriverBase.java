package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class DriverBase implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Bare List in an expression means this field; List<DriverInfo> in a declaration is still the
     * java.util type.
     */
    private List<DriverInfo> List;

    /**
     * Getter for property 'list'.
     *
     * @return Value for property 'list'.
     */
    public List<DriverInfo> getList() {
        return List;
    }

    /**
     * Setter for property 'list'.
     *
     * @param list Value to set for property 'list'.
     */
    public void setList(List<DriverInfo> list) {
        List = list;
    }
}
