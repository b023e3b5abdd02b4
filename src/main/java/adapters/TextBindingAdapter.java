package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text adapter for titles and labels. A null value leaves the text alone, so text a screen set
 * itself (a title bar's title) is not wiped by the first bind.
 */
public class TextBindingAdapter {

    public static void setText(TextView view, String text) {
        if (text == null) {
            return;
        }
        TextViewBindingAdapter.setText(view, text);
    }
}
