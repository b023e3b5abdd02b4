/*
 * Binds the home fragment layout to view references and binds no data. The public constructor has
 * mapBindings fill a six-slot array, with the root in slot 0 and five ID-mapped views after it.
 * The private constructor passes those slots to HomeBaseBinding, tags the root and calls
 * invalidateAll to schedule the first pass. executeBindings then only clears the dirty flag, so
 * hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeFragmentBinding extends HomeBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        // The slot numbers here are the indices the private constructor reads back; for example
        // R.id.iv_home_member lands in slot 3 and becomes homeIcon, and R.id.vp_category in slot 5
        // becomes categoryPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.iv_home_title_label, 2);
        sViewsWithIds.put(R.id.iv_home_member, 3);
        sViewsWithIds.put(R.id.tl_category, 4);
        sViewsWithIds.put(R.id.vp_category, 5);
    }

    public HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five IDs above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (RoundedImageView) bindings[2], (TabLayout) bindings[4], (View) bindings[1], (ViewPager2) bindings[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the data binding library look this binding up from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
