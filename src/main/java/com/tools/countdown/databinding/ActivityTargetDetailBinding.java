/*
 * Binds the activity_target_detail layout: a nested title-bar binding and five text labels. Both
 * inflate overloads hand the inflated root to bind, which resolves all ids once into final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_target_detail.xml. */
public final class ActivityTargetDetailBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout without a check.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final LayoutTitleBarBinding toolbar;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvDelete;
  @NonNull public final TextView tvModify;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvType;

  private ActivityTargetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvModify, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_target_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetDetailBinding bind(@NonNull View rootView) {
    // The toolbar argument comes first and the five text views follow in constructor order. All
    // five are TextView, so the type cast cannot catch a swap among them: exchanging tv_delete and
    // tv_modify would compile and bind each field to the other label. An absent id stores null
    // unchecked.
    return new ActivityTargetDetailBinding((LinearLayout) rootView,
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar)),
        rootView.findViewById(R.id.tv_content),
        rootView.findViewById(R.id.tv_delete),
        rootView.findViewById(R.id.tv_modify),
        rootView.findViewById(R.id.tv_time),
        rootView.findViewById(R.id.tv_type));
  }
}
