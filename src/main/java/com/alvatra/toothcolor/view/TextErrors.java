/*
 * Turns error keys into English messages for display through an exact-match string switch.
 */
package com.alvatra.toothcolor.view;

public class TextErrors {
    /**
     * A null argument throws NullPointerException, since a switch on a String must read it;
     * matching is case-sensitive, so a lower-case key falls to the default.
     */
    public static String getString(String str) {
        switch (str) {
            case "ZONE_WITH_THAT_NAME_ALREADY_EXIST_FOR_SHADE_SCALE":
                return "Zone with this name already exist for current shade scale";
            case "SHADE_SCALE_NAME_CAN_NOT_BE_NULL":
                return "Shade scale name can not be empty";
            case "COLOR_WITH_THAT_NAME_ALREADY_EXIST_FOR_SHADE_SCALE":
                return "Color with this name already exist for current shade scale";
            case "SHADE_SCALE_ALREADY_EXIST":
                return "Shade scale with this name already exist";
            case "PHONE_ALREADY_EXISTS":
                return "User with this phone number already registered";
            case "PASSWORD_INVALID":
                return "Password invalid";
            case "USER_NOT_FOUND_BY_PHONE":
                return "User with this phone number does not exist";
            // Any unknown key returns an empty string instead of null, so callers always get a
            // non-null result.
            default:
                return "";
        }
    }
}
