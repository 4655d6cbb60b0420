/*
 * A mutable record of one analysis run: its date, duration, analysis type, speed and photo size.
 * The fields are public, so callers can write them directly as well as through the setters.
 */
package com.alvatra.toothcolor;

public class UserSpeed {

    /**
     * These defaults stay in place until a setter or direct write replaces them; speed and
     * sizeFoto are kept as strings.
     */
    public String date="1";
    public double time_analised=0;
    public String type_analised="Whitening";
    public String speed="0";
    public  String sizeFoto="0";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {

        this.date = date;
    }

    public double getTime_analised() {
        return time_analised;
    }

    public String getSpeed() {
        return speed;
    }

    public String getType_analised() {

        return type_analised;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTime_analised(double time_analised) {
        this.time_analised = time_analised;
    }

    public void setType_analised(String type_analised) {

        this.type_analised = type_analised;
    }

    public String getSizeFoto() {
        return sizeFoto;
    }

    public void setSizeFoto(String sizeFoto) {
        this.sizeFoto = sizeFoto;
    }
}
