/*
 * Binds the activity_main layout: a content container and four tab labels. No nested binding is
 * involved, so bind makes five plain findViewById calls and stores them in final fields. Both
 * inflate overloads route through bind.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another class throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flContainer;
  @NonNull public final TextView tabNote;
  @NonNull public final TextView tabDiary;
  @NonNull public final TextView tabTodo;
  @NonNull public final TextView tabMine;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull TextView tabNote, @NonNull TextView tabDiary, @NonNull TextView tabTodo,
      @NonNull TextView tabMine) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tabNote = tabNote;
    this.tabDiary = tabDiary;
    this.tabTodo = tabTodo;
    this.tabMine = tabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes have no parent params to
    // become.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The four tabs are all TextView, so the type cast cannot catch a swap between them: listing
    // tab_diary before tab_note would compile and bind each tab field to the other's view.
    return new ActivityMainBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.fl_container),
        rootView.findViewById(R.id.tab_note),
        rootView.findViewById(R.id.tab_diary),
        rootView.findViewById(R.id.tab_todo),
        rootView.findViewById(R.id.tab_mine));
  }
}
