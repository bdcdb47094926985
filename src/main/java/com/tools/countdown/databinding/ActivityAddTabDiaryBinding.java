/*
 * Binds the activity_add_tab_diary layout: one content input, three icon views, three rows, a
 * current-time label and a nested binding for the included title bar. Unlike the memo variant, it
 * has no title input or background label. Every inflate path goes through bind, which performs all
 * lookups once and stores them in final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_add_tab_diary.xml. */
public final class ActivityAddTabDiaryBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts it without a check.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText etContent;
  @NonNull public final ImageView ivCheckbox;
  @NonNull public final ImageView ivPunctuation;
  @NonNull public final ImageView ivTextStyle;
  @NonNull public final LinearLayout llFunction;
  @NonNull public final LinearLayout llPunctuation;
  @NonNull public final LinearLayout llSave;
  @NonNull public final LayoutTitleBarBinding toolbar;
  @NonNull public final TextView tvCurrentTime;

  private ActivityAddTabDiaryBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivPunctuation,
      @NonNull ImageView ivTextStyle, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llPunctuation, @NonNull LinearLayout llSave,
      @NonNull LayoutTitleBarBinding toolbar, @NonNull TextView tvCurrentTime) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivCheckbox = ivCheckbox;
    this.ivPunctuation = ivPunctuation;
    this.ivTextStyle = ivTextStyle;
    this.llFunction = llFunction;
    this.llPunctuation = llPunctuation;
    this.llSave = llSave;
    this.toolbar = toolbar;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTabDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path: no parent, no attachment, so the root's layout attributes get no parent
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTabDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_tab_diary, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTabDiaryBinding bind(@NonNull View rootView) {
    // Each id must exist in the layout. findViewById returns null for an absent id, and nothing
    // here checks the result before it is stored. The toolbar view found here is passed to
    // LayoutTitleBarBinding.bind, which yields the nested toolbar field.
    return new ActivityAddTabDiaryBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.et_content),
        rootView.findViewById(R.id.iv_checkbox),
        rootView.findViewById(R.id.iv_punctuation),
        rootView.findViewById(R.id.iv_text_style),
        rootView.findViewById(R.id.ll_function),
        rootView.findViewById(R.id.ll_punctuation),
        rootView.findViewById(R.id.ll_save),
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar)),
        rootView.findViewById(R.id.tv_current_time));
  }
}
