/*
 * Drives the login screen, where the button checks the fields and asks LoginViewModel to log in,
 * and the fragment reacts to its LiveData states. After a login succeeds, the credentials and
 * remember flag are saved and a device-list request is sent with this phone's model, Android ID
 * and app version code. A devices result opens home through AuthActivity, while an add-device
 * result of true opens AddDeviceDialog, whose success repeats the device request. A network
 * exception can offer an offline login dialog. When remember is set, saved credentials fill the
 * fields on start and may trigger login on their own.
 */
package com.draretor.remote.ui.auth.login

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.draretor.remote.BuildConfig
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentLoginBinding
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceDialog
import com.draretor.remote.util.AddDeviceCallback
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils.validate
import com.draretor.remote.util.ContextUtils.value
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.MessageCallback

class LoginFragment : BaseFragment() {
    private var _binding: FragmentLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initObserve()
        initDefaultData()
    }

    private fun initViews() {
        binding.btnRegister.setOnClickListener {
            navigateToRegister()
        }

        binding.btnForgetPassword.setOnClickListener {
            forgetPassword()
        }

        binding.btnLogin.setOnClickListener {
            if (validate()) {
                showLoading()
                viewModel.login(binding.edtUserName.value(), binding.edtPassword.value())
            }
        }
    }

    private fun initObserve() {
        // Reads the field values at emission time rather than the values given to login, so the
        // fields must still hold the login credentials.
        viewModel.loginState.observe(viewLifecycleOwner) {
            storeUserData()

            checkDeviceExist(binding.edtUserName.value(), binding.edtPassword.value())
        }

        viewModel.getDevicesState.observe(viewLifecycleOwner) {
            hideLoading()
            navigateToHome()
        }

        viewModel.addDeviceState.observe(viewLifecycleOwner) {
            hideLoading()

            // A false value only clears the loading state and leaves the user on this screen.
            if (it) {
                addDevice()
            }
        }

        viewModel.forgetPasswordState.observe(viewLifecycleOwner) {
            hideLoading()
            navigateToChangePassword()
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()

            // Offers offline login only when the view model reports a login state; the network
            // toast appears in either case.
            if (viewModel.isLogin()) {
                showOfflineLoginDialog()
            }

            Toast.makeText(requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showOfflineLoginDialog() {
        MessageDialog(requireContext(), getString(R.string.offline_login_message), getString(R.string.offline_login), getString(R.string.login), callback = object : MessageCallback {
            override fun onSubmit() {
                navigateToHome()
            }
            override fun onDismiss() {}
        }).show()
    }

    private fun initDefaultData() {
        if (viewModel.isAuthRemember()) {
            val user = viewModel.loadUserData()

            // A saved guest account is neither filled in nor auto-logged in, and the remember box
            // keeps its default state.
            if (user.first == AppConfig.GUEST_USER) {
                return
            }

            user.first?.let {
                binding.edtUserName.editText?.setText(it)
            }

            user.second?.let {
                binding.edtPassword.editText?.setText(it)
            }

            binding.cbRemember.isChecked = true

            // Auto-login repeats the button flow without validate(), sending an empty string for
            // any missing saved value.
            if (viewModel.isLogin()) {
                showLoading()
                viewModel.login(user.first ?: "", user.second ?: "")
            }
        } else {
            val username = viewModel.getUserName()

            // Without remember, only a stored non-guest username is filled in and the password
            // stays empty.
            if (username != null && username != AppConfig.GUEST_USER) {
                binding.edtUserName.editText?.setText(username)
            }
        }
    }

    private fun forgetPassword() {
        if (binding.edtUserName.validate(getString(R.string.please_enter_username))) {
            showLoading()
            viewModel.forgetPassword(binding.edtUserName.value())
        }
    }

    private fun checkDeviceExist(username: String, password: String) {
        // Gives a label of the form "MODEL (PRODUCT)" built from the Build constants.
        val deviceName = "${Build.MODEL} (${Build.PRODUCT})"
        val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)

        viewModel.getDevicesList(username, password, deviceName, BuildConfig.VERSION_CODE.toString(), androidId)
    }

    private fun addDevice() {
        AddDeviceDialog(object : AddDeviceCallback {
            override fun onSuccess() {
                showLoading()
                // Repeats the device lookup, which either goes home through getDevicesState or
                // shows this dialog again through addDeviceState.
                checkDeviceExist(binding.edtUserName.value(), binding.edtPassword.value())
            }

            override fun onError(error: String) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }, disableBack = true).show(childFragmentManager, "AddDevice")
    }

    private fun storeUserData() {
        // Runs before the device check, so the credentials and remember flag are saved even if the
        // device step fails.
        viewModel.saveUserPass(binding.edtUserName.value(), binding.edtPassword.value(), binding.cbRemember.isChecked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold the destroyed view while it
        // stays on the back stack.
        _binding = null
    }

    //--------------------------------------------------------------------------------------------- validate
    private fun validate(): Boolean {
        if (!binding.edtUserName.validate(getString(R.string.please_enter_username))) return false
        if (!binding.edtPassword.validate(getString(R.string.please_enter_password))) return false
        // A password that DataUtils.isPersian accepts is rejected, with the error set directly on
        // the password field.
        if (DataUtils.isPersian(binding.edtPassword.value())) {
            binding.edtPassword.error = getString(R.string.please_enter_password_in_english)
            return false
        }

        return true
    }

    //--------------------------------------------------------------------------------------------- Navigation
    private fun navigateToHome() {
        (requireActivity() as AuthActivity).openHome()
    }

    private fun navigateToRegister() {
        findNavController().navigate(R.id.action_login_to_register)
    }

    private fun navigateToChangePassword() {
        // Passes the typed username under Constants.USER_NAME_KEY so the change-password screen
        // knows the account.
        findNavController().navigate(R.id.action_login_to_change_password, bundleOf(Constants.USER_NAME_KEY to binding.edtUserName.value()))
    }
}
