/*
 * Shows an about screen with a version label and contact fields filled from the view model's
 * LiveData, plus two click handlers that act on the text shown. The binding is created in
 * onCreateView, used by initViews and the observer started from onViewCreated, and cleared in
 * onDestroyView. Reading the binding outside that window throws through the !! getter. The chat
 * and call buttons read whatever text the observer last set, so they use server values once these
 * arrive and the layout's text before then.
 */
package com.draretor.remote.ui.home.about

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.draretor.remote.BuildConfig
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentAboutUsBinding
import com.draretor.remote.util.ContextUtils.call

class AboutUsFragment : BaseFragment() {

    private val viewModel: AboutUsViewModel by viewModels()
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentAboutUsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
    }

    private fun initViews() {
        // For example, the version string resource and a VERSION_NAME of "1.2" give "<label>:
        // 1.2".
        binding.tvVersion.text =
            String.format("%s: %s", getString(R.string.version), BuildConfig.VERSION_NAME)

        binding.tvWhatsapp.setOnClickListener {
            // Uses the displayed text as the number, so it reflects the latest observed whatsapp
            // value.
            startChat(binding.tvWhatsapp.text.toString())
        }

        binding.tvCall.setOnClickListener {
            requireContext().call(binding.tvCall.text.toString())
        }

    }

    /* init Observers */

    private fun initObserve() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // observer never writes to a nulled binding.
        viewModel.aboutInfoData.observe(viewLifecycleOwner) {
            it?.let { aboutInfo ->

                aboutInfo.website?.let {
                    // Each field is null-checked, so a missing value keeps the layout's current
                    // text instead of blanking it.
                    binding.tvWebsite.text = it
                }

                aboutInfo.telegramChannel?.let {
                    binding.tvTelegramChannel.text = it
                }

                aboutInfo.tutorials?.let {
                    binding.tvTutorial.text = it
                }

                aboutInfo.telegram?.let {
                    binding.tvTelegram.text = it
                }

                aboutInfo.whatsapp?.let {
                    binding.tvWhatsapp.text = it
                }

                aboutInfo.call?.let {
                    binding.tvCall.text = it
                }

            }
        }
    }

    /* Custom Functions */

    private fun startChat(phoneNumber: String) {
        val pm: PackageManager = requireActivity().packageManager

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The raw label text goes into the link unchanged, and any spaces or symbols are
                // not stripped.
                data = Uri.parse("https://wa.me/$phoneNumber")
            }

            // Throws if WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
            intent.setPackage("com.whatsapp")
            startActivity(Intent.createChooser(intent, "Open with"))
        } catch (e: Exception) {
            // Any exception lands here and shows the toast, including a missing package or a
            // failure inside startActivity.
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references, because the fragment can outlive its view.
        _binding = null
    }


}
