/*
 * Abstract binding for a free-example row that keeps its title view and the FreeExampleBean last
 * passed to the abstract setExample.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.FreeExampleBean;

public abstract class FreeExampleBinding extends ViewDataBinding {
    public final TextView titleView;
    public FreeExampleBean example;

    public FreeExampleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = tvTitle;
    }

    public abstract void setExample(FreeExampleBean example);
}
