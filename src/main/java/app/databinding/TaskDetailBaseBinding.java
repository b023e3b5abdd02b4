/*
 * Keeps view references for a task detail layout (root layout, avatar image, title and subtitle
 * text) for a concrete binding to supply from its mapped views. The constructor also takes a text
 * column layout without keeping it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.TaskBean;

public abstract class TaskDetailBaseBinding extends ViewDataBinding {

    public final RoundedImageView avatarImage;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    /**
     * No setter for mTask is declared in this class; it is null until assigned.
     */
    public TaskBean mTask;

    public final TextView titleText;

    public TaskDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, RoundedImageView avatarImage, LinearLayoutCompat textColumn, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
