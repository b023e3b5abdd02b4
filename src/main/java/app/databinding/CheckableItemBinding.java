package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.widget.CenterTextView;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final AppCompatTextView actionView;
    public final CenterTextView subtitleView;
    public final AppCompatTextView titleView;
    public final View divider;
    public final ImageView iconView;

    /**
     * Only some arguments are stored. iconView holds linkView, not the RoundedImageView iconView,
     * and actionView holds labelView. starView and space are dropped. Pass the views in exactly
     * this order.
     */
    public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cb, RoundedImageView iconView, ImageView linkView
            , ImageView starView, View space, AppCompatTextView titleView
            , AppCompatTextView labelView, CenterTextView subtitleView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = cb;
        this.iconView = linkView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = labelView;
        this.divider = divider;
    }
}
