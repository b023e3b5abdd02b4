/*
 * Adds an immersive status bar with dark text to the base activity once its setup has run, and
 * subclasses can turn it off.
 */
package com.ralvero.xj.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.norbevex.basal.base.BaseViewModel;
import com.norbevex.basal.base.BaseVmDbActivity;

/**
 * The app's activities: the base layer plus the immersive status bar.
 */
public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseVmDbActivity<VM, DB> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout is already set and all three init hooks have
        // already run.
        if (isImmersionBarEnabled()) initImmersionBar();
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    //沉浸式状态栏，深色字体
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
