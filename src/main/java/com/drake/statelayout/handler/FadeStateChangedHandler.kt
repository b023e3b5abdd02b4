/*
 * Fades state views in when they are added to a StateLayout and fades them out before they are
 * removed. The one exception is the first call for a container that is not yet remembered while it
 * is in LOADING: that container is stored, and its view is added or removed at once. The handler
 * remembers only one container, and only weakly.
 */
package com.drake.statelayout.handler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateChangedHandler.DEFAULT
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import java.lang.ref.WeakReference

open class FadeStateChangedHandler(var duration: Long = 400) : StateChangedHandler {

    /**
     * Weak, so the handler keeps no strong reference to the layout. A cleared reference compares
     * unequal to any container, so the next LOADING call is again treated as a first one.
     */
    private var stateLayout = WeakReference<StateLayout>(null)

    override fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (container != stateLayout.get() && container.status == Status.LOADING) {
            stateLayout = WeakReference(container)
            super.onAdd(container, state, status, tag)
            return
        }
        state.alpha = 0F
        super.onAdd(container, state, status, tag)
        // Clears a fade-out's listener left on the view's animator, which would remove the view again.
        state.animate().setDuration(duration).alpha(1F).setListener(null).start()
    }

    override fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (container != stateLayout.get() && container.status == Status.LOADING) {
            super.onRemove(container, state, status, tag)
            return
        }
        state.animate().setDuration(duration).alpha(0F)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removal is handed to DEFAULT only after the fade ends, so the view stays
                    // attached while it fades.
                    DEFAULT.onRemove(container, state, status, tag)
                }
            }).start()
    }

}
