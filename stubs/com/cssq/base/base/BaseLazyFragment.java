// Stand-in for the closed base library's BaseLazyFragment (com.cssq.base): binds the layout, creates the view model, loads lazily.
package com.cssq.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLazyFragment<VM extends BaseViewModel<?>, DB extends ViewBinding> extends Fragment {
    protected VM mViewModel;
    protected DB mDataBinding;
    private boolean loaded;

    public VM getViewModel() {
        return mViewModel;
    }

    public DB getDataBinding() {
        return mDataBinding;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    protected void initDataObserver() {
    }

    /** Runs on the first onResume after the view is made, or right after it when lazy loading is off. */
    protected void lazyLoadData() {
    }

    protected boolean isLazyEnabled() {
        return true;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        mDataBinding = BaseActivity.bind(BaseActivity.typeArgument(getClass(), ViewBinding.class), root);
        return root;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = (VM) new ViewModelProvider(this).get(BaseActivity.typeArgument(getClass(), BaseViewModel.class));
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initDataObserver();
        loaded = !isLazyEnabled();
        if (loaded) {
            lazyLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
