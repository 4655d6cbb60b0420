/*
 * Holds one language option: a display name, an image resource, a language code and a choose flag,
 * all public and also reachable through getters and setters. AdapterLang uses the name, image and
 * code, and it picks the checked row from lang_setting, not from choose.
 */
package com.alvatra.toothcolor.activity.settings.adapters;

public class LngClass {
    public String Name = "_";
    public int ImageLang = -1;
    public boolean choose = false;

    public LngClass(String name, int imageLang,  boolean choose, String lang_setting) {
        Name = name;
        ImageLang = imageLang;
        this.choose = choose;
        this.lang_setting = lang_setting;
    }

    /**
     * Its initializer runs before the constructor body, so the constructor's value replaces "_".
     */
    public String lang_setting = "_";

    public boolean isChoose() {
        return choose;
    }

    public int getImageLang() {
        return ImageLang;
    }

    public String getLang_setting() {
        return lang_setting;
    }

    public String getName() {
        return Name;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setImageLang(int imageLang) {
        ImageLang = imageLang;
    }

    public void setLang_setting(String lang_setting) {
        this.lang_setting = lang_setting;
    }

    public void setName(String name) {
        Name = name;
    }
}
