/*
 * Keeps the root LinearLayout of a menu item and a CommonMenuBean field for its data.
 * getCommonMenu returns that field, and the setter is left to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.CommonMenuBean;

public abstract class MenuItemBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public CommonMenuBean mCommonMenu;

    public MenuItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Declared here so callers can set the menu bean without knowing the concrete binding class.
     */
    public abstract void setCommonMenu(CommonMenuBean commonMenuBean);

    public CommonMenuBean getCommonMenu() {
        return mCommonMenu;
    }
}
