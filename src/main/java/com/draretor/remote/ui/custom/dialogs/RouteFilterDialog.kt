/*
 * Lets the user choose a start moment and an end moment, each through a Persian date picker
 * followed by a 24-hour time picker, and passes both as strings to the optional callback.
 * setDefaultData sets both ends to the current moment before initViews attaches the listeners, so
 * submitting without picking still has values. Each completed pick updates three things together:
 * the date and time labels, the string built by DateUtils.convertDateToStrDate, and firstCal or
 * secondCal. Submit checks the two calendars with DateUtils.isDurationLessThan2Days. It calls back
 * and dismisses only when that check passes, and otherwise shows a toast.
 */
package com.draretor.remote.ui.custom.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogRouteFilterBinding
import com.draretor.remote.util.ContextUtils.screenWidth
import com.draretor.remote.util.DateUtils
import com.draretor.remote.util.JDF
import com.draretor.remote.util.RouteFilterCallback
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class RouteFilterDialog(
    private val callback: RouteFilterCallback? = null
) : Hilt_RouteFilterDialog() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, and binding throws if it is
     * read outside that window.
     */
    private var _binding: DialogRouteFilterBinding? = null
    private val binding get() = _binding!!

    /**
     * These strings go to the callback. They are kept in step with firstCal and secondCal, which
     * are the values submit validates.
     */
    var startDate: String = ""
    var endDate: String = ""
    var firstCal = Calendar.getInstance()
    var secondCal = Calendar.getInstance()

    /**
     * The dialog and its window are assumed to exist here. The width is 90% of the activity's
     * screen width, so 1440 pixels gives 1296.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.width = (requireActivity().screenWidth() * 0.9).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = layoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            attributes.windowAnimations = R.style.LoadingDialogStyle
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogRouteFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Defaults are set before the listeners exist, so a submit without any picking still has both
     * strings and both calendars filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultData()
        initViews()
    }

    @SuppressLint("DefaultLocale")
    private fun setDefaultData() {

        // Both calendars copy one instance, so their difference starts at zero.
        val currentCal = Calendar.getInstance()
        val now = Calendar.getInstance().time
        val currentJDate = JDF()

        firstCal.time = currentCal.time
        secondCal.time = currentCal.time

        binding.tvStartTime.text = String.format(
            Locale.ENGLISH, "%02d:%02d",
            currentCal.get(Calendar.HOUR_OF_DAY),
            currentCal.get(Calendar.MINUTE)
        )

        // The label uses JDF's iranian year, month and day without zero padding, so month 5 shows
        // as 5. startDate is built separately by DateUtils from a Date.
        binding.tvStartDate.text = String.format(
            Locale.ENGLISH, "%d/%d/%d",
            currentJDate.iranianYear,
            currentJDate.iranianMonth,
            currentJDate.iranianDay
        )
        startDate = DateUtils.convertDateToStrDate(now)

        // The end time label reuses currentCal's hour and minute, so both labels show the same
        // time. endDate comes from a second reading of the clock.
        val now1 = Calendar.getInstance().time
        binding.tvEndTime.text = String.format(
            Locale.ENGLISH, "%02d:%02d",
            currentCal.get(Calendar.HOUR_OF_DAY),
            currentCal.get(Calendar.MINUTE)
        )

        binding.tvEndDate.text = String.format(
            Locale.ENGLISH, "%d/%d/%d",
            currentJDate.iranianYear,
            currentJDate.iranianMonth,
            currentJDate.iranianDay
        )

        endDate = DateUtils.convertDateToStrDate(now1)

    }

    private fun initViews() {

        // The start values change only when a time is chosen after the date. Dismissing either
        // picker leaves startDate, firstCal and both start labels unchanged.
        binding.cvStart.setOnClickListener {
            showDatePicker(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {

                    showTimePicker { view, hourOfDay, minute ->

                        binding.tvStartDate.text = String.format(
                            Locale.ENGLISH, "%d/%d/%d",
                            persianPickerDate.persianYear,
                            persianPickerDate.persianMonth,
                            persianPickerDate.persianDay
                        )

                        // A fresh Calendar takes the picked Gregorian date, and the chosen hour
                        // and minute then replace its time fields. Seconds and milliseconds keep
                        // whatever the picked Date carried.
                        val cal = Calendar.getInstance()
                        cal.time = persianPickerDate.gregorianDate

                        binding.tvStartTime.text =
                            String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute)

                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        cal.set(Calendar.MINUTE, minute)

                        startDate = DateUtils.convertDateToStrDate(cal.time)

                        // firstCal is rebuilt the same way, so validation and the callback string
                        // describe the same moment.
                        firstCal.time = persianPickerDate.gregorianDate
                        firstCal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        firstCal.set(Calendar.MINUTE, minute)

                    }
                }

                override fun onDismissed() {

                }
            })
        }

        binding.cvEnd.setOnClickListener {
            showDatePicker(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {


                    // The end date label changes as soon as a date is picked, before the time
                    // picker opens. endDate and secondCal change only in the time callback.
                    binding.tvEndDate.text =
                        String.format(
                            Locale.ENGLISH,
                            "%d/%d/%d",
                            persianPickerDate.persianYear,
                            persianPickerDate.persianMonth,
                            persianPickerDate.persianDay
                        )


                    val cal = Calendar.getInstance()
                    cal.time = persianPickerDate.gregorianDate
                    showTimePicker { view, hourOfDay, minute ->

                        binding.tvEndTime.text =
                            String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute)

                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        cal.set(Calendar.MINUTE, minute)

                        endDate = DateUtils.convertDateToStrDate(cal.time)

                        secondCal.time = persianPickerDate.gregorianDate
                        secondCal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        secondCal.set(Calendar.MINUTE, minute)

                    }
                }

                override fun onDismissed() {

                }

            })
        }

        // The check receives the calendars, not the strings. When it returns true, the callback
        // gets startDate and endDate and the dialog closes; otherwise a short toast appears and
        // the dialog stays open.
        binding.btnSubmit.setOnClickListener {
            if (DateUtils.isDurationLessThan2Days(firstCal, secondCal)) {
                callback?.onSubmit(startDate, endDate)
                dismiss()
            } else
                Toast.makeText(
                    requireContext(),
                    R.string.duration_must_less_than_2_days,
                    Toast.LENGTH_SHORT
                ).show()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Builds the Persian date picker with localized button strings and the given listener. The
     * font is applied only when the resource loads; otherwise the picker keeps its default
     * typeface.
     */
    private fun showDatePicker(listener: PersianPickerListener) {
        val picker = PersianDatePickerDialog(requireActivity())
            .setPositiveButtonString(getString(R.string.submit))
            .setNegativeButton(getString(R.string.cancel_))
            .setTodayButton(getString(R.string.today))
            .setTodayButtonVisible(true)
            .setMaxYear(-1)
            .setTitleType(2)
            .setListener(listener)

        ResourcesCompat.getFont(requireContext(), R.font.iransan_x_regular)?.let { font ->
            picker.setTypeFace(font)
        }
        picker.show()
    }

    /**
     * The picker always opens at the current clock time, not at an earlier choice, and the
     * listener receives the chosen hour and minute.
     */
    fun showTimePicker(listener: TimePickerDialog.OnTimeSetListener) {
        val (currentHour, currentMinute) = getCurrentTime()
        val timePickerDialog = TimePickerDialog(
            requireContext(),
            listener,
            currentHour,
            currentMinute,
            true // 24-hour format
        )
        timePickerDialog.show()
    }

    private fun getCurrentTime(): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return Pair(hour, minute)
    }

    /**
     * Clearing the binding lets the view hierarchy be released even though the fragment instance
     * may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
