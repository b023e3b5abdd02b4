/*
 * Binds the configure page's layout to its views. The static table gives each view id a slot,
 * mapBindings fills a 17-slot array with the views it finds, and the private constructor casts
 * those slots into the superclass's view fields. With no variables, the only state is dirtyFlags,
 * guarded by this object's monitor: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the configure page: the prompt with its clear, random and counter texts, the text
 * examples, the reference image choice, and the scale, style and artist lists. No variables. The
 * base's labelView list has no view here and stays null.
 */
public class ConfigureFragmentBinding extends EditFormBinding {

    /**
     * Each number is the index the private constructor reads from the bindings array, so a change
     * here must be matched there; for example et_prompt maps to 4 and becomes bindings[4], cast to
     * AppCompatEditText.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_label_prompt, 1);
        viewIdMap.put(R.id.tv_clear_text, 2);
        viewIdMap.put(R.id.tv_random_text, 3);
        viewIdMap.put(R.id.et_prompt, 4);
        viewIdMap.put(R.id.tv_text_count, 5);
        viewIdMap.put(R.id.tv_reload_examples, 6);
        viewIdMap.put(R.id.rv_text_examples, 7);
        viewIdMap.put(R.id.tv_label_image, 8);
        viewIdMap.put(R.id.iv_upload_image, 9);
        viewIdMap.put(R.id.iv_no_image, 10);
        viewIdMap.put(R.id.tv_label_scale, 11);
        viewIdMap.put(R.id.rv_scales, 12);
        viewIdMap.put(R.id.tv_label_style, 13);
        viewIdMap.put(R.id.rv_styles, 14);
        viewIdMap.put(R.id.tv_label_artist, 15);
        viewIdMap.put(R.id.rv_artists, 16);
    }

    public ConfigureFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the sixteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }
    /**
     * Slot 0 holds the root, which is why bindings[0] is the rootLayout.
     */
    private ConfigureFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatEditText) bindings[4]
            , (RoundedImageView) bindings[9]
            , (RoundedImageView) bindings[10]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[14]
            , null
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            );
        // The root's tag is cleared, and the next line stores this binding under R.id.dataBinding
        // so the view can be mapped back to it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Field initializers have run by now, so the all-ones dirtyFlags value is replaced by 1
        // and a first, empty bind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole bind here, since no expression sets any view.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so scheduling never runs while the monitor is held.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count passed up is 0), so no change
        // triggers a rebind.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
