/*
 * Declares an empty class with no fields or methods, so it holds no state and does no work.
 */
package com.alvatra.toothcolor.utils_math.isaac.enhance;

public class Pyramid {
}
