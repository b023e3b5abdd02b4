/*
 * Abstract base holding a String title variable. Subclasses implement setTitle, and getTitle
 * returns mTitle, which is null until a value is stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    // variables
    public String mTitle;
    // methods
    public abstract void setTitle(String title);
    public String getTitle() {
        return mTitle;
    }
    public TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
