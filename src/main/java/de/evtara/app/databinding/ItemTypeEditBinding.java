/*
 * Binds the R.layout.item_type_edit row, keeping its LinearLayout root along with a delete button,
 * a color view and a name label. Callers either inflate, which builds the tree and then binds it,
 * or call bind on an existing tree. bind checks all three children before creating the holder.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

/**
 * The private constructor is reached only from bind, so btnDel, colorDot and typeName are never
 * null on an instance.
 */
public final class ItemTypeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDel;

  @NonNull
  public final View colorDot;

  @NonNull
  public final TextView typeName;

  private ItemTypeEditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDel,
      @NonNull View colorDot, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.colorDot = colorDot;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the row is returned and attached manually,
    // so bind always receives the row itself.
    View root = inflater.inflate(R.layout.item_type_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order btnDel, colorDot, typeName. For example, a layout lacking only
    // colorDot fails on the second lookup, and typeName is never searched.
    missingId: {
      id = R.id.btnDel;
      ImageButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.colorDot;
      View colorDot = ViewBindings.findChildViewById(rootView, id);
      if (colorDot == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a LinearLayout.
      return new ItemTypeEditBinding((LinearLayout) rootView, btnDel, colorDot, typeName);
    }
    // Converts the id of the failed lookup into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
