/*
 * Holds the views of the user screen's layout: an ad container, the text rows for the about,
 * agreement, feedback, filing-number and service entries, and the status bar spacer. inflate
 * builds the view tree from R.layout.fragment_user and hands its root to bind. bind fetches every
 * view by id once, so screens read fields instead of searching the tree.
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

/** Hand-written in the shape of a generated view binding for fragment_user.xml. */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps the LinearLayout type; the cast in bind requires
   * that top element.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout frameAd;
  @NonNull public final TextView tvAboutUs;
  @NonNull public final TextView tvAgreementPrivacy;
  @NonNull public final TextView tvAgreementUser;
  @NonNull public final TextView tvFeedback;
  @NonNull public final TextView tvFillingNumber;
  @NonNull public final TextView tvService;
  @NonNull public final View vStatusBar;

  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAd,
      @NonNull TextView tvAboutUs, @NonNull TextView tvAgreementPrivacy,
      @NonNull TextView tvAgreementUser, @NonNull TextView tvFeedback,
      @NonNull TextView tvFillingNumber, @NonNull TextView tvService, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.frameAd = frameAd;
    this.tvAboutUs = tvAboutUs;
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvAgreementUser = tvAgreementUser;
    this.tvFeedback = tvFeedback;
    this.tvFillingNumber = tvFillingNumber;
    this.tvService = tvService;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds the root somewhere itself, usually by returning it from
    // a fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. Attaching here would make inflate return
    // the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Lookups run once here. Each result lands in the constructor slot matching its position.
    return new FragmentUserBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.frame_ad),
        rootView.findViewById(R.id.tv_about_us),
        rootView.findViewById(R.id.tv_agreement_privacy),
        rootView.findViewById(R.id.tv_agreement_user),
        rootView.findViewById(R.id.tv_feedback),
        rootView.findViewById(R.id.tv_filling_number),
        rootView.findViewById(R.id.tv_service),
        rootView.findViewById(R.id.v_status_bar));
  }
}
