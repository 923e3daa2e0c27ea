/*
 * Holds one arc's fraction, its color and whether it spans a half circle.
 */
package com.nordelor.juzhen.android.view

class ProgressData(val percent: Float, val color: Int, val isHalf : Boolean = false) {


}
