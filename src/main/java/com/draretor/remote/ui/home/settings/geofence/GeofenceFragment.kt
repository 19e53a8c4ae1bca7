/*
 * Shows one device's geofences, looked up by the IMEI in the fragment arguments, and lets the user
 * add, open, map or delete them. The list reaches the adapter through LiveData from
 * GeofenceViewModel, and row taps return here through the GeofenceCallback methods. Deleting runs
 * as a chain: the confirm dialog stores the row in item, and checkDeleteCommand texts the device
 * its "delete_messagesend" template. onMessageEvent then matches the device's reply, and
 * checkApiCommand finally calls deleteGeofence. Every step reads templates from commands, which
 * setupCommands fills asynchronously, and the permission launcher registered in onCreate restarts
 * the chain once SMS access is granted.
 */
package com.draretor.remote.ui.home.settings.geofence

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.models.DeleteGeofenceEvent
import com.draretor.remote.databinding.FragmentGeofenceBinding
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.ui.home.settings.geofence.add.AddGeofenceFragment
import com.draretor.remote.util.ContextUtils.checkSmsPermission
import com.draretor.remote.util.ContextUtils.sendMessage
import com.draretor.remote.util.GeofenceCallback
import com.draretor.remote.util.MessageCallback
import com.draretor.remote.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GeofenceFragment : BaseFragment(), GeofenceCallback {

    private var _binding: FragmentGeofenceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val viewModel: GeofenceViewModel by viewModels()

    /**
     * Set from the arguments in setupArgs; it is both the SMS destination and the filter for
     * incoming replies.
     */
    private lateinit var phoneNo: String
    private lateinit var geofenceAdapter: GeofenceAdapter

    /**
     * Stays null until the getAbilityCommands callback runs, and every template lookup treats null
     * the same as a missing command type.
     */
    private var commands: List<AbilityCommand>? = null

    /**
     * Registered in onCreate because result launchers must exist before the fragment is started.
     */
    private lateinit var startForPermission: ActivityResultLauncher<Array<String>>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeofenceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupArgs runs first because later steps need phoneNo, and initViews precedes
        // initObserve because the list observer calls geofenceAdapter.setItems.
        setupArgs()
        initViews()
        initObserve()
        setupGeofence()
        setupCommands()
    }

    private fun setupArgs() {
        // Throws if the arguments or the phone number are missing.
        phoneNo = arguments!!.getString(DEVICE_PHONE_KEY)!!
    }

    private fun initViews() {
        geofenceAdapter = GeofenceAdapter()
        geofenceAdapter.setOnItemClickListener(this)

        binding.rvGeofence.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = geofenceAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        binding.fabAddNewGeofence.setOnClickListener {
            // Without an IMEI the button click does nothing.
            val imei = arguments?.getString(IMEI_KEY)
            if (imei != null) {
                // A count of 0 opens the add screen directly; any other count only shows an
                // explanatory dialog, so the button opens the add screen only for a device with no
                // geofence.
                viewModel.getGeofenceCount(imei) {
                    if (it == 0) {
                        openAddGeofenceFragment(null)
                    } else {
                        showAddGeoDescDialog()
                    }
                }
            }
        }

        binding.rvGeofence.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down (dy > 0) hides the button, and scrolling up or a zero delta shows
                // it again.
                if (dy > 0) binding.fabAddNewGeofence.hide()
                else binding.fabAddNewGeofence.show()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun showAddGeoDescDialog() {
        MessageDialog(
            requireContext(),
            message = getString(R.string.add_geofence_desc),
            title = getString(R.string.add_new_geofence),
            positiveText = getString(R.string.ok),
            callback = null
        ).show()
    }

    private fun initObserve() {
        val imei = requireArguments().getString(IMEI_KEY)!!
        // Only a non-empty list hides the loading indicator; an empty list just reveals tvNotFound
        // and leaves loading to the loadingState observer.
        viewModel.loadGeofenceList(imei).observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                hideLoading()
                binding.tvNotFound.visibility = View.GONE
            } else {
                binding.tvNotFound.visibility = View.VISIBLE
            }
            geofenceAdapter.setItems(it)
        }

        // Only a true value reacts, by ending the loading that the SMS step started and confirming
        // the deletion.
        viewModel.deleteGeofenceState.observe(viewLifecycleOwner) {
            if (it) {
                hideLoading()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.geofence_deleted_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) showLoading() else hideLoading()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupGeofence() {
        // The IMEI may be null here; the rows themselves arrive through the loadGeofenceList
        // observer.
        viewModel.getGeofenceList(arguments?.getString(IMEI_KEY))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar and hidden bottom navigation last while the fragment is attached, and
        // onDetach shows the navigation again.
        showToolbar()
        hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun openAddGeofenceFragment(geofenceId: Long?) {
        val bundle = Bundle()
        // The key is added only for an existing geofence: onShowDetail passes item.id, while the
        // add button passes null. The caller's arguments are then copied in, so the next screen
        // receives the same IMEI, phone and password keys.
        geofenceId?.let { bundle.putLong(AddGeofenceFragment.GEOFENCE_ID_KEY, it) }
        bundle.putAll(arguments)
        findNavController().navigate(R.id.action_geofenceFragment_to_addGeofenceFragment, bundle)
    }

    override fun onDelete(item: GeofenceEntity) {
        // Guests are stopped before any dialog or SMS is involved.
        if (viewModel.isGuest()) {
            Toast.makeText(requireContext(), R.string.this_action_not_available_in_guest, Toast.LENGTH_SHORT).show()
            return
        }
        MessageDialog(
            requireContext(),
            message = getString(R.string.delete_geofence_message),
            title = getString(R.string.warning),
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.no),
            callback = object : MessageCallback {
                override fun onSubmit() {
                    // Kept in a field because the reply arrives later through EventBus, and
                    // checkApiCommand reads it then.
                    this@GeofenceFragment.item = item
                    checkDeleteCommand()
                }
                override fun onDismiss() {}
            }
        ).show()
    }

    override fun onShowMap(item: GeofenceEntity) {
        viewModel.updateShowMap(item)
    }

    override fun onShowDetail(item: GeofenceEntity) {
        openAddGeofenceFragment(item.id)
    }

    private fun setupCommands() {
        // getInt yields 0 when the ability id is absent, so the !! there fails only when the
        // arguments themselves are null; a missing model string throws.
        viewModel.getAbilityCommands(
            arguments?.getInt(ABILITY_ID_KEY)!!,
            arguments?.getString(DEVICE_MODEL_KEY)!!
        ) { commandList ->
            commands = commandList
        }
    }

    /**
     * The geofence whose deletion is in progress; checkApiCommand does nothing while it is null.
     */
    private var item: GeofenceEntity? = null
    private fun checkDeleteCommand() {
        // The return inside also leaves checkDeleteCommand itself because also is inline, so
        // command is non-null by the time it reaches sendSms.
        val command = commands?.find { it.commandType == "delete_messagesend" }?.commandBody.also {
            if (it == null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.sending_command_not_found),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }

        sendSms(command!!)
    }

    private fun sendSms(command: String) {
        // Fill in the command template's placeholders
        val msg = command.replace("space", " ").replace("+", "")
        val pass = arguments!!.getString(DEVICE_PASS_KEY)!!
        // "space" is replaced before "pass", so a template "+DELspacepass" with password 1234
        // becomes "DEL pass" and then "DEL 1234".
        val updatedMessage = msg.replace("pass", pass)

        if (requireContext().checkSmsPermission()) {
            // Registration happens before sending so a fast reply is not missed. After a
            // successful send it stays registered with loading shown until the reply arrives,
            // while a failed send undoes both.
            EventBus.getDefault().register(this)
            showLoading()
            requireContext().sendMessage(phoneNo, updatedMessage) {
                if (it) {
                    Toast.makeText(requireContext(), getString(R.string.sms_was_sent), Toast.LENGTH_SHORT).show()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.wai_message_reply),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    EventBus.getDefault().unregister(this)
                    hideLoading()
                }
            }

        } else {
            // Without permission nothing is sent; the launcher callback in onCreate starts again
            // from checkDeleteCommand.
            getSmsPermission()
        }
    }

    private fun getSmsPermission() {
        // Only SEND_SMS decides the outcome in the callback; the receive and read grants are
        // requested alongside it.
        startForPermission.launch(
            arrayOf(
                Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startForPermission =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // A granted send permission restarts the whole flow. `checkDeleteCommand` reloads
                // the template and `sendSms` checks the permission again.
                if (it[Manifest.permission.SEND_SMS] == true) {
                    checkDeleteCommand()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.no_sms_access),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers a fragment destroyed while still waiting for a device reply.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteGeofenceEvent) {
        // Only this device's reply ends the wait; an SMS from another tracker leaves it waiting.
        if (event.phoneNo != phoneNo) return
        // Unregistering before matching means only the first reply from this phone is evaluated.
        EventBus.getDefault().unregister(this)
        checkReceiveCommand(event.message)
    }

    private fun checkReceiveCommand(msg: String?) {
        val command = commands?.find { it.commandType == "delete_messagerecieve" }?.commandBody.also {
            if (it == null) {
                hideLoading()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.receive_command_not_found),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }

        // The reply must equal the template body exactly; a null message never matches the
        // non-null command.
        if (command == msg) {
            Toast.makeText(context, getString(R.string.message_received), Toast.LENGTH_SHORT).show()
            checkApiCommand()
        } else {
            hideLoading()
            Toast.makeText(
                requireContext(),
                getString(R.string.error_deleting_geofence),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun checkApiCommand() {
        // Same inline early return as in checkDeleteCommand, here also clearing the loading
        // indicator.
        val command = commands?.find { it.commandType == "delete_apisend" }?.commandBody.also {
            if (it == null) {
                hideLoading()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.api_command_not_found),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }

        // The server-side delete gets the "delete_apisend" body and the stored id, and success
        // comes back through deleteGeofenceState.
        item?.let { viewModel.deleteGeofence(command!!, it.id) }
    }

    companion object {
        /**
         * These keys are carried to the add screen unchanged by the putAll in
         * openAddGeofenceFragment.
         */
        const val IMEI_KEY = "imei"
        const val DEVICE_MODEL_KEY = "deviceModel"
        const val DEVICE_PHONE_KEY = "devicePhone"
        const val ABILITY_ID_KEY = "abilityId"
        const val DEVICE_PASS_KEY = "devicePass"
    }
}
