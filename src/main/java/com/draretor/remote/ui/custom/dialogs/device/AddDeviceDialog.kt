/*
 * Registers a tracking device over SMS from a dialog. After the number and name pass validation,
 * it texts the device for its identifier and takes replies as SecondCompanyEvent over EventBus. It
 * checks the identifier and registers it through AddDeviceViewModel, then, if the checkbox is set,
 * walks a numbered chain of configuration texts. Each step sends a text and posts a 30-second
 * retry on taskHandler, and moves on only when the matching reply arrives, which resets tryCount
 * and clears the pending retry. companyId, chosen from the first reply, picks between the two
 * command sets, and every outcome goes to the AddDeviceCallback before the dialog dismisses
 * itself.
 */
package com.draretor.remote.ui.custom.dialogs.device

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.draretor.remote.R
import com.draretor.remote.data.local.models.MessageType
import com.draretor.remote.data.local.models.SecondCompanyEvent
import com.draretor.remote.databinding.DialogAddDeviceBinding
import com.draretor.remote.util.AddDeviceCallback
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils
import com.draretor.remote.util.ContextUtils.haveInternet
import com.draretor.remote.util.ContextUtils.screenWidth
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Constructor values prefill the dialog: phoneNo and name go into the fields only when non-empty,
 * activeConfig sets the initial-config checkbox, and disableBack makes the dialog non-cancelable
 * from creation. phoneNo is later overwritten from the number field, and gpsType is replaced by
 * the type returned by the originality check.
 */
