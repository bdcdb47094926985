/*
 * Binds the dialog_guide layout, rooted at a FrameLayout. It holds an ad container frame, an ad
 * image, a close icon, a start button and a countdown label. Both inflate overloads route through
 * bind, which resolves every id once into final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for dialog_guide.xml. */
public final class DialogGuideBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so another root class throws ClassCastException.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final ImageView ivAd;
  @NonNull public final ImageView ivClose;
  @NonNull public final Button startButton;
  @NonNull public final TextView tvCountdown;

  private DialogGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView ivAd, @NonNull ImageView ivClose, @NonNull Button startButton,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.startButton = startButton;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Argument order must match the constructor's. iv_ad and iv_close are both ImageView, so
    // swapping them would compile silently. Putting ad_container where an ImageView is expected
    // throws ClassCastException when bind runs.
    return new DialogGuideBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.ad_container),
        rootView.findViewById(R.id.iv_ad),
        rootView.findViewById(R.id.iv_close),
        rootView.findViewById(R.id.start_button),
        rootView.findViewById(R.id.tv_countdown));
  }
}
