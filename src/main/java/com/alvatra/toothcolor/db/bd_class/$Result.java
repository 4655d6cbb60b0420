package com.alvatra.toothcolor.db.bd_class;

/**
 * Placeholder result type; Singleton only stores null in it.
 */
public class $Result {
}
