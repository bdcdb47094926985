/*
 * Binds the activity_memo_diary_detail layout: delete and edit buttons, a content container, a
 * row, a content label and a nested title-bar binding. inflate builds the tree and bind resolves
 * every id once into final fields, so later code reads fields instead of searching.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_memo_diary_detail.xml. */
public final class ActivityMemoDiaryDetailBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the root to LinearLayout, throwing ClassCastException
   * for another class.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnDelete;
  @NonNull public final Button btnEdit;
  @NonNull public final LinearLayout layoutContent;
  @NonNull public final LinearLayout llPunctuation;
  @NonNull public final LayoutTitleBarBinding toolbar;
  @NonNull public final TextView tvContent;

  private ActivityMemoDiaryDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout llPunctuation, @NonNull LayoutTitleBarBinding toolbar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutContent = layoutContent;
    this.llPunctuation = llPunctuation;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoDiaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its layout attributes have no
    // parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoDiaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the parent, when given, is used for layout params and is
    // attached to only in the next step.
    View root = inflater.inflate(R.layout.activity_memo_diary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoDiaryDetailBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's order. btnDelete and btnEdit are both Button, so swapping
    // btn_delete and btn_edit would compile and quietly bind each field to the other button.
    return new ActivityMemoDiaryDetailBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btn_delete),
        rootView.findViewById(R.id.btn_edit),
        rootView.findViewById(R.id.layout_content),
        rootView.findViewById(R.id.ll_punctuation),
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar)),
        rootView.findViewById(R.id.tv_content));
  }
}
