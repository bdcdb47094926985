/*
 * Wraps the activity_look_list layout: a single list view plus a nested binding for the included
 * title bar. inflate builds the tree and bind resolves both ids once into final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_look_list.xml. */
public final class ActivityLookListBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LayoutTitleBarBinding toolbar;

  private ActivityLookListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent then adds the root, and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_look_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookListBinding bind(@NonNull View rootView) {
    // Lookups run left to right in constructor order. An id absent from the layout yields null,
    // which is stored unchecked.
    return new ActivityLookListBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.recycler_view),
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar)));
  }
}
