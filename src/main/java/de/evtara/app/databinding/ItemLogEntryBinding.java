/*
 * Holds direct references to the seven child views of the R.layout.item_log_entry row, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, which resolves every child id and constructs the holder. bind can also be called on a tree
 * that was inflated elsewhere. The references stay fixed after construction, and getRoot returns
 * the row's top-level LinearLayout.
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
 * The constructor is private and its only caller is bind, which null-checks every view first, so
 * every public field on an instance is non-null.
 */
public final class ItemLogEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView badge4h;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View typeDot;

  @NonNull
  public final TextView typeName;

  private ItemLogEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView badge4h, @NonNull ImageButton deleteBtn, @NonNull TextView emoji,
      @NonNull TextView timeText, @NonNull View typeDot, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.amount = amount;
    this.badge4h = badge4h;
    this.deleteBtn = deleteBtn;
    this.emoji = emoji;
    this.timeText = timeText;
    this.typeDot = typeDot;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters on the root element have no container to resolve
    // against, and the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return the parent
    // instead of the row; the row is added by hand below, so root always points at the row.
    View root = inflater.inflate(R.layout.item_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the null check, so on the first miss id names the absent
    // view. For example, if amount and badge4h are found but deleteBtn is not, the break leaves id
    // equal to R.id.deleteBtn.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.badge4h;
      TextView badge4h = ViewBindings.findChildViewById(rootView, id);
      if (badge4h == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.typeDot;
      View typeDot = ViewBindings.findChildViewById(rootView, id);
      if (typeDot == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemLogEntryBinding((LinearLayout) rootView, amount, badge4h, deleteBtn, emoji,
          timeText, typeDot, typeName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
