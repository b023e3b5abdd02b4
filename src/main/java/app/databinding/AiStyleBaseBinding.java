/*
 * Abstract data binding base for a layout made of a root ConstraintLayout and a RoundedImageView,
 * carrying the AIStyleBean shown in it. Subclasses implement setStyle, and getStyle just returns
 * the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.AIStyleBean;

public abstract class AiStyleBaseBinding extends ViewDataBinding {



    public final ConstraintLayout rootLayout;

    public final RoundedImageView imageView;

    /**
     * Protected, so only subclass code assigns it; getStyle returns null until that happens.
     */
    protected AIStyleBean style;

    public AiStyleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout,
                              RoundedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    public AIStyleBean getStyle() {
        return style;
    }

    public abstract void setStyle(AIStyleBean style);

}
