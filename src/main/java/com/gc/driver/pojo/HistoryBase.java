package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class HistoryBase implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * The qualified type names the same class a plain PagerInfo would; it changes only how the
     * declaration reads.
     */
    private  com.gc.driver.pojo.PagerInfo PagerInfo;
    /**
     * Bare List in expressions is this field; List<HistoryInfo> is still the java.util type.
     */
    private List<HistoryInfo> List;

    /**
     * Getter for property 'list'.
     *
     * @return Value for property 'list'.
     */
    public List<HistoryInfo> getList() {
        return List;
    }

    /**
     * Getter for property 'pagerInfo'.
     *
     * @return Value for property 'pagerInfo'.
     */
    public PagerInfo getPagerInfo() {
        return PagerInfo;
    }

    /**
     * Setter for property 'list'.
     *
     * @param list Value to set for property 'list'.
     */
    public void setList(List<HistoryInfo> list) {
        List = list;
    }

    /**
     * Setter for property 'pagerInfo'.
     *
     * @param pagerInfo Value to set for property 'pagerInfo'.
     */
    public void setPagerInfo(PagerInfo pagerInfo) {
        PagerInfo = pagerInfo;
    }
}
