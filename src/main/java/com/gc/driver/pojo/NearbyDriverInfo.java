package com.gc.driver.pojo;

import java.io.Serializable;

/**
 * 附近司机
 */
public class NearbyDriverInfo implements Serializable {
    /**
     * Unlike the other records, which use 1L, this has its own explicit ID. Keep it unchanged,
     * since a different value makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1947733393633190202L;

    /**
     * Its twelve fields are a subset of DriverInfo's, with the same types, but the classes are
     * unrelated; copying between them means setting each field by hand.
     */
    private int Id;
    /**
     * Coordinates are stored as separate strings, so parse both before computing any distance, and
     * expect null or non-numeric input to throw.
     */
    private String XPoint;
    private String YPoint;
    private String Name;
    private String Tel;
    private String Pic;
    private String Grade;
    private String Num;
    private String State;
    /**
     * Distance is stored and returned as given; nothing here recomputes it from XPoint and YPoint.
     */
    private String Distance;
    /**
     * The underscore stays in the accessor names, getDriving_experience and setDriving_experience.
     */
    private String Driving_experience;
    /**
     * This type is also embedded in BiddingResultInfo.driverInfo, so any field change here alters
     * that serialized form too.
     */
    private String Bao;

    /**
     * Getter for property 'bao'.
     *
     * @return Value for property 'bao'.
     */
    public String getBao() {
        return Bao;
    }

    /**
     * Getter for property 'distance'.
     *
     * @return Value for property 'distance'.
     */
    public String getDistance() {
        return Distance;
    }

    /**
     * Getter for property 'driving_experience'.
     *
     * @return Value for property 'driving_experience'.
     */
    public String getDriving_experience() {
        return Driving_experience;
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
     * Getter for property 'name'.
     *
     * @return Value for property 'name'.
     */
    public String getName() {
        return Name;
    }

    /**
     * Getter for property 'num'.
     *
     * @return Value for property 'num'.
     */
    public String getNum() {
        return Num;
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
     * Getter for property 'state'.
     *
     * @return Value for property 'state'.
     */
    public String getState() {
        return State;
    }

    /**
     * Getter for property 'tel'.
     *
     * @return Value for property 'tel'.
     */
    public String getTel() {
        return Tel;
    }

    /**
     * Getter for property 'XPoint'.
     *
     * @return Value for property 'XPoint'.
     */
    public String getXPoint() {
        return XPoint;
    }

    /**
     * Getter for property 'YPoint'.
     *
     * @return Value for property 'YPoint'.
     */
    public String getYPoint() {
        return YPoint;
    }

    /**
     * Setter for property 'bao'.
     *
     * @param bao Value to set for property 'bao'.
     */
    public void setBao(String bao) {
        Bao = bao;
    }

    /**
     * Setter for property 'distance'.
     *
     * @param distance Value to set for property 'distance'.
     */
    public void setDistance(String distance) {
        Distance = distance;
    }

    /**
     * Setter for property 'driving_experience'.
     *
     * @param driving_experience Value to set for property 'driving_experience'.
     */
    public void setDriving_experience(String driving_experience) {
        Driving_experience = driving_experience;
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
     * Setter for property 'name'.
     *
     * @param name Value to set for property 'name'.
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * Setter for property 'num'.
     *
     * @param num Value to set for property 'num'.
     */
    public void setNum(String num) {
        Num = num;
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
     * Setter for property 'state'.
     *
     * @param state Value to set for property 'state'.
     */
    public void setState(String state) {
        State = state;
    }

    /**
     * Setter for property 'tel'.
     *
     * @param tel Value to set for property 'tel'.
     */
    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * Setter for property 'XPoint'.
     *
     * @param XPoint Value to set for property 'XPoint'.
     */
    public void setXPoint(String XPoint) {
        this.XPoint = XPoint;
    }

    /**
     * Setter for property 'YPoint'.
     *
     * @param YPoint Value to set for property 'YPoint'.
     */
    public void setYPoint(String YPoint) {
        this.YPoint = YPoint;
    }
}
