/*
 * Binds the dialog_quick_edit layout, a LinearLayout root holding a save button and a container,
 * through inflate, bind and a private constructor. bind checks btnSaveQuick, then qbContainer, and
 * throws naming whichever is missing first.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

public final class DialogQuickEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveQuick;

  /**
   * A LinearLayout used as a container. Nothing here adds children to it, so any rows come from
   * the layout or from callers.
   */
  @NonNull
  public final LinearLayout qbContainer;

  private DialogQuickEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveQuick,
      @NonNull LinearLayout qbContainer) {
    this.rootView = rootView;
    this.btnSaveQuick = btnSaveQuick;
    this.qbContainer = qbContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned. Passing attachToParent as true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_quick_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves id on the ID that failed and jumps to the throw, skipping construction.
    missingId: {
      id = R.id.btnSaveQuick;
      Button btnSaveQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveQuick == null) {
        break missingId;
      }

      id = R.id.qbContainer;
      LinearLayout qbContainer = ViewBindings.findChildViewById(rootView, id);
      if (qbContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new DialogQuickEditBinding((LinearLayout) rootView, btnSaveQuick, qbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
