/*
 * Runs the entry screen of the auth flow, which offers login, registration or guest access. Login
 * and register move to other screens through the navigation graph. A guest tap shows loading and
 * asks the view model to log in. When loginState emits, the fragment sends the guest credentials
 * with this device's details to getDevicesList. A getDevicesState emission then opens home through
 * the host activity. Every observer hides loading first, and the error paths show a toast.
 */
package com.draretor.remote.ui.auth.authenticate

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
import com.draretor.remote.databinding.FragmentAuthenticateBinding
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.util.AppConfig

class AuthenticateFragment : BaseFragment() {

    private var _binding: FragmentAuthenticateBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private val viewModel: AuthViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAuthenticateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObserve()
    }

    private fun initViews() {
        binding.btnLogin.setOnClickListener(::navigateToLogin)
        binding.btnRegister.setOnClickListener(::navigateToRegister)

        binding.btnGust.setOnClickListener {
            showLoading()
            viewModel.loginGuest()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop delivering once the view is destroyed
     * and are not duplicated when the view is recreated.
     */
    private fun initObserve() {
        // The emitted value is ignored: any emission starts the device check with the fixed guest
        // credentials.
        viewModel.loginState.observe(viewLifecycleOwner) {
            hideLoading()
            checkDeviceExist(AppConfig.GUEST_USER, AppConfig.GUEST_PASS)
        }
        viewModel.getDevicesState.observe(viewLifecycleOwner) {
            hideLoading()
            navigateToHome()
        }
        viewModel.notFoundDeviceState.observe(viewLifecycleOwner) {
            hideLoading()
            // A false value only clears the loading indicator, without a message.
            if (it) Toast.makeText(requireContext(), getString(R.string.not_found_device), Toast.LENGTH_SHORT).show()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(
                requireContext(),
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun checkDeviceExist(username: String, password: String) {
        // Builds a label such as "Model (product)" from the build constants.
        val deviceName = Build.MODEL + " (" + Build.PRODUCT + ")"
        val androidId: String = Settings.Secure.getString(
            requireContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        viewModel.getDevicesList(
            username,
            password,
            deviceName,
            BuildConfig.VERSION_CODE.toString(),
            androidId
        )
    }

    private fun navigateToHome() {
        (requireActivity() as AuthActivity).openHome()
    }

    private fun navigateToLogin(v: View) {
        findNavController().navigate(R.id.action_authenticate_to_login)
    }

    private fun navigateToRegister(v: View) {
        findNavController().navigate(R.id.action_authenticate_to_register)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
