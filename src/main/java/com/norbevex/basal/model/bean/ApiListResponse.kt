/*
 * Gson-mapped response envelope whose data is a list, with accessors that mirror its fields and
 * checks for success and empty data.
 */
package com.norbevex.basal.model.bean

import com.google.gson.annotations.SerializedName

data class ApiListResponse<T>(
    val code: Int,
    @SerializedName(value = "errMsg", alternate = ["content", "message"])
    val message: String,
    @SerializedName(value = "data", alternate = ["video"])
    val data: ArrayList<T>
) {
    val responseCode: Int
        get() = code
    val responseMsg: String
        get() = message
    val responseData: ArrayList<T>
        get() = data

    fun isSuccess(): Boolean {
        // Both 0 and 200 count as success, so code 500 returns false.
        return code == 0 || code == 200
    }

    fun isEmptyList(): Boolean {
        return data.isNullOrEmpty()
    }


}
