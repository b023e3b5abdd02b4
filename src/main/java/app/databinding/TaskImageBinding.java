/*
 * Shows a TaskBean's image in an ImageView, with a placeholder drawable passed along. setTask,
 * called directly or through setVariable id 3, stores the task, sets bit 0x1, notifies property 3
 * and requests a rebind. executeBindings takes and clears the flags under the lock and calls
 * DataBindUtils.loadImage when bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.TaskBean;
import com.norbevex.basal.utils.DataBindUtils;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

public class TaskImageBinding extends TaskBaseBinding {

    public long dirtyFlags = -1;

    public final ImageView imageView;

    public TaskImageBinding(DataBindingComponent bindingComponent, View root) {
        // bindings[0] is the root layout handed to the superclass, and bindings[1] is the
        // ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TaskImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the first executeBindings() loads the
            // placeholder before any task is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // Routing through setTask keeps marking and rebinding in one place for both entry
            // points.
            setTask((TaskBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTask(TaskBean task) {
        this.task = task;
        synchronized (this) {
            // OR rather than assign, so a pending 0x2 survives until executeBindings runs.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing while the lock is held means a setTask arriving mid-pass sets a new bit and
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        String image = null;
        TaskBean task = this.task;

        // Example: setTask(t) on clean flags leaves 0x1, and 0x1 & 0x3 = 1, so t.getImage() is
        // read; setTask(null) passes too but leaves image null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (task != null) {
                // read task.image
                image = task.getImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindUtils.loadImage(this.imageView, image, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.icon_example_placeholder));
        }
    }
}
