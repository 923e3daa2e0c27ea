/*
 * Declares an empty class with no fields or methods.
 */
package com.nordelor.juzhen.android.utils;

public class MyChromeWebClient {
}
