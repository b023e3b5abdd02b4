/*
 * Abstract binding for an edit form that keeps its root layout, a text input, two rounded images,
 * four lists and four text views. The constructor takes eighteen views and stores twelve. No
 * variables or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class EditFormBinding extends ViewDataBinding {
    public final AppCompatEditText editText;
    public final RoundedImageView uploadImage;
    public final RoundedImageView noImage;
    public final RecyclerView artistList;
    public final RecyclerView scaleList;
    public final RecyclerView styleList;
    public final RecyclerView textExampleList;
    public final TextView clearText;
    public final TextView randomText;
    public final TextView reloadExamplesText;
    public final TextView textCountText;
    public final ConstraintLayout rootLayout;

    /**
     * Fields are taken from selected arguments only: labelView and the labels are not stored. Many
     * arguments share a type, so a swapped view would still compile.
     */
    public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, AppCompatEditText editText
            , RoundedImageView uploadImage, RoundedImageView noImage, RecyclerView artistList
            , RecyclerView scaleList, RecyclerView styleList, RecyclerView labelView
            , RecyclerView textExampleList, TextView clearText, TextView promptLabel, TextView imageLabel
            , TextView scaleLabel, TextView styleLabel, TextView randomText, TextView reloadExamplesText
            , TextView textCountText, TextView artistLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.uploadImage = uploadImage;
        this.noImage = noImage;
        this.artistList = artistList;
        this.scaleList = scaleList;
        this.styleList = styleList;
        // textExampleList is the ninth argument, right after the dropped labelView. Both are
        // RecyclerView, so an argument list shifted by one would bind the wrong list.
        this.textExampleList = textExampleList;
        this.clearText = clearText;
        // randomText is the fifteenth argument, after four dropped labels. The two stored texts
        // that follow keep their order, and the final argument, artistLabel, is dropped.
        this.randomText = randomText;
        this.reloadExamplesText = reloadExamplesText;
        this.textCountText = textCountText;
    }
}
