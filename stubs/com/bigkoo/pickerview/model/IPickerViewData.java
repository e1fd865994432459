// Stand-in for bigkoo Android-PickerView (not served by any registry): the text an option shows
// in an OptionsPickerView.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
