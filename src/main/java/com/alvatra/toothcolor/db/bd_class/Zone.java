/*
 * Stores one zone's data: its name, colour string and id, a JSON-mapped number, its last placement
 * rectangle and rotation, start offsets, two sets of L/A/B values, a delta, whitening and
 * calibration flags, and an image string. getGroup sorts shade codes into five numbered families
 * and depends only on its argument.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Zone {
    String Name;
    String Color;
    int id;

    @Expose
    @SerializedName("number")
    private Integer number;
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * A null number becomes 0; every other value, including 0, comes back unchanged. For example,
     * null gives 0 and 7 gives 7.
     */
    public Integer getNumber() {
        if(number==null) {
            return 0;
        } else
        {
            if(number==0) {
                return 0;
            } else {
                return number;
            }
        }
    }

    /**
     * The rectangle values start at -100000 rather than 0, so a stored zero position differs from
     * the initial value.
     */
    int last_x=-100000;
    int last_y=-100000;
    int last_h=-100000;
    int last_w=-100000;
    int rotation=0;

    /**
     * L, A and B form one triple, and Pass_L, Pass_A and Pass_B a second triple; each value has
     * its own setter, and nothing here combines the two.
     */
    double L=0;
    double A=0;
    double B=0;
    double Pass_L=0;
    double Pass_A=0;
    double Pass_B=0;

    /**
     * A boxed Double, so setDelta(null) is accepted and getDelta then returns null.
     */
    Double delta=0.0;

    public void setDelta(Double delta) {
        this.delta = delta;
    }

    public Double getDelta() {
        return delta;
    }

    boolean whitening=false;

    public boolean isWhitening() {
        return whitening;
    }

    public void setWhitening(boolean whitening) {
        this.whitening = whitening;
    }

    float startTop=0;
    float startLeft=0;


    public float getStartLeft() {
        return startLeft;
    }

    public float getStartTop() {
        return startTop;
    }

    public void setStartLeft(float startLeft) {
        this.startLeft = startLeft;
    }

    public void setStartTop(float startTop) {
        this.startTop = startTop;
    }

    /**
     * The getter maps a null flag to false, whether it came from setCalibrate(null) or from
     * deserialization.
     */
    Boolean isCalibrate=false;
    public Boolean isCalibrate() {
        if (isCalibrate==null){
            return false;
        }
        return isCalibrate;
    }

    public void setCalibrate(Boolean calibrate) {
        isCalibrate = calibrate;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getLast_h() {
        return last_h;
    }

    public int getLast_w() {
        return last_w;
    }

    public void setLast_h(int last_h) {
        this.last_h = last_h;
    }

    public void setLast_w(int last_w) {
        this.last_w = last_w;
    }

    String imgTest;

    public void setImgTest(String imgTest) {
        this.imgTest = imgTest;
    }

    public String getImgTest() {
        return imgTest;
    }

    public void setPass_A(double pass_A) {
        Pass_A = pass_A;
    }

    public double getPass_A() {
        return Pass_A;

    }

    public double getPass_B() {
        return Pass_B;
    }

    public double getPass_L() {
        return Pass_L;
    }

    public void setPass_B(double pass_B) {
        Pass_B = pass_B;
    }

    public void setPass_L(double pass_L) {
        Pass_L = pass_L;
    }

    public int getLast_x() {
        return last_x;
    }

    public int getLast_y() {
        return last_y;
    }

    public void setLast_y(int last_y) {
        this.last_y = last_y;
    }

    public void setLast_x(int last_x) {
        this.last_x = last_x;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public double getL() {
        return L;
    }

    public double getA() {
        return A;
    }

    public double getB() {
        return B;
    }

    public void setL(double x) {
        this.L = x;
    }

    public void setA(double y) {
        this.A = y;
    }

    public void setB(double z) {
        this.B = z;
    }

    /**
     * The match is an exact, case-sensitive String switch: the A shades including "A3.5" give 1,
     * the B shades 2, the C shades 3, D2 to D4 give 4, O1 to O3 give 5, and anything else gives 0.
     * For example, "C2" gives 3, while "a1" and "D1" both give 0. A null name throws
     * NullPointerException.
     */
    public int getGroup(String name) {

        switch (name) {
            case "A1":
            case "A2":
            case "A3":
            case "A3.5":
            case "A4":
                return 1;
            case "B1":
            case "B2":
            case "B3":
            case "B4":
                return 2;
            case "C1":
            case "C2":
            case "C3":
            case "C4":
                return 3;
            case "D2":
            case "D3":
            case "D4":
                return 4;
            case "O1":
            case "O2":
            case "O3":
                return 5;
            default:
                return 0;

        }
    }


}
