/*
 * Splash screen binding with no variables. It maps four views, hands three to SplashBaseBinding
 * and keeps the root ConstraintLayout as mboundView0. Its flags only report pending work:
 * invalidateAll sets bit 1 and requests a rebind, and executeBindings just clears them.
 * hasPendingBindings is therefore true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SplashBinding extends SplashBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1;

    static {
        // Ids map to slots 1 to 3, and slot 0 is the root. The constructor hands slots 2, 3 and 1
        // to the base class in that order.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.iv_app_logo, 2);
        sViewsWithIds.put(R.id.iv_splash_txt, 3);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , null, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[2]
                , (ImageView) bindings[3], (View) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
