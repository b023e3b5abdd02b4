package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing three TextViews as firstText, secondText and thirdText, in constructor order.
 */
public abstract class StatsBaseBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public StatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView firstText,
                            TextView secondText,
                            TextView thirdText,
                            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
