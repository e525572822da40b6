/*
 * Binds the R.layout.item_quick_button layout, whose root is a CardView, exposing the card and its
 * four children as final fields. Control runs from inflate, which builds the tree, into bind,
 * which finds each child by id and builds the holder. If any child is missing, bind throws instead
 * of returning a partial holder.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

/**
 * getRoot returns the CardView type rather than a plain View, so callers can use card-specific
 * methods without casting.
 */
public final class ItemQuickButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnAmount;

  @NonNull
  public final TextView btnEmoji;

  @NonNull
  public final TextView btnLabel;

  /**
   * Typed only as View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View typeDot;

  private ItemQuickButtonBinding(@NonNull CardView rootView, @NonNull TextView btnAmount,
      @NonNull TextView btnEmoji, @NonNull TextView btnLabel, @NonNull View typeDot) {
    this.rootView = rootView;
    this.btnAmount = btnAmount;
    this.btnEmoji = btnEmoji;
    this.btnLabel = btnLabel;
    this.typeDot = typeDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the card itself; addView below attaches it only
    // when the caller asks.
    View root = inflater.inflate(R.layout.item_quick_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the identifier currently being looked up. For example, if btnAmount and
    // btnEmoji resolve but btnLabel does not, the error names btnLabel, and typeDot is never
    // searched.
    missingId: {
      id = R.id.btnAmount;
      TextView btnAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      TextView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      TextView btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.typeDot;
      View typeDot = ViewBindings.findChildViewById(rootView, id);
      if (typeDot == null) {
        break missingId;
      }

      // The cast to CardView assumes the layout's root element is a card; a different root would
      // throw ClassCastException.
      return new ItemQuickButtonBinding((CardView) rootView, btnAmount, btnEmoji, btnLabel,
          typeDot);
    }
    // Only a failed lookup reaches this point, because the successful path returns inside the
    // labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
