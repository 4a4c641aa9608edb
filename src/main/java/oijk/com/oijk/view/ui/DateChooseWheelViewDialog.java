/*
 * Builds a dialog in code with five NumberPicker wheels that start at the current date and minute,
 * and passes the chosen values to DateChooseInterface when the confirm button is tapped. The
 * constructor builds the whole view tree, so setDateDialogTitle may be called before or after
 * showDateChooseDialog. Changing the year or month resizes the day wheel through updateDays, which
 * lowers a day that falls past the new month's end. The result is built from the wheel values at
 * tap time, with each number zero-padded.
 */
package oijk.com.oijk.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time chooser: wheels for year, month, day, hour and minute, built in code, and a confirm
 * button that hands the choice back as "yyyy-MM-dd HH:mm".
 */
public class DateChooseWheelViewDialog {

    private Context context;
    private DateChooseInterface dateChooseInterface;
    private Dialog dialog;
    private TextView titleT;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * The view tree is built here, so the object is ready to show when the constructor returns;
     * the callback is kept and only the confirm button invokes it.
     */
    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.context = context;
        this.dateChooseInterface = dateChooseInterface;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels; it is used both for the outer padding and for the gap below
        // the title.
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);

        titleT = new TextView(context);
        titleT.setGravity(Gravity.CENTER);
        titleT.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleT.setTextColor(Color.BLACK);
        titleT.setPadding(0, 0, 0, pad);
        root.addView(titleT, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The wheels start at the current minute.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // The year range is fixed when the dialog is built, ten years either side of the current
        // year Y (Y-10 to Y+10); years outside it cannot be picked.
        yearPicker = addWheel(wheels, year - 10, year + 10, year, "年");
        // Calendar.MONTH is zero-based, so one is added to show months 1 to 12; updateDays
        // subtracts it again before asking Calendar.
        monthPicker = addWheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1, "月");
        // The day wheel's upper bound comes from the current month when the dialog is built;
        // updateDays changes it only after the year or month wheel moves.
        dayPicker = addWheel(wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH),
                now.get(Calendar.DAY_OF_MONTH), "日");
        hourPicker = addWheel(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY), "时");
        minutePicker = addWheel(wheels, 0, 59, now.get(Calendar.MINUTE), "分");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The day wheel follows the length of the chosen month.
        NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> updateDays();
        // One listener serves both wheels because the length of month 2 depends on the year as
        // well: with day 29 chosen, moving from a leap year to a common year lowers the day to 28.
        yearPicker.setOnValueChangedListener(monthChange);
        monthPicker.setOnValueChangedListener(monthChange);

        Button sureBtn = new Button(context);
        sureBtn.setText("确定");
        sureBtn.setOnClickListener(v -> {
            // The explicit Locale.CHINA makes the digits independent of the device locale; %02d
            // turns month 3 into 03 and minute 7 into 07, and %04d pads the year to four digits.
            String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                    yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(),
                    hourPicker.getValue(), minutePicker.getValue());
            dialog.dismiss();
            dateChooseInterface.getDateTime(time, false);
        });
        root.addView(sureBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
    }

    /**
     * Adds a wheel with weight 1 and width 0, so the five wheels share the row equally, followed
     * by its unit label at natural width, and returns the wheel. value must lie between min and
     * max.
     */
    private NumberPicker addWheel(LinearLayout parent, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocks focus on the picker's inner text field, so a wheel can only be scrolled and no
        // keyboard opens for typing a value.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unitT = new TextView(context);
        unitT.setText(unit);
        unitT.setTextColor(Color.BLACK);
        parent.addView(unitT, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * Computes the length of the chosen month and sets it as the day wheel's maximum. clear()
     * resets all fields first, so only year, month and day 1 take part in the calculation.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is lowered before the maximum is set: going from day 31 of month 1 to month 4
        // sets the day to 30 and then the maximum to 30.
        if (dayPicker.getValue() > maxDay) {
            dayPicker.setValue(maxDay);
        }
        dayPicker.setMaxValue(maxDay);
    }

    /**
     * Converts dp to pixels with rounding: 12dp at density 2.75 gives 12*2.75+0.5 = 33.5, which
     * the cast truncates to 33.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDateDialogTitle(String title) {
        titleT.setText(title);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    /**
     * Receives the chosen time as "yyyy-MM-dd HH:mm"; longTimeChecked is always false here, as the
     * dialog offers no long-term option.
     */
    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }
}
