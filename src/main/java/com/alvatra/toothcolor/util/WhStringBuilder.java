package com.alvatra.toothcolor.util;

/**
 * Labels of the rows of a whitening analysis, one row per test in order: the first test is the
 * preliminary one and the last is the final one, e.g. 4 tests give "Preliminary", "Step 1",
 * "Step 2", "Final".
 */
public class WhStringBuilder {

    public static String getStringPos(int position, boolean isLast) {
        if (isLast) return "Final";
        if (position == 0) return "Preliminary";
        return "Step " + position;
    }
}
