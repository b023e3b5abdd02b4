/*
 * Fragment counterpart of the activity base. It inflates the data-binding layout in onCreateView.
 * In onViewCreated it gets the view model by the same reflection and ties the binding to the
 * view's lifecycle. It then applies the dark-text status bar unless that is disabled, and calls
 * initView and initData.
 */
package com.ralvero.xj.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.norbevex.basal.base.BaseViewModel;
import com.norbevex.basal.base.BaseVmDbActivity;

/**
 * Fragment with a view model of its first type argument and a data-binding layout.
 */
public abstract class BaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    protected FragmentActivity mActivity;
    protected VM mViewModel;
    protected DB mBinding;

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this fragment as the owner scopes the view model to the fragment's own store.
        mViewModel = BaseVmDbActivity.createViewModel(this, getClass());
        // Uses the view's lifecycle, not the fragment's, so binding observers stop when the view
        // is destroyed and a recreated view gets new ones.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        if (isImmersionBarEnabled()) ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
        initData();
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }
}
