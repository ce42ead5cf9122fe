package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class NearbyDriverBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Bare List in expressions means this field; List<NearbyDriverInfo> is still the java.util
     * type.
     */
    private List<NearbyDriverInfo> List;

    /**
     * Getter for property 'list'.
     *
     * @return Value for property 'list'.
     */
    public List<NearbyDriverInfo> getList() {
        return List;
    }

    /**
     * Setter for property 'list'.
     *
     * @param list Value to set for property 'list'.
     */
    public void setList(List<NearbyDriverInfo> list) {
        List = list;
    }
}
