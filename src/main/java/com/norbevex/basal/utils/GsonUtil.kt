/*
 * Converts between JSON text and objects through one shared Gson instance.
 */
package com.norbevex.basal.utils

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    //json转对象，空串或null得到null
    fun <T> GsonToBean(json: String?, cls: Class<T>): T? = gson.fromJson(json, cls)

    fun GsonString(obj: Any): String = gson.toJson(obj)
}
