package com.gc.driver.pojo;

import java.io.Serializable;
import java.util.List;

public class IntegralBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Declared with the simple name but exposed with the qualified one; both denote the same
     * class, so callers see no difference.
     */
    private PagerInfo PagerInfo;
    /**
     * Bare List in expressions means this field; List<IntegralInfo> in declarations is the
     * java.util type.
     */
    private List<IntegralInfo> List;

    /**
     * Getter for property 'pagerInfo'.
     *
     * @return Value for property 'pagerInfo'.
     */
    public com.gc.driver.pojo.PagerInfo getPagerInfo() {
        return PagerInfo;
    }

    /**
     * Setter for property 'pagerInfo'.
     *
     * @param pagerInfo Value to set for property 'pagerInfo'.
     */
    public void setPagerInfo(com.gc.driver.pojo.PagerInfo pagerInfo) {
        PagerInfo = pagerInfo;
    }

    /**
     * Getter for property 'list'.
     *
     * @return Value for property 'list'.
     */
    public List<IntegralInfo> getList() {
        return List;
    }

    /**
     * Setter for property 'list'.
     *
     * @param list Value to set for property 'list'.
     */
    public void setList(List<IntegralInfo> list) {
        List = list;
    }
}
