/*
 * Shows a ConfigureListBean's title in the item's title text. setVariable with id 3 stores the
 * bean and sets dirty bit 0x1, and invalidateAll replaces the flags with 0x2. executeBindings
 * takes and clears the flags under the lock, then writes the title through TextBindingAdapter if
 * either bit was set. The constructor ends with invalidateAll, so a first pass is requested before
 * any bean arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.ConfigureListBean;

import adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ConfigureItemBinding extends ConfigureItemBaseBinding  {


    public final LinearLayoutCompat rootLayout;

    /**
     * Bit 0x1 marks a new bean and bit 0x2 a full rebind; the starting -1 is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the view the private constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.rv_item_styles, 2);
    }


    public ConfigureItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size, covering slots 0 to 2 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ConfigureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable was not taken.
        if (3 == variableId) {
            this.configureList = (ConfigureListBean) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ConfigureListBean ConfigureList = configureList;
        String configureList_title = null;
        // Mask 0x3 tests both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the title is written even with no bean, as null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ConfigureList.title
            if (ConfigureList != null) {
                configureList_title = ConfigureList.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleText, configureList_title);
        }
    }



}
