/*
 * Declares an empty public class with no fields or methods.
 */
package com.alvatra.toothcolor.db.bd_class;

public class AnaliseColorBD {
}
