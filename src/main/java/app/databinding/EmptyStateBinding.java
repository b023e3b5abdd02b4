/*
 * Plain holder for an empty-state layout, built by hand in TaskListBinding; its one field keeps
 * the emptyStateContainer argument.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EmptyStateBinding {

    public final LinearLayout rootLayout;

    public EmptyStateBinding(LinearLayout rootLayout, ImageView emptyIcon, LinearLayout emptyStateContainer,
                             TextView emptyTitle) {
        this.rootLayout = emptyStateContainer;

    }

}
