// Plain stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker is not served
// here). Written in Java so Kotlin callers may declare the date non-null (RouteFilterDialog) or
// nullable (CreateLinkFragment).
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
  void onDateSelected(PersianPickerDate persianPickerDate);

  void onDismissed();
}
