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
    public final RoundedImageView topImage;
    public final RoundedImageView bottomImage;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RecyclerView listFour;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final ConstraintLayout rootLayout;

    /**
     * Fields are taken from selected arguments only: textTwo is tvColor, textThree is tvScene and
     * textFour is textView1. labelView, labelSeven, tvCategory, tvOrientation, textView and
     * labelTwo are not stored. Many arguments share a type, so a swapped view would still compile.
     */
    public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, AppCompatEditText editText
            , RoundedImageView ivClothUpload, RoundedImageView ivBackpackUpload, RecyclerView rvBuild
            , RecyclerView rvScene, RecyclerView rvLight, RecyclerView labelView
            , RecyclerView listFour, TextView tvBuild, TextView labelSeven, TextView tvCategory
            , TextView tvOrientation, TextView textView, TextView tvColor, TextView tvScene
            , TextView textView1, TextView labelTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.topImage = ivClothUpload;
        this.bottomImage = ivBackpackUpload;
        this.listOne = rvBuild;
        this.listTwo = rvScene;
        this.listThree = rvLight;
        this.listFour = listFour;
        this.textOne = tvBuild;
        this.textTwo = tvColor;
        this.textThree = tvScene;
        this.textFour = textView1;
    }
}
