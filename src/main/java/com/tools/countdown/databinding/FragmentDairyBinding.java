/*
 * Binds the fragment_dairy layout: an ad container, an add button, a list view, a title row and
 * three date and header labels. The title row is held as a plain LinearLayout, not a nested
 * binding, so its children are not reachable through fields here. Both inflate overloads build the
 * tree and pass it to bind, which resolves each id once into final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for fragment_dairy.xml. */
public final class FragmentDairyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root class throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final Button btnAdd;
  @NonNull public final RecyclerView recyclerView;
  /**
   * This field is a plain view, unlike the nested title-bar bindings of the activity layouts.
   */
  @NonNull public final LinearLayout titleBar;
  @NonNull public final TextView tvDate;
  @NonNull public final TextView tvHeader;
  @NonNull public final TextView tvSubHeader;

  private FragmentDairyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull Button btnAdd, @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleBar,
      @NonNull TextView tvDate, @NonNull TextView tvHeader, @NonNull TextView tvSubHeader) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDairyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and its layout attributes have no parent
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDairyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dairy, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDairyBinding bind(@NonNull View rootView) {
    // tv_date, tv_header and tv_sub_header are all TextView, so reordering those arguments would
    // compile and bind the wrong labels. Each id must exist, since nothing checks the lookups for
    // null.
    return new FragmentDairyBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ad_container),
        rootView.findViewById(R.id.btn_add),
        rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.title_bar),
        rootView.findViewById(R.id.tv_date),
        rootView.findViewById(R.id.tv_header),
        rootView.findViewById(R.id.tv_sub_header));
  }
}
