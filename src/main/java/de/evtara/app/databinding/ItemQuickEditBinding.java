/*
 * Binds the R.layout.item_quick_edit row: a LinearLayout holding three EditText fields and a
 * Spinner. inflate creates the tree and delegates to bind, which resolves the four ids in order
 * and fails on the first one it cannot find. The resulting holder keeps fixed references for
 * callers to read from and write to.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

/**
 * Instances exist only through bind, so each of the four input views is guaranteed to be present.
 */
public final class ItemQuickEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText qbEmoji;

  @NonNull
  public final EditText qbMl;

  @NonNull
  public final EditText qbName;

  @NonNull
  public final Spinner qbType;

  private ItemQuickEditBinding(@NonNull LinearLayout rootView, @NonNull EditText qbEmoji,
      @NonNull EditText qbMl, @NonNull EditText qbName, @NonNull Spinner qbType) {
    this.rootView = rootView;
    this.qbEmoji = qbEmoji;
    this.qbMl = qbMl;
    this.qbName = qbName;
    this.qbType = qbType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout attributes are not resolved against any container and the
    // row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root, which bind needs;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.item_quick_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById is generic, so each assignment also checks the view type. A view with id
    // qbType that is not a Spinner would throw ClassCastException rather than breaking out.
    missingId: {
      id = R.id.qbEmoji;
      EditText qbEmoji = ViewBindings.findChildViewById(rootView, id);
      if (qbEmoji == null) {
        break missingId;
      }

      id = R.id.qbMl;
      EditText qbMl = ViewBindings.findChildViewById(rootView, id);
      if (qbMl == null) {
        break missingId;
      }

      id = R.id.qbName;
      EditText qbName = ViewBindings.findChildViewById(rootView, id);
      if (qbName == null) {
        break missingId;
      }

      id = R.id.qbType;
      // If qbEmoji, qbMl and qbName are found but this returns null, id equals R.id.qbType and the
      // message below reports it.
      Spinner qbType = ViewBindings.findChildViewById(rootView, id);
      if (qbType == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws for any other root type.
      return new ItemQuickEditBinding((LinearLayout) rootView, qbEmoji, qbMl, qbName, qbType);
    }
    // The labelled break lands here with id set to the first missing view's identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
