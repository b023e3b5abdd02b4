/*
 * Fills a task row from one TaskBean. setVariable stores the task and raises bit 0x1, and
 * invalidateAll raises 0x2; each then calls requestRebind. executeBindings copies and clears the
 * flags under the lock, then writes the image, description and creation time when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.TaskBean;
import com.norbevex.basal.utils.DataBindUtils;
import com.ralvero.xj.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for a task in progress: the task image, its description and its creation time. Bit 0x1
 * marks a new task and 0x2 the first full bind.
 */
public class ItemMineDoingRecordBinding extends TaskDetailBaseBinding {

    /**
     * Only the text column is located by id, at slot 2; the image and both texts reach their slots
     * through their binding tags.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_item_text, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    public long mDirtyFlags = -1;

    public ItemMineDoingRecordBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 root, 1 image, 2 text column, 3 title, 4 subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ItemMineDoingRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RoundedImageView) bindings[1]
                , (LinearLayoutCompat) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Clears the binding tags that mapBindings used to find these views.
        rootLayout.setTag(null);
        avatarImage.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the task. Any other id returns false.
        if (3 != variableId) {
            return false;
        }
        // The task is stored before the flag is raised, so the rebind requested below reads the
        // new value; a null task binds null text to both labels.
        this.mTask = (TaskBean) variable;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so this always reports no change and never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TaskBean task = this.mTask;
        // Mask 3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 3 is 2, so all
        // three views are written even before any task is set.
        if ((dirtyFlags & 3L) != 0L) {
            DataBindUtils.loadImage(avatarImage, task == null ? null : task.getImage()
                    , AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.icon_example_placeholder));
            TextViewBindingAdapter.setText(titleText, task == null ? null : task.getDescription());
            TextViewBindingAdapter.setText(subtitleText, task == null ? null : task.getCreateTime());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
