/*
 * Abstract base binding for a configuration list item: it exposes the item's title TextView and a
 * public ConfigureListBean slot that a subclass fills and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevex.basal.model.bean.ConfigureListBean;

public abstract class ConfigureItemBaseBinding extends ViewDataBinding {



    public final TextView titleText;

    /**
     * Not final: ConfigureItemBinding assigns it in setVariable and reads it in executeBindings.
     */
    public ConfigureListBean configureList;

    public ConfigureItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView configureListView,
                                    TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }


}
