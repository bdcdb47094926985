// Stand-in for the closed base library's BaseActivity (com.cssq.base): binds the layout, creates the view model, runs the hooks.
package com.cssq.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseActivity<VM extends BaseViewModel<?>, DB extends ViewBinding> extends FragmentActivity {
    protected VM mViewModel;
    protected DB mDataBinding;

    public VM getViewModel() {
        return mViewModel;
    }

    public DB getDataBinding() {
        return mDataBinding;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initDataObserver() {
    }

    protected void loadData() {
    }

    public View getStatusBarView() {
        return null;
    }

    /** Gives the status bar view the height of the status bar. */
    protected void initStatusBar() {
        View bar = getStatusBarView();
        if (bar != null) {
            ImmersionBar.with(this).statusBarView(bar).init();
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /** The agreement/login gate is a sign-in service: the stand-in runs the action. */
    public void checkAndRun(Function0<Unit> action) {
        action.invoke();
    }

    /** Ad stand-in: adds no view. */
    public void loadFeedAd(ViewGroup container, String tag) {
    }

    /** Ad stand-in: adds no view. */
    public void loadAd(ViewGroup container, String tag) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        mDataBinding = bind(typeArgument(getClass(), ViewBinding.class), root);
        mViewModel = (VM) new ViewModelProvider(this).get(typeArgument(getClass(), BaseViewModel.class));
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initStatusBar();
        initView();
        initDataObserver();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The first class type argument of a generic superclass of {@code start} that extends {@code bound}. */
    @SuppressWarnings("unchecked")
    static <T> Class<? extends T> typeArgument(Class<?> start, Class<T> bound) {
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                if (raw instanceof Class && bound.isAssignableFrom((Class<?>) raw)) {
                    return (Class<? extends T>) raw;
                }
            }
        }
        throw new IllegalStateException("No " + bound.getSimpleName() + " type argument on " + start);
    }

    /** Calls the binding class's static bind(View). */
    @SuppressWarnings("unchecked")
    static <B> B bind(Class<?> bindingClass, View root) {
        try {
            return (B) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + bindingClass, e);
        }
    }
}
