package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the privacy dialog: the agree button, the content text and the disagree button, in
 * constructor order.
 */
public abstract class StatsBaseBinding extends ViewDataBinding {

    public final TextView agreeText;

    public final TextView contentText;

    public final TextView disagreeText;

    public StatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView agreeText,
                            TextView contentText,
                            TextView disagreeText,
                            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeText = agreeText;
        this.contentText = contentText;
        this.disagreeText = disagreeText;
    }

}
