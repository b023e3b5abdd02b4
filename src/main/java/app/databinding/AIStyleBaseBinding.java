package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.AIStyleBean;

/**
 * Base for a style or artist item in a linear list: the cover and the title of one AIStyleBean.
 * The bean is set through setStyle, which schedules the rebind.
 */
public abstract class AIStyleBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final RoundedImageView coverView;

    public final TextView titleView;

    protected AIStyleBean style;

    public AIStyleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout,
                              RoundedImageView coverView,
                              TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverView = coverView;
        this.titleView = titleView;
    }

    public AIStyleBean getStyle() {
        return style;
    }

    public abstract void setStyle(AIStyleBean style);

}
