/*
 * Declares an empty class with no fields or methods to call.
 */
package com.alvatra.toothcolor.db.bd_class.myinfo;

public class DataConvertor {
}
