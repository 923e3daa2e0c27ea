/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.nordelor.juzhen.android.adapter;

public class CardAdapter  {
}
