/*
 * Lets the user create a location link for a chosen device with an expiry date and time, or change
 * the expiry of an existing link, depending on the Type passed in the arguments. CREATE mode fills
 * the labels from the current clock and a JDF date, and the view model supplies the devices; EDIT
 * mode reads a LocationLink argument and hides the device spinner. The pickers update the visible
 * labels and selectedDate, which holds the Gregorian date that submit joins with the time label
 * into one expiry string. Every create or edit response hides the loading indicator and posts an
 * empty CREATE_LINK_RESULT, and the screen pops back only on success.
 */
package com.draretor.remote.ui.home.settings.links.create

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.databinding.FragmentCreateLinkBinding
import com.draretor.remote.util.Constants
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.JDF
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Key of the empty fragment result posted after every create or edit response, whether it
 * succeeded or failed.
 */
const val CREATE_LINK_RESULT = "CREATE_LINK_RESULT"

class CreateLinkFragment : BaseFragment(),
    PersianPickerListener,
    TimePickerDialog.OnTimeSetListener,
    AdapterView.OnItemSelectedListener {

    enum class Type { CREATE, EDIT }

    private var _binding: FragmentCreateLinkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    var type: CreateLinkFragment.Type = CreateLinkFragment.Type.CREATE
    private val viewModel: CreateLinkViewModel by viewModels()
    private lateinit var deviceAdapter: DeviceListAdapter
    /**
     * Gregorian date that submit places before the "T". initDefaultValues or setEditData sets it
     * during initViews, so it is ready before submit can be clicked, and onDateSelected replaces
     * it.
     */
    private lateinit var selectedDate: String
    private var selectedDevice: DeviceInfo? = null
    private var editLink: LocationLink? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or non-Type argument makes this cast throw, so the caller must always pass
        // Constants.TYPE.
        type = arguments?.get(Constants.TYPE) as Type
        initViews()
        initObserve()
    }

    private fun initViews() {
        deviceAdapter = DeviceListAdapter(requireContext(), android.R.layout.simple_list_item_1)
        binding.spDevices.adapter = deviceAdapter
        binding.spDevices.onItemSelectedListener = this

        if (type == CreateLinkFragment.Type.CREATE)
            initDefaultValues()
        else {
            // EDIT mode requires a LINK argument; the !! below throws without one. The whole link
            // is later sent back with only expireDate changed.
            editLink = arguments?.getParcelable(Constants.LINK)
            binding.spDevices.visibility = View.GONE
            setEditData(editLink!!)
        }
        binding.btnSubmit.setOnClickListener { onSubmitClick() }
        binding.tvExpireDate.setOnClickListener { showDatePicker() }
        binding.tvExpireTime.setOnClickListener { showTimePicker() }
    }

    private fun initObserve() {
        // The first device becomes the default selection; with no devices there is none. In CREATE
        // mode selectedDevice is only set here or by the spinner, and submit reads it.
        viewModel.devices.observe(viewLifecycleOwner) {
            deviceAdapter.setItems(it)
            selectedDevice = it.firstOrNull()
        }
        viewModel.createState.observe(viewLifecycleOwner) {
            hideLoading()
            // Posted even on failure, so a listener is told after every attempt, while the screen
            // stays open unless the result is true.
            setFragmentResult(CREATE_LINK_RESULT, bundleOf())
            if (it)
                findNavController().popBackStack()
        }
        viewModel.editState.observe(viewLifecycleOwner) {
            hideLoading()
            setFragmentResult(CREATE_LINK_RESULT, bundleOf())
            if (it)
                findNavController().popBackStack()
        }
    }

    private fun setEditData(locationLink: LocationLink) {
        changeTitle(getString(R.string.edit))
        // expireDate has the form "yyyy-MM-ddTHH:mm:ss"
        val splitResult = locationLink.expireDate.orEmpty().split("T")
        val date = splitResult[0]
        // With no "T" in the string the time is empty and the time label is left blank.
        val time = splitResult.getOrElse(1) { "" }
        binding.tvExpireDate.text = DataUtils.convertToSunDate(date)
        // For example, a time part of "14:30:00" is shown as "14:30", the HH:mm form that
        // getCurrentTime and submit expect.
        binding.tvExpireTime.text = time.take(5)
        selectedDate = date
    }

    private fun onSubmitClick() {
        // For example, a time label of "09:05" gives "<selectedDate>T09:05:00"; seconds are always
        // zero, and the label is not validated here.
        val expireDate = String.format(
            "%sT%s:00",
            selectedDate,
            binding.tvExpireTime.text.toString()
        )

        if (type == CreateLinkFragment.Type.CREATE) {
            val device = selectedDevice
            if (device == null) {
                Toast.makeText(requireContext(), getString(R.string.not_found_device), Toast.LENGTH_SHORT).show()
                return
            }
            showLoading()
            viewModel.createLocationLink(
                device.imei,
                expireDate
            )
        } else {
            // Changes the link object from the arguments in place before it is sent.
            editLink?.expireDate = expireDate
            showLoading()
            viewModel.editLink(editLink!!)
        }
    }

    private fun initDefaultValues() {
        val calendar = Calendar.getInstance()
        val jdf = JDF()
        // Locale.ENGLISH keeps ASCII digits so getCurrentTime can parse this label back into
        // numbers.
        binding.tvExpireTime.text =
            String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
        // The label shows the Iranian date without padding, while selectedDate below keeps the
        // Gregorian one with "/" replaced by "-"; the two are stored separately.
        binding.tvExpireDate.text =
            String.format(
                Locale.ENGLISH,
                "%d/%d/%d",
                jdf.iranianYear,
                jdf.iranianMonth,
                jdf.iranianDay
            )
        selectedDate = jdf.gregorianDate.replace("/", "-")
    }

    private fun showDatePicker() {
        // This fragment is the listener, so a confirmed pick arrives in onDateSelected.
        val dpd = PersianDatePickerDialog(requireActivity())
            .setPositiveButtonString(getString(R.string.submit))
            .setNegativeButton(getString(R.string.cancel_))
            .setTodayButton(getString(R.string.today))
            .setTodayButtonVisible(true)
            .setMinYear(-1)
            .setMaxYear(0)
            .setTitleType(2)
            .setListener(this)

        // The custom font is applied only if the resource loads; otherwise the dialog keeps its
        // default typeface.
        ResourcesCompat.getFont(requireContext(), R.font.iransan_x_regular)?.let { dpd.setTypeFace(it) }

        dpd.show()
    }

    private fun showTimePicker() {
        // Opens at the time already shown, or at the current clock time if that label cannot be
        // parsed.
        val (hours, minutes) = getCurrentTime()
        TimePickerDialog(requireContext(), this, hours, minutes, true).show()
    }

    private fun getCurrentTime(): Pair<Int, Int> =
        try {
            // subSequence throws if the label has fewer than five characters, such as the blank
            // time from setEditData; the catch turns this and any parse error into the current
            // time.
            val textTime = binding.tvExpireTime.text.subSequence(0, 5).toString()
            val timeParts = textTime.split(":")

            Pair(timeParts[0].toInt(), timeParts[1].toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            val calendar = Calendar.getInstance()
            Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        }

    override fun onDateSelected(persianPickerDate: PersianPickerDate?) {
        // A null pick is ignored. Otherwise the label gets the Persian date with zero-padded month
        // and day, and selectedDate gets the Gregorian yyyy-MM-dd form that submit uses.
        persianPickerDate?.apply {
            binding.tvExpireDate.text = String.format(
                Locale.ENGLISH,
                "%d/%02d/%02d",
                persianYear,
                persianMonth,
                persianDay
            )
            selectedDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(persianPickerDate.gregorianDate)
        }
    }

    override fun onDismissed() {
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Zero padding keeps the label in HH:mm form; for example, 7 and 5 give "07:05".
        binding.tvExpireTime.text = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Replaces the default first-device selection made when the device list arrives.
        selectedDevice = deviceAdapter.getItem(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hides the bottom navigation while this screen is attached.
        hideBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; the binding getter throws after this point.
        _binding = null
    }
}
