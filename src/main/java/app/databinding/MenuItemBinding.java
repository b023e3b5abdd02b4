/*
 * Binds a CommonMenuBean into a menu row: its icon becomes the start compound drawable of the name
 * text, and its description goes to the description text. Whether that description is empty is
 * handed to DataBindUtils.visible for the icon view. setVariable id 3 and setCommonMenu both store
 * the bean, set bit 0x1 and request a rebind. executeBindings takes and clears the flags under the
 * lock, reads the bean once and writes every view when bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.CommonMenuBean;
import com.norbevex.basal.utils.DataBindUtils;

import adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class MenuItemBinding extends MenuItemBaseBinding {

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the first executeBindings()
     * clears it.
     */
    public long dirtyFlags = -1;

    public final AppCompatTextView nameText;
    public final AppCompatTextView descText;
    public final ImageView iconView;

    public MenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so all four slots are filled from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the superclass as the row's LinearLayout and comes back as
        // rootLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        this.descText = (AppCompatTextView) bindings[2];
        this.descText.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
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
            // Assigns instead of OR-ing, so the first executeBindings() runs with 0x2 and binds every view even
            // when no bean is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // Delegating keeps one path for storing, marking and rebinding.
            setCommonMenu((CommonMenuBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommonMenu(CommonMenuBean commonMenu) {
        this.mCommonMenu = commonMenu;
        synchronized (this) {
            // OR keeps a still-pending 0x2 from invalidateAll next to the new-bean bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no field change ever marks this row
        // dirty.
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
            // Copying and zeroing under one lock means a setCommonMenu racing this pass sets a
            // fresh bit and triggers another pass, instead of being wiped unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommonMenuBean commonMenu = this.mCommonMenu;
        String name = null;
        String desc = null;
        Drawable icon = null;
        // True only when the bean has a description that is an empty string; a null bean or a null
        // description leaves it false.
        boolean point = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (commonMenu != null) {
                // read commonMenu.name
                name = commonMenu.getMenuName();
                // read commonMenu.desc
                desc = commonMenu.getMenuDesc();
                // read commonMenu.icon
                icon = commonMenu.getMenuIcon();
            }
            if (desc != null) {
                // read commonMenu.desc == ""
                point = desc.isEmpty();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Drawable d = icon;
            if (d != null) { // compound drawables need bounds before they are set
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
            final AppCompatTextView comp_view = this.nameText; // prepare compound drawables for invoke.
            Drawable[] compoundDrawables = comp_view.getCompoundDrawablesRelative(); // current compound drawables, prepare for preserve orig
            comp_view.setCompoundDrawablesRelative(icon, compoundDrawables[1],
                    compoundDrawables[2], compoundDrawables[3]); // do set
            // The name is set directly, while the description goes through TextBindingAdapter.
            this.nameText.setText(name);
            TextBindingAdapter.setText(this.descText, desc);
            DataBindUtils.visible(this.iconView, point);
        }
    }
}
