package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing firstText and secondText as fields.
 */
public abstract class SimpleTextBaseBinding extends ViewDataBinding {

    public final TextView firstText;


    public final TextView secondText;


    public SimpleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView firstText,
                                 TextView titleText,
                                 TextView secondText,
                                 TextView diamondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;

    }



}
