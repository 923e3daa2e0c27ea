// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the options picker. The app only
// declares a field of this type and never builds or shows one, so it has no members.
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}
