/*
 * A single callback that receives the chosen sensitivity level as an integer.
 */
package com.draretor.remote.util

interface ImpactSensitivityCallback {
    fun onSubmitSens(sensLevel: Int)
}
