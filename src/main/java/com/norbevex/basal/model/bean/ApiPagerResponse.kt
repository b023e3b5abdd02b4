/*
 * One Serializable page of Gson-parsed results, with paging counters and an extra recommendation
 * count, and checks for more pages or no data.
 */
package com.norbevex.basal.model.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ApiPagerResponse<T>(
    val dataCount: Int,
    val dataSum: Int,
    val pageCount: Int,
    val pageIdx: Int,
    val pageSize: Int,
    @SerializedName("data", alternate = ["collegeMaterials"])
    val data: ArrayList<T>,
    val extra: ExtraBean
) : Serializable {
    class ExtraBean(
        val recommendationCount: Int
    ) : Serializable
    fun hasMore(): Boolean {
        // A pageIdx of 2 with a pageCount of 3 gives true, while 3 of 3 gives false.
        return pageIdx < pageCount
    }
    fun isEmpty():Boolean{
        return data.isNullOrEmpty()
    }
}
