/*
 * Builds each screen in a fixed order. It gets the view model named by the subclass's first type
 * argument, sets the data-binding layout as the content view and ties the binding to the
 * activity's lifecycle. It then calls initView, initData and initViewModel. The fragment base
 * class shares the reflective createViewModel.
 */
package com.norbevex.basal.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.norbevex.basal.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity with a view model of its first type argument and a data-binding layout.
 * Java, so that callers may use both mActivity and getMActivity().
 */
public abstract class BaseVmDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected AppCompatActivity mActivity;
    protected VM mViewModel;
    protected DB mBinding;

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mViewModel = createViewModel(this, getClass());
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData used in the layout's expressions update the views while this activity is
        // active.
        mBinding.setLifecycleOwner(this);
        initView();
        initData();
        initViewModel();
    }

    public AppCompatActivity getMActivity() {
        return mActivity;
    }

    public void showShortToast(String msg) {
        ToastUtils.INSTANCE.showShortToast(this, msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.INSTANCE.showLongToast(this, msg);
    }

    /** The view model of the class named by the first type argument of cls's generic superclass. */
    @SuppressWarnings("unchecked")
    public static <VM extends BaseViewModel> VM createViewModel(ViewModelStoreOwner owner, Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        // Skips non-generic classes. For X extends CreationActivity, X's superclass is a plain
        // Class, so the loop moves up to BaseActivity<CreationViewModel, CreationBinding> and
        // takes CreationViewModel.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
        // ViewModelProvider returns the instance the owner already stores for that class, if there
        // is one, so the view model outlives configuration changes.
        return new ViewModelProvider(owner).get(vmClass);
    }
}
