/*
 * Binds the activity_user layout: a back icon, nine text labels, a status-bar view and an ad
 * container frame. No nested binding is involved, so bind makes twelve plain lookups and stores
 * them in final fields. Both inflate overloads route through bind, so each binding reflects one
 * inflated tree.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_user.xml. */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView tvAboutUs;
  @NonNull public final TextView tvAgreementPrivacy;
  @NonNull public final TextView tvAgreementUser;
  @NonNull public final TextView tvFeedback;
  @NonNull public final TextView tvFillingNumber;
  @NonNull public final TextView tvId;
  @NonNull public final TextView tvMinePersonal;
  @NonNull public final TextView tvMineSdk;
  @NonNull public final TextView tvService;
  /**
   * This field is declared as plain View, so the element with id v_status_bar may be of any view
   * class without a cast failure.
   */
  @NonNull public final View vStatusBar;
  @NonNull public final FrameLayout viewAd;

  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvAboutUs, @NonNull TextView tvAgreementPrivacy,
      @NonNull TextView tvAgreementUser, @NonNull TextView tvFeedback,
      @NonNull TextView tvFillingNumber, @NonNull TextView tvId, @NonNull TextView tvMinePersonal,
      @NonNull TextView tvMineSdk, @NonNull TextView tvService, @NonNull View vStatusBar,
      @NonNull FrameLayout viewAd) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAboutUs = tvAboutUs;
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvAgreementUser = tvAgreementUser;
    this.tvFeedback = tvFeedback;
    this.tvFillingNumber = tvFillingNumber;
    this.tvId = tvId;
    this.tvMinePersonal = tvMinePersonal;
    this.tvMineSdk = tvMineSdk;
    this.tvService = tvService;
    this.vStatusBar = vStatusBar;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is returned unattached, and its layout attributes have no
    // parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Nine of the arguments are TextView, so the type cast cannot catch their order: swapping
    // tv_agreement_privacy and tv_agreement_user would compile and quietly exchange those two
    // fields. Each id must exist, since nothing checks findViewById for null.
    return new ActivityUserBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.tv_about_us),
        rootView.findViewById(R.id.tv_agreement_privacy),
        rootView.findViewById(R.id.tv_agreement_user),
        rootView.findViewById(R.id.tv_feedback),
        rootView.findViewById(R.id.tv_filling_number),
        rootView.findViewById(R.id.tv_id),
        rootView.findViewById(R.id.tv_mine_personal),
        rootView.findViewById(R.id.tv_mine_sdk),
        rootView.findViewById(R.id.tv_service),
        rootView.findViewById(R.id.v_status_bar),
        rootView.findViewById(R.id.view_ad));
  }
}
