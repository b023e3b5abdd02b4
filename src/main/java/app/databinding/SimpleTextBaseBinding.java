/*
 * Abstract data binding base holding text views as public final fields, so a concrete binding and
 * its callers can reach them without further view lookups; the constructor assigns them once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the second privacy dialog: the view-again and exit buttons as fields.
 */
public abstract class SimpleTextBaseBinding extends ViewDataBinding {

    public final TextView viewAgainText;


    public final TextView exitText;


    public SimpleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView viewAgainText,
                                 TextView titleText,
                                 TextView exitText,
                                 TextView contentText) {
        // The super call must come first, before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAgainText = viewAgainText;
        this.exitText = exitText;

    }



}
