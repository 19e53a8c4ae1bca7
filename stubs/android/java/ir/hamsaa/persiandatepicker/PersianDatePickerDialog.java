// Plain stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker is not served
// here): an AlertDialog with three NumberPickers (Jalali year, month, day). The positive button
// hands the picked PersianPickerDate to the listener; any dismissal calls onDismissed. The
// optional "today" button moves the pickers to today without closing.
// Years for setMinYear/setMaxYear: a positive value is a Jalali year, a negative one means the
// current Jalali year, and 0 (or not set) leaves that end at 100 years from the current year.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import java.util.Date;
import java.util.Locale;

public class PersianDatePickerDialog {
  private final Context context;
  private String positiveText = "OK", negativeText = "Cancel", todayText = "Today";
  private boolean todayVisible;
  private int minYear, maxYear;
  private Typeface typeFace;
  private PersianPickerListener listener;
  private AlertDialog dialog;
  private NumberPicker yearPicker, monthPicker, dayPicker;

  public PersianDatePickerDialog(Context context) {
    this.context = context;
  }

  public PersianDatePickerDialog setPositiveButtonString(String text) {
    positiveText = text;
    return this;
  }

  public PersianDatePickerDialog setNegativeButton(String text) {
    negativeText = text;
    return this;
  }

  public PersianDatePickerDialog setTodayButton(String text) {
    todayText = text;
    return this;
  }

  public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
    todayVisible = visible;
    return this;
  }

  public PersianDatePickerDialog setMinYear(int year) {
    minYear = year;
    return this;
  }

  public PersianDatePickerDialog setMaxYear(int year) {
    maxYear = year;
    return this;
  }

  /** Accepted for the callers; the title here is always the picked date as yyyy/mm/dd. */
  public PersianDatePickerDialog setTitleType(int titleType) {
    return this;
  }

  /** Applied to the dialog's buttons. */
  public PersianDatePickerDialog setTypeFace(Typeface typeFace) {
    this.typeFace = typeFace;
    return this;
  }

  public PersianDatePickerDialog setListener(PersianPickerListener listener) {
    this.listener = listener;
    return this;
  }

  public void show() {
    int current = new PersianPickerDate(new Date()).getPersianYear();
    int min = year(minYear, current, current - 100);
    int max = Math.max(min, year(maxYear, current, current + 100));
    yearPicker = picker(min, max);
    monthPicker = picker(1, 12);
    dayPicker = picker(1, 31);
    LinearLayout row = new LinearLayout(context);
    row.setGravity(Gravity.CENTER);
    row.addView(yearPicker);
    row.addView(monthPicker);
    row.addView(dayPicker);
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setTitle("")
        .setView(row)
        .setPositiveButton(positiveText, (d, which) -> {
          if (listener != null) {
            listener.onDateSelected(new PersianPickerDate(
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
          }
        })
        .setNegativeButton(negativeText, null)
        .setOnDismissListener(d -> {
          if (listener != null) listener.onDismissed();
        });
    if (todayVisible) builder.setNeutralButton(todayText, null);
    dialog = builder.create();
    selectToday();
    dialog.show();
    if (todayVisible) {
      dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> selectToday());
    }
    if (typeFace != null) {
      for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
          DialogInterface.BUTTON_NEUTRAL}) {
        Button button = dialog.getButton(which);
        if (button != null) button.setTypeface(typeFace);
      }
    }
  }

  private static int year(int value, int current, int open) {
    return value > 0 ? value : value < 0 ? current : open;
  }

  private NumberPicker picker(int min, int max) {
    NumberPicker p = new NumberPicker(context);
    p.setMinValue(min);
    p.setMaxValue(max);
    p.setOnValueChangedListener((picker, oldValue, newValue) -> update());
    return p;
  }

  /** Today, with the year kept within the pickable years. */
  private void selectToday() {
    PersianPickerDate today = new PersianPickerDate(new Date());
    set(yearPicker, today.getPersianYear());
    set(monthPicker, today.getPersianMonth());
    update();
    set(dayPicker, today.getPersianDay());
    update();
  }

  private static void set(NumberPicker p, int value) {
    p.setValue(Math.max(p.getMinValue(), Math.min(p.getMaxValue(), value)));
  }

  /** Keeps the day within the month's length and shows the picked date as the title. */
  private void update() {
    int y = yearPicker.getValue(), m = monthPicker.getValue();
    dayPicker.setMaxValue(PersianPickerDate.monthLength(y, m));
    dialog.setTitle(String.format(Locale.ENGLISH, "%d/%02d/%02d", y, m, dayPicker.getValue()));
  }
}
