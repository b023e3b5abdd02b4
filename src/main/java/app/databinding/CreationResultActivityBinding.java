/*
 * Binds the creation result screen: the task's image and description, plus seven click listeners
 * that route through one callback to a CreationResultActivity.ClickProxy. The two setters each
 * mark their dirty bit, notify the property and request a rebind. executeBindings takes and clears
 * the bits under the instance lock. It sets the listeners on a full rebind, and it reloads the
 * image and both description texts when the details or a full rebind are pending. Each
 * OnClickListener calls back into _internalCallbackOnClick with its source id, so the proxy is
 * read at click time and swapping it needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralvero.xj.R;
import com.ralvero.xj.ui.creation.CreationResultActivity;
import com.norbevex.basal.model.bean.TaskDetailsBean;
import com.norbevex.basal.utils.DataBindUtils;
import com.norbevex.basal.widget.CenterTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import callback.OnClickListener;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for the creation result screen. Variable 1 is the click proxy, variable 2 the task
 * details, whose image and description it shows. The seven click listeners go through one
 * callback, keyed by source id. The base's liveStreamInfo and bottomInfoText have no view here.
 */
public class CreationResultActivityBinding extends CreationResultBinding implements OnClickListener.Listener {

    /**
     * These six slots hold views found by id; each other slot except the root holds a view found
     * by its layout tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_result_title, 2);
        sViewsWithIds.put(R.id.tv_description_label, 6);
        sViewsWithIds.put(R.id.cl_loading, 10);
        sViewsWithIds.put(R.id.lv_loading, 11);
        sViewsWithIds.put(R.id.rv_loading_code, 13);
        sViewsWithIds.put(R.id.cl_big_image, 14);
    }
    // views
    public final ConstraintLayout mboundView0;
    /**
     * Source ids in layout order: 1 back, 2 download icon, 3 the painting, 4 the zoom icon,
     * 5 regenerate, 6 download button, 7 the full-size image.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    // 0x1: click proxy set, 0x2: task details set, 0x4: full rebind
    public long mDirtyFlags = -1;

    public CreationResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root, nine views found by tag and six by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private CreationResultActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing here is observed.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[11]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (PhotoView) bindings[15]
                , (ImageView) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (RecyclerView) bindings[13]
                , null
                , (CenterTextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (CenterTextView) bindings[9]
                , null
                , (TextView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views; the views found by id
        // get no such call.
        this.mboundView0.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.avatarImage.setTag(null);
        this.moreImage.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        this.submitButton.setTag(null);
        this.subtitleText.setTag(null);
        this.photoImage.setTag(null);
        // Lets the binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // The listeners are built after super returns and each holds this binding and a fixed
        // source id. They are attached only in executeBindings.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback7 = new OnClickListener(this, 7);
        // Replaces the initial -1 with 0x4, so the first pass sets the listeners and binds the
        // details.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The proxy is read once into a local, so the whole switch uses one proxy.
        CreationResultActivity.ClickProxy clickProxy = this.mClickProxy;
        // A click before the proxy is set does nothing.
        if (clickProxy == null) {
            return;
        }
        // Example: a click on the download button goes through mCallback6, arrives as sourceId 6
        // and calls downloadPicture, the same method the download icon's id 2 reaches.
        switch (sourceId) {
            case 1:
                clickProxy.finishPage();
                return;
            case 2:
            case 6:
                clickProxy.downloadPicture();
                return;
            case 3:
            case 4:
                clickProxy.lookImage();
                return;
            case 5:
                clickProxy.rebuildPainting();
                return;
            case 7:
                clickProxy.lookImageCancel();
                return;
            // Any other source id is ignored.
            default:
        }
    }

    @Override
    public void setClickProxy(CreationResultActivity.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            // 0x1 has no block of its own in executeBindings, because the listeners read the proxy
            // at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTaskDetails(TaskDetailsBean taskDetails) {
        this.mTaskDetails = taskDetails;
        synchronized (this) {
            // 0x2 falls inside the 0x6 mask, so the next pass reloads the image and the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 and 2 returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setClickProxy((CreationResultActivity.ClickProxy) variable);
        } else if (2 == variableId) {
            setTaskDetails((TaskDetailsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during the pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TaskDetailsBean taskDetails = this.mTaskDetails;
        String taskImage = null;
        String taskDescription = null;
        // Listeners are attached only on a full rebind; they read the proxy at click time.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.leftImage.setOnClickListener(mCallback1);
            this.rightImage.setOnClickListener(mCallback2);
            this.avatarImage.setOnClickListener(mCallback3);
            this.moreImage.setOnClickListener(mCallback4);
            this.actionButton.setOnClickListener(mCallback5);
            this.submitButton.setOnClickListener(mCallback6);
            this.photoImage.setOnClickListener(mCallback7);
        }
        // 0x6: the task details changed or a full rebind is due.
        if ((dirtyFlags & 0x6L) != 0L) {
            // With null details both strings stay null: the image is loaded from null with the
            // placeholder passed in, and both texts get null.
            if (taskDetails != null) {
                taskImage = taskDetails.getImage();
                taskDescription = taskDetails.getDescription();
            }
            // Example: setTaskDetails alone leaves 0x2. 0x2 & 0x4 is 0, so the listeners are left
            // alone, and 0x2 & 0x6 is 2, so this block runs.
            DataBindUtils.loadImage(this.avatarImage, taskImage
                    , AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.icon_example_placeholder));
            TextViewBindingAdapter.setText(this.descriptionText, taskDescription);
            // The same description goes to two views.
            TextViewBindingAdapter.setText(this.subtitleText, taskDescription);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bit is dropped, but 0x4 alone meets
            // both masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the bits.
            return mDirtyFlags != 0;
        }
    }
}
