/*
 * Holds one private integer constant set to 5 and has no methods, so nothing in the class reads
 * it.
 */
package com.alvatra.toothcolor.utils_math.isaac.models;

public class RemoveBackScatter {
    private static final int colorBalanceRatio = 5;
}
