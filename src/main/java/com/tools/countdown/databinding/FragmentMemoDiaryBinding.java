/*
 * Binds the fragment_memo_diary layout: two images, a list view, an add-note label, an id label
 * and a status-bar view. No nested binding is used, so bind makes six plain lookups and stores
 * them in final fields. Both inflate overloads route through bind.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for fragment_memo_diary.xml. */
public final class FragmentMemoDiaryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivAd;
  @NonNull public final ImageView ivCenter;
  @NonNull public final RecyclerView recycleView;
  @NonNull public final TextView spAddNote;
  @NonNull public final TextView tvId;
  /**
   * This field is declared as plain View, so the v_status_bar element may be of any view class.
   */
  @NonNull public final View vStatusBar;

  private FragmentMemoDiaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAd,
      @NonNull ImageView ivCenter, @NonNull RecyclerView recycleView, @NonNull TextView spAddNote,
      @NonNull TextView tvId, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.ivCenter = ivCenter;
    this.recycleView = recycleView;
    this.spAddNote = spAddNote;
    this.tvId = tvId;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is returned unattached, and its layout attributes have no
    // parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memo_diary, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoDiaryBinding bind(@NonNull View rootView) {
    // The list is looked up by recycle_view, so the layout id must use that spelling. iv_ad and
    // iv_center are both ImageView, so swapping them would compile and exchange the two fields.
    return new FragmentMemoDiaryBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_ad),
        rootView.findViewById(R.id.iv_center),
        rootView.findViewById(R.id.recycle_view),
        rootView.findViewById(R.id.sp_add_note),
        rootView.findViewById(R.id.tv_id),
        rootView.findViewById(R.id.v_status_bar));
  }
}
