package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * Getters return fields as stored, with no formatting. In particular getAddtime is raw here,
 * unlike the formatted getAddtime in HistoryInfo.
 */
public class HotelInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private String Addtime;
    private String Address;
    /**
     * Dbid and Orderid are strings, so compare them with equals; == compares references and can
     * fail for equal text.
     */
    private String Dbid;
    /**
     * Iid is the only int field, so it reads 0 until set while every other field reads null.
     */
    private int Iid;
    private String Info;
    private String Orderid;
    private String Pic;
    /**
     * Rates is text. Parse it before any arithmetic, and expect null or non-numeric values to
     * throw when parsed.
     */
    private String Rates;
    private String Title;

    /**
     * Getter for property 'addtime'.
     *
     * @return Value for property 'addtime'.
     */
    public String getAddtime() {
        return Addtime;
    }

    /**
     * Getter for property 'address'.
     *
     * @return Value for property 'address'.
     */
    public String getAddress() {
        return Address;
    }

    /**
     * Getter for property 'dbid'.
     *
     * @return Value for property 'dbid'.
     */
    public String getDbid() {
        return Dbid;
    }

    /**
     * Getter for property 'iid'.
     *
     * @return Value for property 'iid'.
     */
    public int getIid() {
        return Iid;
    }

    /**
     * Getter for property 'info'.
     *
     * @return Value for property 'info'.
     */
    public String getInfo() {
        return Info;
    }

    /**
     * Getter for property 'orderid'.
     *
     * @return Value for property 'orderid'.
     */
    public String getOrderid() {
        return Orderid;
    }

    /**
     * Getter for property 'pic'.
     *
     * @return Value for property 'pic'.
     */
    public String getPic() {
        return Pic;
    }

    /**
     * Getter for property 'rates'.
     *
     * @return Value for property 'rates'.
     */
    public String getRates() {
        return Rates;
    }

    /**
     * Getter for property 'title'.
     *
     * @return Value for property 'title'.
     */
    public String getTitle() {
        return Title;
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
     * Setter for property 'address'.
     *
     * @param address Value to set for property 'address'.
     */
    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Setter for property 'dbid'.
     *
     * @param dbid Value to set for property 'dbid'.
     */
    public void setDbid(String dbid) {
        Dbid = dbid;
    }

    /**
     * Setter for property 'iid'.
     *
     * @param iid Value to set for property 'iid'.
     */
    public void setIid(int iid) {
        Iid = iid;
    }

    /**
     * Setter for property 'info'.
     *
     * @param info Value to set for property 'info'.
     */
    public void setInfo(String info) {
        Info = info;
    }

    /**
     * Setter for property 'orderid'.
     *
     * @param orderid Value to set for property 'orderid'.
     */
    public void setOrderid(String orderid) {
        Orderid = orderid;
    }

    /**
     * Setter for property 'pic'.
     *
     * @param pic Value to set for property 'pic'.
     */
    public void setPic(String pic) {
        Pic = pic;
    }

    /**
     * Setter for property 'rates'.
     *
     * @param rates Value to set for property 'rates'.
     */
    public void setRates(String rates) {
        Rates = rates;
    }

    /**
     * Setter for property 'title'.
     *
     * @param title Value to set for property 'title'.
     */
    public void setTitle(String title) {
        Title = title;
    }
}
