/*
 * Holds three private constant channel weights and no methods, so nothing in the class reads them.
 */
package com.alvatra.toothcolor.utils_math.isaac.models;

public class ALTMRetinex {
    /**
     * The three weights sum to exactly 1.0, so a weighted sum of equal channel values returns that
     * same value.
     */
    private static final double rParam = 0.299;
    private static final double gParam = 0.587;
    private static final double bParam = 0.114;
}
