package com.norbevex.basal.base

import androidx.lifecycle.viewModelScope
import com.norbevex.basal.model.bean.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The error handed to the error block: a failed response (its code and message) or an exception.
 */
class AppException(val errCode: Int, msg: String?) : Exception(msg) {
    val errorMsg: String = if (msg.isNullOrEmpty()) "请求失败，请重试" else msg
}

/**
 * Runs the call on viewModelScope (main thread callbacks). Codes 0 and 200 hand data to success;
 * any other code, or an exception (also one thrown by success), reaches error.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit
): Job = viewModelScope.launch {
    val failure = try {
        val response = block()
        if (response.isSuccess()) {
            success(response.data)
            null
        } else AppException(response.code, response.message)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e as? AppException ?: AppException(-1, e.message)
    }
    failure?.let(error)
}

fun <T> BaseViewModel.myLaunch(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit
): Job = request(block, success, error)
