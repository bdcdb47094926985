/*
 * Turns the activity_add_memo_diary layout into a holder of typed references: two text inputs, a
 * title frame, three icon views, four rows, the background label and a nested binding for the
 * included title bar. inflate builds the view tree and passes its root to bind, which resolves
 * each id once. All fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_add_memo_diary.xml. */
public final class ActivityAddMemoDiaryBinding implements ViewBinding {
  /**
   * getRoot hands this view out; bind casts the given root to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText etContent;
  @NonNull public final EditText etTitle;
  @NonNull public final FrameLayout flTitle;
  @NonNull public final ImageView ivCheckbox;
  @NonNull public final ImageView ivPunctuation;
  @NonNull public final ImageView ivTextStyle;
  @NonNull public final LinearLayout llFunction;
  @NonNull public final LinearLayout llNoteBg;
  @NonNull public final LinearLayout llPunctuation;
  @NonNull public final LinearLayout llSave;
  @NonNull public final LayoutTitleBarBinding toolbar;
  @NonNull public final TextView tvBackground;

  private ActivityAddMemoDiaryBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull FrameLayout flTitle, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivPunctuation, @NonNull ImageView ivTextStyle,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llNoteBg,
      @NonNull LinearLayout llPunctuation, @NonNull LinearLayout llSave,
      @NonNull LayoutTitleBarBinding toolbar, @NonNull TextView tvBackground) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flTitle = flTitle;
    this.ivCheckbox = ivCheckbox;
    this.ivPunctuation = ivPunctuation;
    this.ivTextStyle = ivTextStyle;
    this.llFunction = llFunction;
    this.llNoteBg = llNoteBg;
    this.llPunctuation = llPunctuation;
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
  public static ActivityAddMemoDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height have nothing to build params
    // against, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemoDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_memo_diary, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemoDiaryBinding bind(@NonNull View rootView) {
    // Arguments must follow the constructor's order. Each findViewById result is cast to the
    // matching parameter type, so swapping et_content and et_title would compile and quietly swap
    // the two EditText fields. Swapping views of different classes throws ClassCastException
    // instead.
    return new ActivityAddMemoDiaryBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.et_content),
        rootView.findViewById(R.id.et_title),
        rootView.findViewById(R.id.fl_title),
        rootView.findViewById(R.id.iv_checkbox),
        rootView.findViewById(R.id.iv_punctuation),
        rootView.findViewById(R.id.iv_text_style),
        rootView.findViewById(R.id.ll_function),
        rootView.findViewById(R.id.ll_note_bg),
        rootView.findViewById(R.id.ll_punctuation),
        rootView.findViewById(R.id.ll_save),
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar)),
        rootView.findViewById(R.id.tv_background));
  }
}
