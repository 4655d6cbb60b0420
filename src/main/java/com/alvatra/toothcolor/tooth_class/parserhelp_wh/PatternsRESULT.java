/*
 * Mutable holder that gathers pattern results for one item: a name, a WID and a pattern id, two
 * Pattern lists (pattern and patternDoc), a list of gum colour integers and a doc flag. The add
 * methods append to whatever list is current, so a setter that replaces a list also changes what
 * later adds extend.
 */
package com.alvatra.toothcolor.tooth_class.parserhelp_wh;

import com.alvatra.toothcolor.tooth_class.res_wh.result.Pattern;

import java.util.ArrayList;
import java.util.List;

public class PatternsRESULT {
    /**
     * WID starts as an empty string, while name and id_pattern start null.
     */
    String name,WID="",id_pattern;
    /**
     * The lists are created up front so the add methods work without a prior set; passing null to
     * a setter makes the next add on that list throw NullPointerException.
     */
    List<Pattern> pattern=new ArrayList<Pattern>();
    List<Pattern> patternDoc=new ArrayList<Pattern>();
    List<Integer> color_gum=new ArrayList<Integer>();
    /**
     * Boxed Boolean starting false; setDoc(null) would leave getDoc returning null.
     */
    Boolean isDoc=false;

    public void setDoc(Boolean doc) {
        isDoc = doc;
    }

    public Boolean getDoc() {
        return isDoc;
    }

    public void setPatternDoc(List<Pattern> patternDoc) {
        this.patternDoc = patternDoc;
    }

    public List<Pattern> getPatternDoc() {
        return patternDoc;
    }

    public void setColor_gum(List<Integer> color_gum) {
        this.color_gum = color_gum;
    }
    public List<Integer> getColor_gum() {
        return color_gum;
    }
    public void addColor_gum(Integer inty) {
        this.color_gum.add(inty);
    }

    public String getId_pattern() {
        return id_pattern;
    }

    public void setId_pattern(String id_pattern) {
        this.id_pattern = id_pattern;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Pattern> getPattern() {
        return pattern;
    }

    public void setPattern(List<Pattern> pattern) {
        this.pattern = pattern;
    }
    public String getName() {
        return name;
    }
    public void addPattern(Pattern patt) {
        this.pattern.add(patt);
    }
    public void addDocPattern(Pattern patt) {
        this.patternDoc.add(patt);
    }

    public String getWID() {
        return WID;
    }

    public void setWID(String WID) {
        this.WID = WID;
    }
}
