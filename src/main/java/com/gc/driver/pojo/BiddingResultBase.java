package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class BiddingResultBase implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /**
     * The field shares the name List with its type; Java reads List<...> as the type and bare List
     * as this field.
     */
    private List<BiddingResultInfo> List;

    /**
     * Getter for property 'list'.
     *
     * @return Value for property 'list'.
     */
    public List<BiddingResultInfo> getList() {
        return List;
    }

    /**
     * Setter for property 'list'.
     *
     * @param list Value to set for property 'list'.
     */
    public void setList(List<BiddingResultInfo> list) {
        List = list;
    }
}
