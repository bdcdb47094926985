package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for fragment_todo.xml. */
public final class FragmentTodoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one or the cast
   * throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivAd;
  @NonNull public final RelativeLayout rlAll;
  @NonNull public final RelativeLayout rlFinish;
  @NonNull public final RelativeLayout rlNotFinish;
  @NonNull public final RelativeLayout rlTodoAdd;
  @NonNull public final RecyclerView rvTodo;
  @NonNull public final RecyclerView rvTodoTitle;
  @NonNull public final TextView tvAddTodo;
  @NonNull public final View vStatusBar;

  private FragmentTodoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAd,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlNotFinish, @NonNull RelativeLayout rlTodoAdd,
      @NonNull RecyclerView rvTodo, @NonNull RecyclerView rvTodoTitle, @NonNull TextView tvAddTodo,
      @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.rlAll = rlAll;
    this.rlFinish = rlFinish;
    this.rlNotFinish = rlNotFinish;
    this.rlTodoAdd = rlTodoAdd;
    this.rvTodo = rvTodo;
    this.rvTodoTitle = rvTodoTitle;
    this.tvAddTodo = tvAddTodo;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. The parent still supplies layout params, and the
    // call returns the inflated view itself rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // Each id is searched within the root's subtree. Arguments follow the constructor's parameter
    // order, so a field moved in one must be moved in the other.
    return new FragmentTodoBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_ad),
        rootView.findViewById(R.id.rl_all),
        rootView.findViewById(R.id.rl_finish),
        rootView.findViewById(R.id.rl_not_finish),
        rootView.findViewById(R.id.rl_todo_add),
        rootView.findViewById(R.id.rv_todo),
        rootView.findViewById(R.id.rv_todo_title),
        rootView.findViewById(R.id.tv_add_todo),
        rootView.findViewById(R.id.v_status_bar));
  }
}
