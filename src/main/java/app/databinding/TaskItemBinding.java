/*
 * Binds a task item's image to the TaskBean given through setTask or setVariable id 3. mDirtyFlags
 * uses bit 0x1 for a new task and 0x2 for a full rebind, and both request a rebind. When either
 * bit is set, executeBindings clears them and loads the task's image URL into the slot-1 ImageView
 * with a placeholder drawable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.TaskBean;
import com.norbevex.basal.utils.DataBindUtils;

public class TaskItemBinding extends TaskItemBaseBinding {

    public final ImageView mboundView1;
    public long mDirtyFlags;

    public TaskItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No ID map is given, so mapBindings finds both slots by binding tags: slot 0 is the root
        // layout and slot 1 the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TaskItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TaskBean taskBean = this.mTask;
        // Example: setTask(null) leaves bit 0x1 set, so the pass still calls loadImage, with a
        // null URL and the placeholder.
        String image = ((dirtyFlags & 3) == 0 || taskBean == null) ? null : taskBean.getImage();
        if ((dirtyFlags & 3) != 0) {
            ImageView imageView = this.mboundView1;
            DataBindUtils.loadImage(imageView, image, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.icon_example_placeholder));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the full-rebind bit, which mask 3 in executeBindings includes.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted, matching notifyPropertyChanged(3) in setTask.
        if (3 != variableId) {
            return false;
        }
        setTask((TaskBean) variable);
        return true;
    }

    @Override
    public void setTask(TaskBean taskBean) {
        this.mTask = taskBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
