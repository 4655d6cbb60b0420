/*
 * Holds one saved result as a Gson-mapped object: ids for the result and the patient, a name, test
 * result, dates, patterns, diagnos, comment, procedure, a byte array, a smallResult string and
 * teeth_analyzed. Gson can build it through the public no-argument constructor, and the getters
 * and setters expose each field without checks or copies.
 */
package com.alvatra.toothcolor.db.bd_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResSave {

    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("Name")
    String Name;

    @Expose
    @SerializedName("TestResult")
    String TestResult;

    /**
     * The JSON key is "Dates" with a capital D, while the field and its accessors use dates.
     */
    @Expose
    @SerializedName("Dates")
    String dates;

    @Expose
    @SerializedName("patterns")
    String patterns;

    /**
     * The JSON key id_patient is read into the field id_client, so code and JSON use different
     * names for the same value.
     */
    @Expose
    @SerializedName("id_patient")
    int id_client;

    @Expose
    @SerializedName("diagnos")
    String diagnos;

    @Expose
    @SerializedName("comment")
    String comment;

    @Expose
    @SerializedName("procedure")
    String procedure;

    /**
     * By default Gson writes a byte array as a JSON array of numbers, one per byte. getImgzip
     * returns the array itself, so edits to it change this object.
     */
    @Expose
    @SerializedName("imgzip")
    byte[] imgzip;

    /**
     * Read from the JSON key smallResult, although the field and its accessors are named smallres.
     */
    @Expose
    @SerializedName("smallResult")
    String smallres;

    @Expose
    @SerializedName("teeth_analyzed")
    String teeth_analyzed;
    public ResSave(){}
    public String getDiagnos() {
        return diagnos;
    }

    public String getTeeth_analyzed() {
        return teeth_analyzed;
    }

    public void setTeeth_analyzed(String teeth_analyzed) {
        this.teeth_analyzed = teeth_analyzed;
    }

    public void setDiagnos(String diagnos) {
        this.diagnos = diagnos;
    }

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public byte[] getImgzip() {
        return imgzip;
    }

    public void setImgzip(byte[] imgzip) {
        this.imgzip = imgzip;
    }

    public String getTestResult() {
        return TestResult;
    }

    public void setTestResult(String testResult) {
        TestResult = testResult;
    }


    public String getDates(){
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getPatterns() {
        return patterns;
    }

    public void setPatterns(String patterns) {
        this.patterns = patterns;
    }

    public int getId_client() {
        return id_client;
    }

    public void setId_client(int id_client) {
        this.id_client = id_client;
    }

    public void setSmallres(String smallres) {
        this.smallres = smallres;
    }

    public String getSmallres() {
        return smallres;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
