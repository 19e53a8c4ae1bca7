/*
 * Runs the sign-up screen. A tap on register validates the form, shows the progress bar and calls
 * RegisterViewModel.register. The fragment then reacts to the view model's LiveData states. A
 * registration result saves the credentials with the remember choice and starts the device check,
 * which sends this handset's description, the app version code and the Android ID. The devices
 * state opens the home screen. The add-device state opens a dialog whose success runs the check
 * again. Error and exception states hide the progress bar and show a toast.
 */
package com.draretor.remote.ui.auth.register

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.draretor.remote.BuildConfig
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentRegisterBinding
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceDialog
import com.draretor.remote.util.AddDeviceCallback
import com.draretor.remote.util.ContextUtils.validate
import com.draretor.remote.util.ContextUtils.value
import com.draretor.remote.util.DataUtils

/**
 * Sign-up: the server lookup and KarbarSignUp, then the device sync as at login. Main opens when
 * the account has devices, the add-device dialog when it has none.
 */
class RegisterFragment : BaseFragment() {
    private var _binding: FragmentRegisterBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView. The observers use
     * viewLifecycleOwner, so they stop before the binding is cleared.
     */
    private val binding get() = _binding!!

    private val viewModel: RegisterViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
    }

    private fun initViews() {
        binding.tvShowRules.setOnClickListener { findNavController().navigate(R.id.action_register_to_rules) }
        binding.btnLogin.setOnClickListener {
            // Back to the login screen when it is below this one, otherwise opened on top.
            if (!findNavController().popBackStack(R.id.login, false)) findNavController().navigate(R.id.login)
        }
        binding.btnRegister.setOnClickListener {
            if (validate()) {
                showProgress(true)
                // The progress bar stays visible until one of the observers in initObserve hides
                // it.
                viewModel.register(binding.edtUserName.value(), binding.edtPassword.value())
            }
        }
    }

    private fun initObserve() {
        viewModel.registerState.observe(viewLifecycleOwner) {
            // The progress bar is left on here because checkDeviceExist starts the next request at
            // once.
            viewModel.saveUserPass(binding.edtUserName.value(), binding.edtPassword.value(), binding.cbRemember.isChecked)
            checkDeviceExist()
        }
        viewModel.getDevicesState.observe(viewLifecycleOwner) {
            // Any emitted value counts as success; the value itself is not read.
            showProgress(false)
            (requireActivity() as AuthActivity).openHome()
        }
        viewModel.addDeviceState.observe(viewLifecycleOwner) {
            showProgress(false)
            // The add-device dialog is shown only after the progress bar is hidden.
            addDevice()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            showProgress(false)
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            showProgress(false)
            Toast.makeText(requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkDeviceExist() {
        // A model X1 with product x1_eea gives "X1 (x1_eea)".
        val deviceName = "${Build.MODEL} (${Build.PRODUCT})"
        val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        // Reads the credentials from the fields on each call, so the retry after adding a device
        // sends the same username and password again.
        viewModel.getDevicesList(binding.edtUserName.value(), binding.edtPassword.value(), deviceName, BuildConfig.VERSION_CODE.toString(), androidId)
    }

    private fun addDevice() {
        AddDeviceDialog(object : AddDeviceCallback {
            override fun onSuccess() {
                showProgress(true)
                // Re-runs the device check, which now reaches getDevicesState and opens home if
                // the server reports a device.
                checkDeviceExist()
            }

            override fun onError(error: String) {
                // The progress bar is not shown on this path, so there is nothing to hide.
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }, disableBack = true).show(childFragmentManager, "AddDevice")
    }

    private fun showProgress(show: Boolean) {
        binding.progressRegister.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Checks run in order and stop at the first failure, so only one message appears. The order is
     * the username, the password, Persian characters in the password, and last the rules checkbox.
     */
    private fun validate(): Boolean {
        if (!binding.edtUserName.validate(getString(R.string.please_enter_username))) return false
        if (!binding.edtPassword.validate(getString(R.string.please_enter_password))) return false
        if (DataUtils.isPersian(binding.edtPassword.value())) {
            binding.edtPassword.error = getString(R.string.please_enter_password_in_english)
            return false
        }
        if (!binding.cbRules.isChecked) {
            Toast.makeText(requireContext(), getString(R.string.please_accept_rules), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps no view references after the view is gone; binding throws if
        // it is read afterwards.
        _binding = null
    }
}