@AndroidEntryPoint
class AddDeviceDialog(
    private val callback: AddDeviceCallback? = null,
    private var phoneNo: String = "",
    private val name: String = "",
    private val activeConfig: Boolean = false,
    private var disableBack: Boolean = false,
    private var gpsType: String = "602",
    ) : Hilt_AddDeviceDialog() {

  private var _binding: DialogAddDeviceBinding? = null
  /**
   * Throws once onDestroyView has nulled the backing field, so it is only safe between
   * onCreateView and onDestroyView.
   */
  private val binding get() = _binding!!
  private val viewModel: AddDeviceViewModel by viewModels()

  /**
   * 0 until the first matching reply arrives, then 1 or 2; connectingToDevice puts it back to 0 on
   * every attempt.
   */
  private var companyId = 0
  /**
   * Only secondCompanyConfig sets this, to the step it is running, and handleSecondCompanyMsg
   * accepts a reply only for that step; the first-company flow never reads it.
   */
  private var currentStatus = 0
  /**
   * Counts sends of the current step. The step function adds one per send and reply handlers reset
   * it, so a step that stays silent is sent three times and its timer gives up about 90 seconds
   * after the first send.
   */
  private var tryCount = 0
  /**
   * Created in initViews on the main looper; every retry runnable is posted here so
   * cancelTaskHandler can drop them all at once.
   */
  private lateinit var taskHandler: Handler
  /**
   * Filled from the device reply before checkIsAlfa is called, so the later non-null assertion in
   * addDeviceToApi holds.
   */
  private var imei: String? = null
  /**
   * Starts true, can be set by the server_addresstype parameter, and is flipped to false when
   * three DNS server attempts go unanswered.
   */
  private var isDns = true
  private var dnsAddress = ""
  private var ipAddress = ""

  /**
   * Chooses the final first-company command; false when the checked gpsType is listed in
   * AppConfig.NO_REMOTE_GPS.
   */
  private var isCarDevice = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registration lasts until onDestroy, and onMessageEvent is the subscriber method that
    // EventBus needs to find on this class.
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Only the constructor value is read here; after the add button sets disableBack,
    // disableCancelable updates the same flags itself.
    if (disableBack) {
      isCancelable = false
      dialog.setCanceledOnTouchOutside(false)
    }
    dialog.window?.run {
      attributes.windowAnimations = R.style.LoadingDialogStyle
      // A transparent window background leaves only the inflated layout visible.
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = DialogAddDeviceBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initViews must run first because it creates taskHandler, which both observers and the click
    // flow post to.
    initViews()
    initObserve()
    handleBackClick()
  }

  private fun initViews() {
    taskHandler = Handler(Looper.getMainLooper())
    if (phoneNo.isNotEmpty()) binding.edtNumber.setText(phoneNo)
    if (name.isNotEmpty()) binding.edtName.setText(name)
    binding.cbInitConfig.isChecked = activeConfig
    // The gates run in order: field validation, then SMS permission (when missing it is requested
    // and the user must tap again), then network access for the API calls. Passing all three locks
    // the fields, swaps the buttons for the progress area, stores the number in
    // Constants.CURRENT_ADDING_NUMBER and starts the first attempt.
    binding.btnAddDevice.setOnClickListener {
      if (isValidate()) {
        if (checkSmsPermission()) {
          if (requireContext().haveInternet()) {
            disableCancelable(true)
            binding.edtNumber.isEnabled = false
            binding.edtName.isEnabled = false
            binding.containerBtn.visibility = View.GONE
            binding.containerConfig.visibility = View.VISIBLE
            Constants.CURRENT_ADDING_NUMBER = binding.edtNumber.text.toString()
            connectingToDevice()
          } else callback?.onError(getString(R.string.problem_connecting_to_the_network))
        } else getSmsPermission()
      }
    }
    binding.btnCancel.setOnClickListener {
      currentStatus = 0
      dismiss()
    }
  }

  override fun onStart() {
    super.onStart()
    val bottomSheetDialog = dialog!!
    val window = bottomSheetDialog.window!!
    val params = window.attributes
    // The width is 90% of the screen, so a 1080-pixel-wide screen gives 972.
    params.width = (requireActivity().screenWidth() * 0.9).toInt()
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog!!.window!!.attributes = params
  }

  private fun initObserve() {
    // The pair's first value says whether the check passed and the second carries the type. A null
    // second becomes the text "null" through toString. Type "100" on the second company is stored
    // as "200" before the car or non-car decision is made.
    viewModel.isAlfaState.observe(viewLifecycleOwner) {
      if (it.first) {
        gpsType = it.second?.type.toString()
        if (gpsType == "100" && companyId == 2){
          gpsType = "200"
        }
        isCarDevice = !AppConfig.NO_REMOTE_GPS.contains(gpsType)
        addDeviceToApi()
      }else {
        callback?.onError(getString(R.string.device_is_not_original))
        dismiss()
      }
    }

    viewModel.addDeviceState.observe(viewLifecycleOwner) {
      if (it) {
        // Step 1 of either config only fetches app parameters; the parameter observer then starts
        // step 2.
        if (binding.cbInitConfig.isChecked) {
          when (companyId) {
            1 -> firstCompanyConfig(1)
            2 -> secondCompanyConfig(1)
          }
        } else {
          callback?.onSuccess()
          dismiss()
        }
      } else {
        callback?.onError(getString(R.string.problem_to_add_device_to_api))
        dismiss()
      }
    }

    // Names are lowercased and trimmed before matching, and unknown names are ignored. Only an
    // exact "dns" value keeps DNS mode, and a missing addresstype entry leaves isDns as it was. A
    // null list starts no step and posts no timer.
    viewModel.appParametersState.observe(viewLifecycleOwner) { appParams ->
      if (appParams != null) {
        appParams.forEach {
          when (it.parameterName.toString().lowercase().trim()) {
            "server_dns" -> dnsAddress = it.parameterValue.toString().trim()
            "server_ip" -> ipAddress = it.parameterValue.toString().trim()
            "server_addresstype" -> isDns = it.parameterValue.toString().trim() == "dns"
          }
        }
        when (companyId) {
          1 -> firstCompanyConfig(2)
          2 -> secondCompanyConfig(2)
        }
      }
    }

    viewModel.errorState.observe(viewLifecycleOwner) {
      callback?.onError(it)
      dismiss()
    }

    viewModel.exceptionState.observe(viewLifecycleOwner) {
      callback?.onError(getString(R.string.problem_connecting_to_the_network))
      dismiss()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Suppress("unused")
  fun onMessageEvent(event: SecondCompanyEvent) {
    // phoneNo was set from the number field by connectingToDevice, so replies from any other
    // sender are dropped.
    if (event.phoneNo == phoneNo) {
      // The first reply decides the device family: short replies mean the first company
      if (companyId == 0) companyId = if (event.message.length < 25) 1 else 2
      when (companyId){
        1 -> {
          val msgType = msgType(event.message)
          when (msgType){
            // msgType only returns imei for text longer than four characters, so substring(5)
            // cannot run past the end; it drops the first five characters of the original,
            // unstripped reply, while an imei2 reply is kept whole.
            MessageType.imei -> handleFirstCompanyMsg(MessageType.imei, event.message.substring(5))
            MessageType.imei2 -> handleFirstCompanyMsg(MessageType.imei, event.message)
            else -> handleFirstCompanyMsg(msgType, event.message)
          }
        }
        2 -> handleSecondCompanyMsg(event)
      }
    }
  }

  /**
   * Maps a classified reply to the next first-company step: time goes to 3, dns or adminip to 4,
   * gprs to 5 and protocol to 6. Every handled reply clears tryCount and the pending retry first.
   * The running step is not checked, and begin, apn and none replies are ignored.
   */
  private fun handleFirstCompanyMsg(msgType: MessageType, message: String){
    when (msgType) {
      MessageType.imei, MessageType.imei2 -> {
        imei = message
        tryCount = 0
        cancelTaskHandler()
        binding.progress.progress = 30
        binding.tvProgress.text = String.format("%d%%", 30)
        binding.tvConnectStatus.text = getString(R.string.check_originality)
        // The result comes back through isAlfaState, which leads to addDeviceToApi.
        viewModel.checkIsAlfa(imei!!)
      }
      MessageType.time -> {
        tryCount = 0
        cancelTaskHandler()
        firstCompanyConfig(3)
      }
      MessageType.dns, MessageType.adminip -> {
        tryCount = 0
        cancelTaskHandler()
        firstCompanyConfig(4)
      }
      MessageType.gprs -> {
        tryCount = 0
        cancelTaskHandler()
        firstCompanyConfig(5)
      }
      MessageType.protocol -> {
        tryCount = 0
        cancelTaskHandler()
        firstCompanyConfig(6)
      }
      else -> {}
    }
  }
  /**
   * Each reply is accepted only for the step in currentStatus, and the match is case-sensitive
   * because the message is not lowercased. For the identifier, "imei:X;a:b" splits on ";" to
   * "imei:X" and on ":" to "X". Status 1 accepts nothing, and an "ok" at status 5 ends the flow
   * with success.
   */
  private fun handleSecondCompanyMsg(event: SecondCompanyEvent){
    if ((currentStatus == 0) && event.message.startsWith("imei")) {
      imei = event.message.split(";").first().split(":").last()
      tryCount = 0
      cancelTaskHandler()
      binding.progress.progress = 30
      binding.tvProgress.text = String.format("%d%%", 30)
      binding.tvConnectStatus.text = getString(R.string.check_originality)
      viewModel.checkIsAlfa(imei!!)
    } else if ((currentStatus == 2) && event.message.startsWith("ok") && event.message.contains("sos")) {
      tryCount = 0
      cancelTaskHandler()
      secondCompanyConfig(3)
    } else if ((currentStatus == 3) && event.message.startsWith("ok") && event.message.contains("center number")) {
      tryCount = 0
      cancelTaskHandler()
      secondCompanyConfig(4)
    } else if ((currentStatus == 4) && event.message.startsWith("ok")) {
      tryCount = 0
      cancelTaskHandler()
      secondCompanyConfig(5)
    } else if ((currentStatus == 5) && event.message.startsWith("ok")) {
      tryCount = 0
      cancelTaskHandler()
      callback?.onSuccess()
      dismiss()
    }
  }

  /**
   * Registering with this fragment as the lifecycle owner keeps the callback active only while the
   * fragment is started. After the add button is tapped, disableBack is true and back only shows a
   * toast.
   */
  private fun handleBackClick(){
    val backPressedCallback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        if (disableBack) {
          Toast.makeText(requireContext(), getString(R.string.please_wait_to_finish_config), Toast.LENGTH_SHORT).show()
        } else dismiss()
      }
    }
    // Add back press callback
    requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
  }

  private fun addDeviceToApi(){
    binding.progress.progress = 40
    binding.tvProgress.text = String.format("%d%%", 40)
    binding.tvConnectStatus.text = getString(R.string.add_device_to_api)
    // Registers the identifier, the adjusted gpsType, a fixed "123456" and the current field
    // values; the reply arrives through addDeviceState.
    viewModel.addDeviceToApi(imei!!, gpsType, "123456" , binding.edtNumber.text.toString(), binding.edtName.text.toString())
  }
  /**
   * A null token removes every pending runnable, whichever step posted it.
   */
  private fun cancelTaskHandler() = taskHandler.removeCallbacksAndMessages(null)
  private fun addingFailed(error: String) {
    // Resetting currentStatus and cancelling timers stops any late reply or retry from acting
    // before the dialog goes away.
    currentStatus = 0
    cancelTaskHandler()
    callback?.onError(error)
    dismiss()
  }

  /**
   * Each attempt sends two requests, "imei123456" and "Param#". companyId and currentStatus are
   * reset so the next reply decides the family again, but tryCount is not, so the retries count
   * up.
   */
  private fun connectingToDevice() {
    phoneNo = binding.edtNumber.text.toString()
    companyId = 0
    currentStatus = 0
    tryCount += 1
    binding.progress.progress = 10
    binding.tvProgress.text = String.format("%d%%", 10)
    binding.tvConnectStatus.text = getString(R.string.connect_to_device)
    sendMessage(phoneNo, "imei123456", binding.tvConnectStatus.text.toString())
    sendMessage(phoneNo, "Param#", binding.tvConnectStatus.text.toString())
    // Trace: the first call makes tryCount 1, each timer at 1 or 2 resends and increments, and the
    // timer that sees 3 calls addingFailed with not_connect.
    taskHandler.postDelayed({
      if (tryCount >= 3) addingFailed(getString(R.string.not_connect))
      else connectingToDevice()
    }, 30000)
  }
  /**
   * Numbered steps with fixed progress values: 1 fetches app parameters, 2 to 5 each send one
   * command with a 30-second retry until the reply handler moves on, and 6 finishes.
   */
  private fun firstCompanyConfig(currentPart: Int) {
    when (currentPart) {
      1 -> {
        binding.progress.progress = 50
        binding.tvProgress.text = String.format("%d%%", 50)
        binding.tvConnectStatus.text = getString(R.string.settings)
        viewModel.getAppParameters(AppConfig.APP_NAME)
      }
      2 -> {
        binding.progress.progress = 60
        binding.tvProgress.text = String.format("%d%%", 60)
        binding.tvConnectStatus.text = getString(R.string.time_config)
        tryCount += 1
        sendMessage(binding.edtNumber.text.toString(), "time zone123456 3.5", binding.tvConnectStatus.text.toString())
        taskHandler.postDelayed({
          if (tryCount >= 3) addingFailed(getString(R.string.time_config_failed))
          else firstCompanyConfig(2)
        }, 30000)
      }
      3 -> {
        binding.progress.progress = 70
        binding.tvProgress.text = String.format("%d%%", 70)
        binding.tvConnectStatus.text = getString(R.string.server_config)
        tryCount += 1
        // After three unanswered DNS sends, tryCount resets and isDns turns false, so the same
        // step resends with the adminip command. That path fails after three more sends, for up to
        // six sends in all.
        if (isDns){//device use DNS
          sendMessage(binding.edtNumber.text.toString(), "DNS123456 ".plus(dnsAddress), binding.tvConnectStatus.text.toString())
          taskHandler.postDelayed({
            if (tryCount >= 3){
              tryCount = 0
              isDns = false
              firstCompanyConfig(3)
            }  else firstCompanyConfig(3)
          }, 30000)
        } else {//device use IP
          sendMessage(binding.edtNumber.text.toString(), "adminip123456 ".plus(ipAddress), binding.tvConnectStatus.text.toString())
          taskHandler.postDelayed({
            if (tryCount >= 3) addingFailed(getString(R.string.server_config_failed))
            else firstCompanyConfig(3)
          }, 30000)
        }
      }
      4 -> {
        binding.progress.progress = 80
        binding.tvProgress.text = String.format("%d%%", 80)
        binding.tvConnectStatus.text = getString(R.string.track_config)
        tryCount += 1
        sendMessage(binding.edtNumber.text.toString(), "gprs123456", binding.tvConnectStatus.text.toString())
        taskHandler.postDelayed({
          if (tryCount >= 3) addingFailed(getString(R.string.track_config_failed))
          else firstCompanyConfig(4)
        }, 30000)
      }
      5 -> {
        binding.progress.progress = 85
        binding.tvProgress.text = String.format("%d%%", 85)
        binding.tvConnectStatus.text = getString(R.string.protocol_config)
        tryCount += 1
        sendMessage(binding.edtNumber.text.toString(), "protocol123456 18 out", binding.tvConnectStatus.text.toString())
        // Unlike the other steps, three unanswered protocol sends do not fail the add; the flow
        // goes on to step 6.
        taskHandler.postDelayed({
          if (tryCount >= 3) {
            tryCount = 0
            cancelTaskHandler()
            firstCompanyConfig(6)
          }
          else firstCompanyConfig(5)
        }, 30000)
      }
      // The final command is sent without waiting for any reply, and success is reported at once.
      6 -> {
        binding.progress.progress = 90
        binding.tvProgress.text = String.format("%d%%", 90)
        binding.tvConnectStatus.text = getString(R.string.final_config)
        if (isCarDevice) sendMessage(binding.edtNumber.text.toString(), "fix020s060m***n123456", binding.tvConnectStatus.text.toString())
        else sendMessage(binding.edtNumber.text.toString(), "fix020s***n123456", binding.tvConnectStatus.text.toString())
        callback?.onSuccess()
        dismiss()
      }
    }
  }
  private fun secondCompanyConfig(currentPart: Int) {
    // Set before sending so handleSecondCompanyMsg can match the reply to this step; retries
    // re-enter the same step and keep the value.
    currentStatus = currentPart
    when (currentPart) {
      1 -> {
        binding.progress.progress = 50
        binding.tvProgress.text = String.format("%d%%", 50)
        binding.tvConnectStatus.text = getString(R.string.settings)
        viewModel.getAppParameters(AppConfig.APP_NAME)
      }
      2 -> {
        binding.progress.progress = 60
        binding.tvProgress.text = String.format("%d%%", 60)
        binding.tvConnectStatus.text = getString(R.string.sos_config)
        tryCount += 1
        // The text sent to the device is built from viewModel.username.
        sendMessage(phoneNo, "Sos,a,".plus(viewModel.username).plus(",,#"), binding.tvConnectStatus.text.toString())
        taskHandler.postDelayed({
          if (tryCount >= 3) addingFailed(getString(R.string.sos_config_failed))
          else secondCompanyConfig(2)
        }, 30000)
      }
      3 -> {
        binding.progress.progress = 70
        binding.tvProgress.text = String.format("%d%%", 70)
        binding.tvConnectStatus.text = getString(R.string.admin_config)
        tryCount += 1
        sendMessage(phoneNo, "Center,a,".plus(viewModel.username).plus("#"), binding.tvConnectStatus.text.toString())
        taskHandler.postDelayed({
          if (tryCount >= 3) addingFailed(getString(R.string.admin_config_failed))
          else secondCompanyConfig(3)
        }, 30000)
      }
      4 -> {
        binding.progress.progress = 80
        binding.tvProgress.text = String.format("%d%%", 80)
        binding.tvConnectStatus.text = getString(R.string.server_config)
        tryCount += 1
        if (isDns){//DNS
          // Only the text before the first space is sent: "a.b 9100" gives "a.b", and a value
          // with no space goes whole. The first-company command sends the whole value instead.
          val server = dnsAddress.substringBefore(" ")
          sendMessage(phoneNo, "Server,1,$server,9100,0#", binding.tvConnectStatus.text.toString())
          // The same fallback as the first company applies: three silent DNS sends reset tryCount
          // and switch to the IP command for this step.
          taskHandler.postDelayed({
            if (tryCount >= 3) {
              tryCount = 0
              isDns = false
              secondCompanyConfig(4)
            } else secondCompanyConfig(4)
          }, 30000)
        } else {//IP
          val server = ipAddress.substringBefore(" ")
          sendMessage(phoneNo, "Server,0,$server,9100,0#", binding.tvConnectStatus.text.toString())
          taskHandler.postDelayed({
            if (tryCount >= 3) addingFailed(getString(R.string.server_config_failed))
            else secondCompanyConfig(4)
          }, 30000)
        }
      }
      5 -> {
        binding.progress.progress = 90
        binding.tvProgress.text = String.format("%d%%", 90)
        binding.tvConnectStatus.text = getString(R.string.time_config)
        tryCount += 1
        sendMessage(phoneNo, "Asetgmt,on#", binding.tvConnectStatus.text.toString())
        taskHandler.postDelayed({
          if (tryCount >= 3) addingFailed(getString(R.string.time_config_failed))
          else secondCompanyConfig(5)
        }, 30000)
      }
    }
  }

  /**
   * The checks run in order and only the first failure is shown. For example, "09123456789" passes
   * the length and prefix checks, while "9123456789" fails on length. A name made only of spaces
   * is rejected because it is trimmed first.
   */
  private fun isValidate(): Boolean {
    if (binding.edtNumber.text.toString().length != 11) {
      showMessage(getString(R.string.mobile_number_must_11_digit))
      return false
    } else if (!binding.edtNumber.text.toString().startsWith("09")) {
      showMessage(getString(R.string.mobile_number_must_start_with_09))
      return false
    } else if (binding.edtName.text.toString().trim().isEmpty()) {
      showMessage(getString(R.string.please_enter_device_name))
      return false
    }
    return true
  }
  private fun showMessage(msg: String) = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
  private fun checkSmsPermission(): Boolean = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
  private fun getSmsPermission() {
    // Runtime permission requests exist only from API 23. Send, receive and read SMS are asked for
    // together with request code 10, and the result goes to the hosting activity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS), 10)
      }
    }
  }
  /**
   * Without permission nothing is sent and false is returned, but the caller's retry timer still
   * runs. translateMessage, the on-screen status label, is saved under the device name instead of
   * the command text.
   */
  private fun sendMessage(phoneNo: String, message: String, translateMessage: String): Boolean {
    return if (checkSmsPermission()) {
      SmsManager.getDefault().sendTextMessage(phoneNo, null, message, null, null)
      viewModel.saveMessage(binding.edtName.text.toString(), translateMessage, true)
      true
    } else false
  }
  /**
   * Updating disableBack also changes what the back callback does. Exceptions are printed and
   * ignored, and the dialog is returned for chaining.
   */
  private fun disableCancelable(disable: Boolean): AddDeviceDialog {
    try {
      disableBack = disable
      isCancelable = !disable
      dialog?.setCanceledOnTouchOutside(!disable)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return this
  }
  override fun onDestroyView() {
    super.onDestroyView()
    // Pending retries are removed before the binding is nulled, so no timer touches released
    // views.
    taskHandler.removeCallbacksAndMessages(null)
    _binding = null
  }

  // Classifies a first-company device reply by its leading keyword
  private fun msgType(msg: String): MessageType {
    // Whitespace is removed and the text lowercased before matching, so "GPRS OK" becomes "gprsok"
    // and is classed as gprs. Branches are tried in order: an "imei" prefix wins, then text of 11
    // or more characters whose first five pass ContextUtils.isNumber is imei2. Any text starting
    // with "dns" counts as a dns reply.
    val text = msg.replace(Regex("\\s+"), "").lowercase(Locale.ROOT)
    return when {
      text.length > 4 && text.startsWith("imei") -> MessageType.imei
      text.length >= 11 && ContextUtils.isNumber(text.substring(0, 5)) -> MessageType.imei2
      text.length >= 7 && text.startsWith("beginok") -> MessageType.begin
      text.length >= 6 && text.startsWith("gprsok") -> MessageType.gprs
      text.length >= 6 && text.startsWith("timeok") -> MessageType.time
      text.length >= 9 && text.startsWith("adminipok") -> MessageType.adminip
      text.length >= 5 && text.startsWith("apnok") -> MessageType.apn
      text.length >= 5 && text.startsWith("dns") -> MessageType.dns
      text.contains("changeprotocolsuccess") -> MessageType.protocol
      else -> MessageType.none
    }
  }
}
