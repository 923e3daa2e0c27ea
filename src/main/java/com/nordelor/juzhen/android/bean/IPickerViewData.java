/*
 * Lets any entry type supply the text a picker shows for it.
 */
package com.nordelor.juzhen.android.bean;

public interface IPickerViewData {
    /**
     * 数组的内容
     *
     * @return 数组的内容
     */
    String getPickerViewText();

}
