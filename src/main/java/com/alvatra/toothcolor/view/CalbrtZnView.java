/*
 * Mutable data holder for one zone: an id, a name, size, start offsets, two integer colors, and
 * minimum and maximum L, A and B bounds for a TOP and a BOTTOM group, plus links to a Zone and a
 * ZoneView. Each field has a plain getter and setter that store or return the value with no
 * validation or side effects, so callers fill the object field by field in any order. The fields
 * are package-private, so other classes in this package can read or write them directly and bypass
 * the accessors.
 */
package com.alvatra.toothcolor.view;

import com.alvatra.toothcolor.db.bd_class.Zone;

public class CalbrtZnView {
    /**
     * Language defaults leave id, w and h at 0 until their setters run.
     */
    int id;

    int w;

    int h;

    /**
     * The start offsets default to 0, so a view that is never positioned sits at the origin.
     */
    int start_left = 0;

    int start_top = 0;

    int colorTOP = 0;

    int colorBottom = 0;

    /**
     * Twelve bounds follow, a max and a min for each of L, A and B in the TOP and BOTTOM groups;
     * all start at 0, and no code checks that a min stays at or below its max, so setting min 40
     * and max 10 is accepted.
     */
    double maxLTOP = 0;

    double maxATOP = 0;

    double maxBTOP = 0;

    double minLTOP = 0;

    double minATOP = 0;

    double minBTOP = 0;

    double maxLBOTTOM = 0;

    double maxABOTTOM = 0;

    double maxBBOTTOM = 0;

    double minLBOTTOM = 0;

    double minABOTTOM = 0;

    double minBBOTTOM = 0;

    /**
     * Stays null until setName is called.
     */
    String name;

    /**
     * The setter keeps the reference it is given, so a caller holding the same Zone sees later
     * changes through either side; it stays null until set.
     */
    Zone zone;

    /**
     * Stored by reference like zone, and null until setZoneView runs.
     */
    ZoneView zoneView;

    public double getMaxABOTTOM() {
        return maxABOTTOM;
    }

    public double getMaxATOP() {
        return maxATOP;
    }

    public double getMaxBBOTTOM() {
        return maxBBOTTOM;
    }

    public double getMaxBTOP() {
        return maxBTOP;
    }

    public double getMaxLBOTTOM() {
        return maxLBOTTOM;
    }

    public double getMaxLTOP() {
        return maxLTOP;
    }

    public double getMinATOP() {
        return minATOP;
    }

    public double getMinBTOP() {
        return minBTOP;
    }

    public double getMinLTOP() {
        return minLTOP;
    }

    public void setMaxABOTTOM(double maxABOTTOM) {
        this.maxABOTTOM = maxABOTTOM;
    }

    public double getMinLBOTTOM() {
        return minLBOTTOM;
    }

    public double getMinABOTTOM() {
        return minABOTTOM;
    }

    public void setMaxATOP(double maxATOP) {
        this.maxATOP = maxATOP;
    }

    public double getMinBBOTTOM() {
        return minBBOTTOM;
    }

    public void setMaxBTOP(double maxBTOP) {
        this.maxBTOP = maxBTOP;
    }

    public void setMaxLBOTTOM(double maxLBOTTOM) {
        this.maxLBOTTOM = maxLBOTTOM;
    }

    public void setMaxBBOTTOM(double maxBBOTTOM) {
        this.maxBBOTTOM = maxBBOTTOM;
    }

    public void setMaxLTOP(double maxLTOP) {
        this.maxLTOP = maxLTOP;
    }

    public void setMinABOTTOM(double minABOTTOM) {
        this.minABOTTOM = minABOTTOM;
    }

    public void setMinATOP(double minATOP) {
        this.minATOP = minATOP;
    }

    public void setMinBBOTTOM(double minBBOTTOM) {
        this.minBBOTTOM = minBBOTTOM;
    }

    public void setMinBTOP(double minBTOP) {
        this.minBTOP = minBTOP;
    }

    public void setMinLBOTTOM(double minLBOTTOM) {
        this.minLBOTTOM = minLBOTTOM;
    }

    public void setMinLTOP(double minLTOP) {
        this.minLTOP = minLTOP;
    }

    public void setColorBottom(int colorBottom) {
        this.colorBottom = colorBottom;
    }

    public int getColorBottom() {
        return colorBottom;
    }

    public int getColorTOP() {
        return colorTOP;
    }

    public void setColorTOP(int colorTOP) {
        this.colorTOP = colorTOP;
    }

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    public void setZoneView(ZoneView zoneView) {
        this.zoneView = zoneView;
    }

    public Zone getZone() {
        return zone;
    }

    public ZoneView getZoneView() {
        return zoneView;
    }

    public int getStart_left() {
        return start_left;
    }

    public int getStart_top() {
        return start_top;
    }

    public void setStart_left(int start_left) {
        this.start_left = start_left;
    }

    public void setStart_top(int start_top) {
        this.start_top = start_top;
    }
}
