package com.alvatra.toothcolor.activity.calibrate.classss;

/**
 * Reply of GET /user/colormaster/{name}. The caller keeps the parsed object but reads no field.
 */
public class ClrMaster2 {
}
