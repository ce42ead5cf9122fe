package com.gc.driver.pojo;

import com.gc.driver.util.DateFormatter;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String Address;
    /**
     * AddTime is stored raw and only the getter formats it, so a value set and then read back can
     * differ.
     */
    private String AddTime;
    private String Grade;
    /**
     * Id is int and reads 0 until set; UserID, by contrast, is a string and reads null.
     */
    private int Id;
    private String Info;
    private String UserID;

    /**
     * Getter for property 'addTime'.
     *
     * @return Value for property 'addTime'.
     */
    public String getAddTime() {
        // Formats on every read through DateFormatter.format. Copying getAddTime into another
        // object's setAddTime may store different text than the original field held.
        return DateFormatter.format(AddTime);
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
     * Getter for property 'grade'.
     *
     * @return Value for property 'grade'.
     */
    public String getGrade() {
        return Grade;
    }

    /**
     * Getter for property 'id'.
     *
     * @return Value for property 'id'.
     */
    public int getId() {
        return Id;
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
     * Getter for property 'userID'.
     *
     * @return Value for property 'userID'.
     */
    public String getUserID() {
        return UserID;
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
     * Setter for property 'address'.
     *
     * @param address Value to set for property 'address'.
     */
    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Setter for property 'grade'.
     *
     * @param grade Value to set for property 'grade'.
     */
    public void setGrade(String grade) {
        Grade = grade;
    }

    /**
     * Setter for property 'id'.
     *
     * @param id Value to set for property 'id'.
     */
    public void setId(int id) {
        Id = id;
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
     * Setter for property 'userID'.
     *
     * @param userID Value to set for property 'userID'.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }
}
