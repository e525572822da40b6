/*
 * Binds the dialog_type_edit layout: two buttons, two text inputs and a LinearLayout container
 * under a LinearLayout root. inflate builds the tree and calls bind. bind looks up the five
 * children in a fixed order, stops at the first missing one and throws with its resource name, and
 * otherwise hands them to the private constructor. The fields are final, so an instance always
 * points at the tree it was bound to.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

public final class DialogTypeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddType;

  @NonNull
  public final Button btnSaveTypes;

  /**
   * newTypeEmoji and newTypeName are plain EditTexts. This class reads neither, so any checking or
   * trimming of their text is left to callers.
   */
  @NonNull
  public final EditText newTypeEmoji;

  @NonNull
  public final EditText newTypeName;

  /**
   * Container with no children added here; the rows it holds come from the layout or are added
   * outside this class.
   */
  @NonNull
  public final LinearLayout typeContainer;

  /**
   * Parameter order must match the argument order in bind. Arguments are positional and two pairs
   * share a type (two Buttons, two EditTexts), so a swap would still compile.
   */
  private DialogTypeEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddType,
      @NonNull Button btnSaveTypes, @NonNull EditText newTypeEmoji, @NonNull EditText newTypeName,
      @NonNull LinearLayout typeContainer) {
    this.rootView = rootView;
    this.btnAddType = btnAddType;
    this.btnSaveTypes = btnSaveTypes;
    this.newTypeEmoji = newTypeEmoji;
    this.newTypeName = newTypeName;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; attaching, when asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_type_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress so the throw can name the first missing view. For example,
    // if only typeContainer is absent, the four earlier lookups succeed and the message names
    // typeContainer.
    missingId: {
      id = R.id.btnAddType;
      Button btnAddType = ViewBindings.findChildViewById(rootView, id);
      if (btnAddType == null) {
        break missingId;
      }

      id = R.id.btnSaveTypes;
      Button btnSaveTypes = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTypes == null) {
        break missingId;
      }

      id = R.id.newTypeEmoji;
      EditText newTypeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (newTypeEmoji == null) {
        break missingId;
      }

      id = R.id.newTypeName;
      EditText newTypeName = ViewBindings.findChildViewById(rootView, id);
      if (newTypeName == null) {
        break missingId;
      }

      id = R.id.typeContainer;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogTypeEditBinding((LinearLayout) rootView, btnAddType, btnSaveTypes,
          newTypeEmoji, newTypeName, typeContainer);
    }
    // getResourceName gives the full name of id, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
