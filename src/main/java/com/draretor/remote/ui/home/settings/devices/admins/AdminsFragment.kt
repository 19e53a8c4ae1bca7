/*
 * Manages the admin phone numbers of one device. It lists them, lets the user add one (up to five
 * shown) or delete one, and reflects each change through the view model. Each change takes two
 * steps. First an SMS built from a fetched command template is sent to the device. Then, when an
 * AdminEvent from the device's number contains "ok", the matching view model call is made. Between
 * those steps, abilityId and adminPhone hold the pending request. View model LiveData drives the
 * adapter, the loading indicator and the toasts.
 */
package com.draretor.remote.ui.home.settings.devices.admins

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.models.AdminEvent
import com.draretor.remote.data.remote.response.DeviceAdmin
import com.draretor.remote.databinding.FragmentAdminsBinding
import com.draretor.remote.ui.custom.dialogs.AddAdminDialog
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.util.AddAdminCallback
import com.draretor.remote.util.AdminCallback
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils.haveInternet
import com.draretor.remote.util.ContextUtils.sendMessage
import com.draretor.remote.util.DataUtils.mapToIranPhone
import com.draretor.remote.util.MessageCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdminsFragment : BaseFragment(), AdminCallback {

    private val viewModel: AdminsViewModel by viewModels()
    private var _binding: FragmentAdminsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared;
     * reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Filled from the DEVICE_INFO argument in onViewCreated; its phone, imei, devicePass and name
     * are used by every SMS and view model call below.
     */
    internal lateinit var device: DeviceInfo
    private lateinit var adminsAdapter: AdminsAdapter
    /**
     * Stays null until commandAbilityList emits, and while null both the add and delete paths stop
     * with the no_command_found_send toast.
     */
    private var commands: List<AbilityCommand>? = null
    /**
     * Number of the pending request, kept so checkApiCommand can use it after the device replies.
     */
    private var adminPhone = ""
    /**
     * 1 marks a pending add and 2 a pending delete; null means nothing is awaited, so incoming
     * AdminEvents are ignored.
     */
    internal var abilityId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdminsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be opened with a DeviceInfo under DEVICE_INFO; without it this line
        // throws.
        device = arguments?.getParcelable(Constants.DEVICE_INFO)!!
        initViews()
        initObserve()
        viewModel.getDeviceAdmins(device.imei)
        // Command templates are requested only when gpsType is non-null; otherwise commands stays
        // null.
        device.gpsType?.let { viewModel.getAbility(it, "admin") }
    }

    private fun initViews() {
        adminsAdapter = AdminsAdapter()
        adminsAdapter.setOnItemClickListener(this@AdminsFragment)
        binding.rvAdmins.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adminsAdapter
        }
        binding.fabCreateNewAdmin.setOnClickListener {
            // The limit counts rows currently in the adapter, so four listed admins still allow
            // one more.
            if (adminsAdapter.itemCount < 5) {
                if (requireContext().haveInternet()) {
                    showAddAdminDialog()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.noInternet), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.admin_count_is_limit), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun initObserve() {
        viewModel.admins.observe(viewLifecycleOwner) {
            hideLoading()
            adminsAdapter.setItems(it)
        }
        // Only shows the loading indicator; each result observer below hides it.
        viewModel.loadingState.observe(viewLifecycleOwner) { if (it) showLoading() }
        viewModel.addAdminState.observe(viewLifecycleOwner) {
            hideLoading()
            adminsAdapter.addItem(it)
            Toast.makeText(requireContext(), getString(R.string.add_admin_success), Toast.LENGTH_SHORT).show()
        }
        viewModel.deleteState.observe(viewLifecycleOwner) {
            hideLoading()
            adminsAdapter.removeItem(it)
            Toast.makeText(requireContext(), getString(R.string.delete_admin_success), Toast.LENGTH_SHORT).show()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT)
                .show()
        }
        viewModel.commandAbilityList.observe(viewLifecycleOwner) {
            commands = it
        }
    }

    private fun showAddAdminDialog() {
        AddAdminDialog(requireContext(), object : AddAdminCallback {
            override fun onSubmit(phone: String) {
                // Ability id 1 with type "messagesend" is the add template; the delete path looks
                // up id 2 the same way.
                val command = commands?.find {
                    it.commandAbilityId == 1 && it.commandType == "messagesend"
                }?.commandBody
                if (command == null) {
                    Toast.makeText(requireContext(), getString(R.string.no_command_found_send), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // Stored before sending so the reply handler and checkApiCommand see the number
                // just entered.
                adminPhone = phone
                // Fill the SMS template placeholders with the device password and the admin number
                val result = command.replace("space", " ")
                    .replace("+", "")
                    .replace("pass", device.devicePass)
                    .replace("number", adminPhone)

                // For example, the template "passspacenumber" with password 1234 and number 0900
                // becomes "1234 0900". The "+" is stripped before substitution, so a "+" inside
                // the password or number is kept.
                requireContext().sendMessage(device.phone, result) { isSend ->
                    if (isSend) {
                        // Set only when the send reports success; on failure no request is pending
                        // and replies are ignored.
                        abilityId = 1
                        showLoading()
                        viewModel.storeMessage(device.name!!, getString(R.string.add_admin))
                        // Set while a reply is awaited; onDestroyView resets it to false.
                        Constants.WAIT_FOR_ADMIN_RESULT = true
                        Toast.makeText(requireContext(), getString(R.string.please_waiting), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, matching the unregister below.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showToolbar()
        hideBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Leaving the screen clears the waiting flag even if a reply never came.
        Constants.WAIT_FOR_ADMIN_RESULT = false
    }

    override fun onDelete(item: DeviceAdmin) {
        if (requireContext().haveInternet()) {
            MessageDialog(
                context = requireContext(),
                message = getString(R.string.delete_admin_message),
                title = getString(R.string.warning),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                callback = object : MessageCallback {
                    override fun onSubmit() {
                        val command = commands?.find {
                            it.commandAbilityId == 2 && it.commandType == "messagesend"
                        }?.commandBody
                        if (command == null) {
                            Toast.makeText(requireContext(), getString(R.string.no_command_found_send), Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                        // The stored number is normalized with mapToIranPhone before it goes into
                        // the SMS and, later, into deleteAdmin.
                        adminPhone = item.admin!!.mapToIranPhone()
                        // Fill the SMS template placeholders with the device password and the admin number
                        val result = command.replace("space", " ")
                            .replace("+", "")
                            .replace("pass", device.devicePass)
                            .replace("number", adminPhone)

                        requireContext().sendMessage(device.phone, result) { isSend ->
                            if (isSend) {
                                abilityId = 2
                                showLoading()
                                viewModel.storeMessage(device.name!!, getString(R.string.delete_admin))
                                Constants.WAIT_FOR_ADMIN_RESULT = true
                                Toast.makeText(requireContext(), getString(R.string.please_waiting), Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                    override fun onDismiss() {}
                }
            ).show()
        } else {
            Toast.makeText(requireContext(), getString(R.string.noInternet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, where the toasts and loading calls in
     * checkReceiveCommand are made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdminEvent) {
        // Only SMS replies from this device's own number to a pending add or delete are handled.
        // Replies from other senders, or with no request pending, are ignored.
        if (event.phoneNo == device.phone && abilityId != null) {
            val messageBody = event.message
            // abilityId is still set here, so checkReceiveCommand can choose between add and
            // delete texts; it is cleared only afterward.
            checkReceiveCommand(messageBody)
            abilityId = null
        }
    }

    private fun checkReceiveCommand(msg: String) {
        // Any reply containing the lowercase substring "ok" counts as success; anything else is
        // logged and shown as a failure.
        if (msg.contains("ok")) {
            Toast.makeText(context, getString(R.string.message_received), Toast.LENGTH_SHORT).show()
            viewModel.storeMessage(
                device.name!!,
                if (abilityId == 1) getString(R.string.admin_ok) else getString(R.string.no_admin_ok),
                false
            )
            // The loading indicator stays up on this path until addAdminState, deleteState,
            // errorState or exceptionState emits.
            checkApiCommand()
        } else {
            viewModel.storeMessage(
                device.name!!,
                if (abilityId == 1) getString(R.string.add_admin_failed) else getString(R.string.delete_admin_failed),
                false
            )
            // No view model request follows a failed reply, so loading is hidden here directly.
            hideLoading()
            Toast.makeText(
                requireContext(),
                if (abilityId == 1) getString(R.string.add_admin_failed) else getString(R.string.delete_admin_failed),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun checkApiCommand() {
        // Called with abilityId still set, so 1 adds and 2 deletes the admin for this imei; the
        // result returns through addAdminState or deleteState.
        if (abilityId == 1) {
            viewModel.addDeviceAdmins(DeviceAdmin(adminPhone, device.imei))
        } else {
            viewModel.deleteAdmin(DeviceAdmin(adminPhone, device.imei))
        }
    }
}
