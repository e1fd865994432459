// Stand-in for bigkoo Android-PickerView (not served by any registry): show() opens a dialog
// listing the options (IPickerViewData text, else toString()); picking one reports its index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(context, listener); }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<>();

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) items.addAll(options);
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Tapping a row here reports it at once and closes the dialog, whereas the library's wheel
        // picker reports its current selection when its confirm button is pressed.
        new AlertDialog.Builder(context)
                .setItems(labels, (d, which) -> {
                    View list = ((AlertDialog) d).getListView();
                    d.dismiss();
                    if (listener != null) listener.onOptionsSelect(which, 0, 0, list);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
