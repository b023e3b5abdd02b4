package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text adapter for item bindings: the bound value always replaces the text, so a recycled row
 * never keeps the text of the row it showed before.
 */
public class BindingAdapters {

    public static void setText(TextView view, String text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
