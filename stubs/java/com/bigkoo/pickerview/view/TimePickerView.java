/** Stand-in for the bigkoo pickerview library's TimePickerView (not served by Maven Central): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A picker with a column for each of year, month, day, hour, minute and second that the type
 * array turns on, kept within the range date. Fields without a column keep the start date's value.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mColumns = new NumberPicker[6];
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            mCalendar.setTimeInMillis(options.date.getTimeInMillis());
        }
    }

    @Override
    protected View createColumns(Context context) {
        LinearLayout row = new LinearLayout(context);
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            final String label = mPickerOptions.labels != null && mPickerOptions.labels[i] != null
                    ? mPickerOptions.labels[i] : "";
            NumberPicker column = newColumn(context);
            column.setMinValue(ranges[i][0]);
            column.setMaxValue(ranges[i][1]);
            column.setWrapSelectorWheel(mPickerOptions.cyclic);
            column.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readColumns();
                }
            });
            boolean shown = mPickerOptions.type == null || (i < mPickerOptions.type.length && mPickerOptions.type[i]);
            column.setVisibility(shown ? View.VISIBLE : View.GONE);
            mColumns[i] = column;
            row.addView(column);
        }
        clampAndWrite();
        return row;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), clickView);
        }
    }

    /** Takes the columns' values into the calendar, the day cut to the month's length. */
    private void readColumns() {
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, mColumns[0].getValue());
        mCalendar.set(Calendar.MONTH, mColumns[1].getValue() - 1);
        int day = Math.min(mColumns[2].getValue(), mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        for (int i = 3; i < 6; i++) {
            mCalendar.set(FIELDS[i], mColumns[i].getValue());
        }
        clampAndWrite();
    }

    /** Keeps the calendar within the range and shows it in the columns. */
    private void clampAndWrite() {
        if (mPickerOptions.startDate != null && mCalendar.before(mPickerOptions.startDate)) {
            mCalendar.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && mCalendar.after(mPickerOptions.endDate)) {
            mCalendar.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        mColumns[2].setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            int value = mCalendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            mColumns[i].setValue(value);
        }
    }
}
