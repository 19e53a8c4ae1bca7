/*
 * Collects a new password and verification code for the user name passed in the fragment
 * arguments, checks them locally, and asks ChangePasswordViewModel to submit them. A click on the
 * change button shows loading and starts the request. Three observers registered in onViewCreated
 * each hide the loading again: success shows a toast and pops the back stack, while server errors
 * and exceptions only show a toast. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.draretor.remote.ui.auth.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentChangePasswordBinding
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils.validate
import com.draretor.remote.util.ContextUtils.value
import com.draretor.remote.util.DataUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePasswordFragment: BaseFragment() {

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val viewModel: ChangePasswordViewModel by viewModels()
    private lateinit var userName: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty user name, which is still sent with the request.
        userName = arguments?.getString(Constants.USER_NAME_KEY) ?: ""

        initViews()
        initObserve()
    }

    private fun initViews() {
        binding.apply {
            btnChange.setOnClickListener {
                // When any check fails, no loading is shown and changePassword is never called.
                if (validate()) {
                    showLoading()
                    viewModel.changePassword(
                        userName = userName,
                        password = edtPassword.value(),
                        verifyCode = edtVerifyCode.value()
                    )
                }
            }
        }
    }

    private fun initObserve() {
        viewModel.apply {
            // The observers are bound to viewLifecycleOwner, so they stop with the view rather
            // than the fragment.
            changePassState.observe(viewLifecycleOwner) {
                hideLoading()
                // The emitted Boolean is ignored, so every emission is treated as success.
                Toast.makeText(requireActivity(),getString(R.string.change_password_successfully), Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            }
            errorState.observe(viewLifecycleOwner) {
                hideLoading()
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            exceptionState.observe(viewLifecycleOwner) {
                hideLoading()
                Toast.makeText(requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Conditions are tried in order and the first failing one returns false. The check for Persian
     * text in the password therefore runs only after both fields pass their own validate calls.
     */
    private fun validate(): Boolean {
        return when {
            !binding.edtPassword.validate(getString(R.string.please_enter_password)) -> false
            !binding.edtVerifyCode.validate(getString(R.string.please_enter_verifyCode)) -> false
            DataUtils.isPersian(binding.edtPassword.value()) -> {
                binding.edtPassword.error = getString(R.string.please_enter_password_in_english)
                false
            }
            else -> true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not kept while the fragment lives
        // on.
        _binding = null
    }
}
