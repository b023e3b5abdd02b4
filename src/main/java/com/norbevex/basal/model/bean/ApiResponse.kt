/*
 * Gson-mapped envelope for a single data value, taking its message and data from alternate JSON
 * keys.
 */
package com.norbevex.basal.model.bean

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    val code: Int,
    @SerializedName(value = "errMsg", alternate = ["content", "message"])
    val message: String,
    @SerializedName(value = "data", alternate = ["video"])
    val data: T
) {
    val responseCode: Int
        get() = code
    val responseMsg: String
        get() = message
    val responseData: T
        get() = data
    fun isSuccess(): Boolean {
        // As in the list envelope, only code 0 or 200 counts as success.
        return code == 0 || code == 200
    }
}
