/*
 * Declares an empty type with no fields or methods.
 */
package com.nordelor.juzhen.android.bean;

public class CheckOneBean {

}
