/*
 * Callbacks for dialog cancel and confirm taps, with optional type and value.
 */
package com.ralvero.xj.utils

interface OnDialogListener {
    fun onCancelClick()
    fun onConfirmClick(dialogType: String = "", value: String = "")
}
