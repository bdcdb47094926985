/*
 * Wraps the activity_add_todo layout, holding its save button, content input, list view and nested
 * title-bar binding. The inflate overloads build the tree and bind resolves the four ids once into
 * final fields.
 */
package com.tools.countdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.memohkfy.inspiration.R;

/** Hand-written in the shape of a generated view binding for activity_add_todo.xml. */
public final class ActivityAddTodoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root class throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnSave;
  @NonNull public final EditText etContent;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LayoutTitleBarBinding titleBar;

  private ActivityAddTodoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etContent, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout itself. Attaching to the
    // parent, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_add_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTodoBinding bind(@NonNull View rootView) {
    // The nested title bar is looked up by the title_bar id here, while most bindings shown look
    // it up by toolbar. Renaming the id in the layout must be matched here.
    return new ActivityAddTodoBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btn_save),
        rootView.findViewById(R.id.et_content),
        rootView.findViewById(R.id.recycler_view),
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.title_bar)));
  }
}
