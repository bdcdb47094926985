/*
 * Inflates or wraps the activity_add_list layout and keeps typed references to its title and
 * content inputs, the save row, the background label and a nested binding for the included title
 * bar. Both inflate overloads end in bind, which does every findViewById lookup once, so callers
 * read fields instead of searching the tree.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_add_list.xml. */
public final class ActivityAddListBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other class throws
   * ClassCastException before any field is set.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText etContent;
  @NonNull public final EditText etTitle;
  @NonNull public final LinearLayout llSave;
  @NonNull public final LayoutTitleBarBinding toolbar;
  @NonNull public final TextView tvBackground;

  private ActivityAddListBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull LinearLayout llSave,
      @NonNull LayoutTitleBarBinding toolbar, @NonNull TextView tvBackground) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.llSave = llSave;
    this.toolbar = toolbar;
    this.tvBackground = tvBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root rather than the
    // parent. The parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddListBinding bind(@NonNull View rootView) {
    return new ActivityAddListBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.et_content),
        rootView.findViewById(R.id.et_title),
        rootView.findViewById(R.id.ll_save),
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar)),
        rootView.findViewById(R.id.tv_background));
  }
}
