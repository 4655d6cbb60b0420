/*
 * Carries the current patient-session choices: a patient id, a few mode flags, an optional Pattern
 * and a list of Integer colour values. All of its state is read and written directly through
 * getters and setters.
 */
package com.alvatra.toothcolor.db.bd_class;

import java.util.ArrayList;
import java.util.List;

public class WhatIDO {
    /**
     * Starts at -1 rather than 0. isWhAnalise defaults to true, while the other flags default to
     * false.
     */
    int id_patient=-1;
    boolean isChooseType=false;
    boolean isWhAnalise=true;
    boolean isFast=false;

    public Pattern getPatternExprs() {
        return patternExprs;
    }

    public void setPatternExprs(Pattern patternExprs) {
        this.patternExprs = patternExprs;
    }

    /**
     * Stays null until setPatternExprs is called.
     */
    Pattern patternExprs;

    public boolean isChooseType() {
        return isChooseType;
    }

    public boolean isFast() {
        return isFast;
    }

    public boolean isWhAnalise() {
        return isWhAnalise;
    }

    public int getId_patient() {
        return id_patient;
    }

    public void setChooseType(boolean chooseType) {
        isChooseType = chooseType;
    }

    public void setFast(boolean fast) {
        isFast = fast;
    }

    public void setId_patient(int id_patient) {
        this.id_patient = id_patient;
    }

    public void setWhAnalise(boolean whAnalise) {
        isWhAnalise = whAnalise;
    }
    /**
     * Starts as an empty ArrayList. The getter returns this same list, so callers' changes affect
     * this object, and the setter swaps the reference rather than copying the elements.
     */
    List<Integer> list_colorsExpress=new ArrayList<>();

    public List<Integer> getList_colorsExpress() {
        return list_colorsExpress;
    }

    public void setList_colorsExpress(List<Integer> list_colorsExpress) {
        this.list_colorsExpress = list_colorsExpress;
    }
}
