// Stand-in for the StateLayout library's StateLayout, Status and StateChangedHandler
// (com.drake.statelayout, not served here), as far as StatusInfo and FadeStateChangedHandler use them.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The states a [StateLayout] shows. */
enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/** A layout that shows one state view at a time. */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /** The state shown now. */
    var status: Status = Status.CONTENT
}

/** Adds a state's view to its layout and removes it again; the default does so at once. */
interface StateChangedHandler {
    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (state.parent != container) {
            (state.parent as? ViewGroup)?.removeView(state)
            container.addView(state)
        }
    }

    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        container.removeView(state)
    }

    companion object DEFAULT : StateChangedHandler
}
