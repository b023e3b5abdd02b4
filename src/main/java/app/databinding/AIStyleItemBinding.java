/*
 * Binds one AIStyleBean to a style item made of a root ConstraintLayout, a rounded cover image and
 * a title. setStyle stores the bean, sets dirty bit 1 and asks for a rebind, and invalidateAll
 * sets bit 2. executeBindings later takes and clears the flags under the lock. If either bit was
 * set, it pushes the cover, the selected state and the title into the views. The flag word is the
 * only state shared between the setter and the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.AIStyleBean;
import com.norbevex.basal.utils.DataBindUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class AIStyleItemBinding extends AIStyleBaseBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * rebind can run.
     */
    public long mDirtyFlags = -1;

    public AIStyleItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array, which the next constructor casts as 0 root, 1
        // cover and 2 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3
                , null, null));
    }

    private AIStyleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (RoundedImageView) bindings[1], (TextView) bindings[2]);
        rootLayout.setTag(null);
        coverView.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (3 == variableId) {
            setStyle((AIStyleBean) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setStyle(AIStyleBean style) {
        this.style = style;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset in one locked step. A setStyle that races with this call
        // either lands in this pass or sets a bit again for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AIStyleBean style = this.style;
        String styleCover = null;
        boolean styleSelect = false;
        String styleTitle = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A null style keeps the defaults: a null cover and title, and an unselected state for
            // both views.
            if (style != null) {
                styleCover = style.getCover();
                styleSelect = style.getSelect();
                styleTitle = style.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            DataBindUtils.select(coverView, styleSelect);
            DataBindUtils.loadImage(coverView, styleCover
                    , AppCompatResources.getDrawable(coverView.getContext(), R.drawable.icon_example_placeholder));
            DataBindUtils.select(titleView, styleSelect);
            TextViewBindingAdapter.setText(titleView, styleTitle);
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
