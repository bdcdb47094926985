/*
 * Binds the dialog_common layout, whose root is a FrameLayout rather than a LinearLayout. It holds
 * title, message, confirm and cancel text views. inflate builds the tree and bind resolves the
 * four ids once into final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for dialog_common.xml. */
public final class DialogCommonBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with another root class throws
   * ClassCastException.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView cancelButton;
  @NonNull public final TextView confirmButton;
  @NonNull public final TextView messageView;
  @NonNull public final TextView titleView;

  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView messageView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog content itself is returned. The parent, if any, only
    // sets layout params here.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // All four views are TextView, so the type cast cannot catch a swap: exchanging cancel_button
    // and confirm_button would compile and exchange those two fields.
    return new DialogCommonBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.cancel_button),
        rootView.findViewById(R.id.confirm_button),
        rootView.findViewById(R.id.message_view),
        rootView.findViewById(R.id.title_view));
  }
}
