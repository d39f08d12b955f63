/** Stand-in for the bigkoo pickerview library's OptionsPickerView (not served by Maven Central): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A picker with one to three linked option columns: the second column lists the items of the
 * first column's choice, the third those of the first two. Items show their
 * {@link IPickerViewData#getPickerViewText()} or else their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private NumberPicker mColumn1;
    private NumberPicker mColumn2;
    private NumberPicker mColumn3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        if (mColumn1 != null) {
            fillAll(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }

    @Override
    protected View createColumns(Context context) {
        LinearLayout row = new LinearLayout(context);
        mColumn1 = newColumn(context);
        mColumn2 = newColumn(context);
        mColumn3 = newColumn(context);
        row.addView(mColumn1);
        row.addView(mColumn2);
        row.addView(mColumn3);
        fillAll(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        mColumn1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAll(newVal, 0, 0);
            }
        });
        mColumn2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAll(mColumn1.getValue(), newVal, 0);
            }
        });
        return row;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.optionsSelectListener != null && mColumn1 != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mColumn1.getValue(),
                    mColumn2.getValue(), mColumn3.getValue(), clickView);
        }
    }

    /** Fills the columns for these choices, each clamped to its list. */
    private void fillAll(int i1, int i2, int i3) {
        i1 = fill(mColumn1, mOptions1, i1);
        List<T> level2 = mOptions2 != null && i1 < mOptions2.size() ? mOptions2.get(i1) : null;
        i2 = fill(mColumn2, level2, i2);
        List<T> level3 = null;
        if (mOptions3 != null && i1 < mOptions3.size()) {
            List<List<T>> byFirst = mOptions3.get(i1);
            level3 = byFirst != null && i2 < byFirst.size() ? byFirst.get(i2) : null;
        }
        fill(mColumn3, level3, i3);
        mColumn2.setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        mColumn3.setVisibility(mOptions3 == null ? View.GONE : View.VISIBLE);
    }

    /** Puts the items' texts into a column and returns the selected index. */
    private int fill(NumberPicker column, List<T> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = String.valueOf(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item);
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setWrapSelectorWheel(mPickerOptions.cyclic);
        int value = Math.max(0, Math.min(selected, texts.length - 1));
        column.setValue(value);
        return value;
    }
}
