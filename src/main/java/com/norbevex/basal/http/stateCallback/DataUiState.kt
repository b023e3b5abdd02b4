package com.norbevex.basal.http.stateCallback

/**
 * One request's outcome for the UI.
 */
data class DataUiState<T>(
    val isSuccess: Boolean = true,
    val errMessage: String = "",
    val data: T? = null
)
