/*
 * Carries one color line entry read from JSON: an id, a name, a color string, Lab components L, A
 * and B, and a whitening flag, plus four integers for a last position and size. The accessors read
 * and replace fields without checks, and Pattern.getLineColors turns L, A and B into a color.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Line_Color {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("Name")
    String Name;
    @Expose
    @SerializedName("Color")
    String Color;
    /**
     * The Lab components default to 0, so an entry whose JSON omits them comes out black from
     * Pattern.getLineColors.
     */
    @Expose
    @SerializedName("L")
    double L = 0;
    @Expose
    @SerializedName("A")
    double A = 0;
    @Expose
    @SerializedName("B")
    double B = 0;
    @Expose
    @SerializedName("whitening")
    boolean whitening = false;
    int last_x = 0, last_y = 0;
    int last_height = 0, last_width = 0;

    public boolean isWhitening() {
        return whitening;
    }

    public void setWhitening(boolean whitening) {
        this.whitening = whitening;
    }

    public int getLast_height() {
        return last_height;
    }

    public int getLast_width() {
        return last_width;
    }

    public void setLast_height(int last_height) {
        this.last_height = last_height;
    }

    public void setLast_width(int last_width) {
        this.last_width = last_width;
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
    public void setL(double x){
        L = x;
    }
    public void setA(double y){
        A = y;
    }
    public void setB(double z){
        B = z;
    }
}
