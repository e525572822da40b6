/*
 * Binds the R.layout.item_pie_legend layout, holding its root LinearLayout and three named
 * children. inflate creates the view tree and hands it to bind. bind looks up each child in a
 * fixed order and stops at the first one it cannot find.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

/**
 * Each instance comes from bind through the private constructor, so legendDot, legendName and
 * legendPct are all present once a holder exists.
 */
public final class ItemPieLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View legendDot;

  @NonNull
  public final TextView legendName;

  @NonNull
  public final TextView legendPct;

  private ItemPieLegendBinding(@NonNull LinearLayout rootView, @NonNull View legendDot,
      @NonNull TextView legendName, @NonNull TextView legendPct) {
    this.rootView = rootView;
    this.legendDot = legendDot;
    this.legendName = legendName;
    this.legendPct = legendPct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment suits rows whose container is decided later by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPieLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; passing attachToParent
    // straight to the inflater would make it return the parent rather than the row.
    View root = inflater.inflate(R.layout.item_pie_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPieLegendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. For example, if legendDot is found but legendName is
    // missing, id still holds R.id.legendName when control jumps past the return.
    missingId: {
      id = R.id.legendDot;
      View legendDot = ViewBindings.findChildViewById(rootView, id);
      if (legendDot == null) {
        break missingId;
      }

      id = R.id.legendName;
      TextView legendName = ViewBindings.findChildViewById(rootView, id);
      if (legendName == null) {
        break missingId;
      }

      id = R.id.legendPct;
      TextView legendPct = ViewBindings.findChildViewById(rootView, id);
      if (legendPct == null) {
        break missingId;
      }

      // This succeeds only when rootView is a LinearLayout, since the cast is unchecked until run
      // time.
      return new ItemPieLegendBinding((LinearLayout) rootView, legendDot, legendName, legendPct);
    }
    // After a break, the resource name for the last id tried becomes part of the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
