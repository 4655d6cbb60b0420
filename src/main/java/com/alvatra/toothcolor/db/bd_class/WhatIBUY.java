/*
 * Holds one purchase order as plain mutable state: flags for what is being bought and which screen
 * started the purchase, item counts, buyer name and phone, shipping address, shipping price and
 * promo-code fields. WhatIBuySetter.set fills a fresh instance and places it in the Singleton, so
 * other code reads the current order through that shared object. Every setter assigns its value
 * directly, with no validation or conversion. The only derived value is getCentShipPrice, which
 * divides the stored shipping amount by 100.
 */
package com.alvatra.toothcolor.db.bd_class;

public class WhatIBUY {
    /**
     * buy_license and but_color_master are the two flags that WhatIBuySetter fills from its
     * arguments; like every other flag here, they start false.
     */
    boolean buy_license =false;
    boolean but_color_master=false;
    /**
     * These flags change only through their setters, and nothing in this class reads them.
     */
    boolean isRepeatPAY=false;
    boolean isBuyMore=false;
    boolean IspayAllLicenses=false;
    boolean isOneRenew=false;
    /**
     * A primitive double defaulting to 0, so it can never be null, unlike the boxed price fields.
     */
    double IspayAllLicensesTotal=0;
    boolean IsRepeatLic=false;
    boolean repeatFromMain=false;
    boolean repeatFromListLic=false;
    boolean fromShopMenu=false;
    /**
     * Defaults to "PERSONAL", but WhatIBuySetter always overwrites it with the profile's type.
     */
    String type_user="PERSONAL";
    /**
     * The contact and address strings start as "" rather than null, so any field WhatIBuySetter
     * skips because its source is null still reads as an empty string.
     */
    String  name_full="";
    String  phone="";
    String  country="";
    String  state="";
    String  zip="";
    String  city="";
    String adress1="";
    String adress2="";
    String country_code ="";
    /**
     * price_sipping is a boxed Double and a separate field from the primitive price_shipping
     * declared further down; each has its own getter and setter.
     */
    Double price_sipping=0.0;
    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public boolean isFromShopMenu() {
        return fromShopMenu;
    }

    public Double getPrice_sipping() {
        return price_sipping;
    }

    public void setFromShopMenu(boolean fromShopMenu) {
        this.fromShopMenu = fromShopMenu;
    }

    public void setPrice_sipping(Double price_sipping) {
        this.price_sipping = price_sipping;
    }

    /**
     * Reads price_sipping, not price_shipping; for example 1250.0 gives 12.5. If price_sipping was
     * set to null, unboxing it here throws NullPointerException.
     */
    public double getCentShipPrice(){
        return price_sipping/100;
    }

    /**
     * isFromMenu and setFromMenu read and write the same fromShopMenu field as isFromShopMenu and
     * setFromShopMenu, so the two pairs are interchangeable.
     */
    public boolean isFromMenu() {
        return fromShopMenu;
    }

    public void setFromMenu(boolean fromShopMenu) {
        this.fromShopMenu = fromShopMenu;
    }

    public boolean isRepeatFromListLic() {
        return repeatFromListLic;
    }

    public void setRepeatFromListLic(boolean repeatFromListLic) {
        this.repeatFromListLic = repeatFromListLic;
    }

    public boolean isRepeatFromMain() {
        return repeatFromMain;
    }

    public void setRepeatFromMain(boolean repeatFromMain) {
        this.repeatFromMain = repeatFromMain;
    }

    public boolean isRepeatLic() {
        return IsRepeatLic;
    }

    public void setRepeatLic(boolean repeatLic) {
        IsRepeatLic = repeatLic;
    }

    public boolean isOneRenew() {
        return isOneRenew;
    }

    public void setOneRenew(boolean oneRenew) {
        isOneRenew = oneRenew;
    }

    public double getIspayAllLicensesTotal() {
        return IspayAllLicensesTotal;
    }

    public void setIspayAllLicensesTotal(double ispayAllLicensesTotal) {
        IspayAllLicensesTotal = ispayAllLicensesTotal;
    }

    public boolean isIspayAllLicenses() {
        return IspayAllLicenses;
    }

    public void setIspayAllLicenses(boolean ispayAllLicenses) {
        IspayAllLicenses = ispayAllLicenses;
    }

    public void setBuyMore(boolean buyMore) {
        isBuyMore = buyMore;
    }

    public boolean isBuyMore() {
        return isBuyMore;
    }

    public boolean isRepeatPAY() {
        return isRepeatPAY;
    }

    public void setRepeatPAY(boolean repeatPAY) {
        isRepeatPAY = repeatPAY;
    }

    public boolean isBut_color_master() {
        return but_color_master;
    }

    public boolean isBuy_license() {
        return buy_license;
    }

    /**
     * Returns the primitive price_shipping, which is independent of price_sipping and
     * getCentShipPrice.
     */
    public double getPrice_shipping() {
        return price_shipping;
    }

    public int getBuy_add_license() {
        return buy_add_license;
    }

    public int getBuy_colormasters() {
        return buy_colormasters;
    }

    public String getAdress1() {
        return adress1;
    }

    public String getAdress2() {
        return adress2;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getName_full() {
        return name_full;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getType_user() {
        return type_user;
    }

    public String getZip() {
        return zip;
    }

    public void setAdress1(String adress1) {
        this.adress1 = adress1;
    }

    public void setAdress2(String adress2) {
        this.adress2 = adress2;
    }

    public void setBut_color_master(boolean but_color_master) {
        this.but_color_master = but_color_master;
    }

    public void setBuy_add_license(int buy_add_license) {
        this.buy_add_license = buy_add_license;
    }

    public void setBuy_colormasters(int buy_colormasters) {
        this.buy_colormasters = buy_colormasters;
    }

    public void setBuy_license(boolean buy_license) {
        this.buy_license = buy_license;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName_full(String name_full) {
        this.name_full = name_full;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice_shipping(double price_shipping) {
        this.price_shipping = price_shipping;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType_user(String type_user) {
        this.type_user = type_user;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows; both counts
     * start at 0.
     */
    double price_shipping=0;
    int buy_add_license=0;
    int buy_colormasters=0;
    /**
     * The promo fields start as Boolean false, null text and 0.0. Their getters return boxed
     * values, so a caller that unboxes them gets NullPointerException only if a setter stored
     * null.
     */
    Boolean isuse_promo=false;
    String promotext=null;
    Double price_promo=0.0;

    public Boolean getIsuse_promo() {
        return isuse_promo;
    }

    public Double getPrice_promo() {
        return price_promo;
    }

    public String getPromotext() {
        return promotext;
    }

    public void setIsuse_promo(Boolean isuse_promo) {
        this.isuse_promo = isuse_promo;
    }

    public void setPrice_promo(Double price_promo) {
        this.price_promo = price_promo;
    }

    public void setPromotext(String promotext) {
        this.promotext = promotext;
    }
}
