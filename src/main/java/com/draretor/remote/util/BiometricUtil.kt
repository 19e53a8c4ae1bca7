/*
 * Checks whether weak-class biometric authentication is available, and shows the AndroidX
 * BiometricPrompt, turning its callback into BiometricAuthListener calls. Callers use
 * isBiometricReady before showBiometricPrompt. The prompt is bound to the given FragmentActivity,
 * and its callbacks run on that activity's main-thread executor. An optional CryptoObject ties the
 * authentication to a cryptographic operation.
 */
package com.draretor.remote.util

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object BiometricUtil {

    /**
     * Only errors and successes reach callers. onAuthenticationFailed is not overridden, so a
     * rejected biometric is not reported.
     */
    interface BiometricAuthListener {
        fun onBiometricAuthenticationError(errorCode: Int, message: String)
        fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult)
    }

    /**
     * True when the phone has biometric hardware and at least one enrolled biometric.
     */
    fun isBiometricReady(context: Context): Boolean =
        BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the system biometric prompt with a cancel button. Cancel, like any other error, reaches
     * onBiometricAuthenticationError; a failed try keeps the prompt open.
     */
    fun showBiometricPrompt(
        title: String,
        subTitle: String,
        cancelTitle: String,
        activity: FragmentActivity,
        biometricCallback: BiometricAuthListener,
        cryptoObject: BiometricPrompt.CryptoObject?,
        confirmationRequired: Boolean
    ) {
        // The negative button text is required here, because no device-credential authenticator is
        // allowed.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subTitle)
            .setNegativeButtonText(cancelTitle)
            .setConfirmationRequired(confirmationRequired)
            .build()
        // The main executor delivers callbacks on the main thread, so listeners can update views
        // directly.
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    biometricCallback.onBiometricAuthenticationError(errorCode, errString.toString())
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    biometricCallback.onBiometricAuthenticationSuccess(result)
                }
            })
        // When a CryptoObject is passed, the success result carries it back for use in that
        // operation; without one, this is plain user authentication.
        if (cryptoObject == null) prompt.authenticate(promptInfo)
        else prompt.authenticate(promptInfo, cryptoObject)
    }
}
