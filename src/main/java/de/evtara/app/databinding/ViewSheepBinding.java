/*
 * Binds the R.layout.view_sheep layout, giving typed access to three ImageViews and two TextViews
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up the five
 * children in a fixed order, builds the holder only when all of them are present, and otherwise
 * throws naming the first missing id.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evtara.app.R;

/**
 * The fields are set once in the private constructor, so each holder keeps the same view
 * references for as long as it is held.
 */
public final class ViewSheepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgHappy, imgOk and imgThirsty are separate ImageViews rather than one view with swapped
   * images; all three must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView imgHappy;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final ImageView imgThirsty;

  @NonNull
  public final TextView moodLabel;

  @NonNull
  public final TextView speechBubble;

  private ViewSheepBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHappy,
      @NonNull ImageView imgOk, @NonNull ImageView imgThirsty, @NonNull TextView moodLabel,
      @NonNull TextView speechBubble) {
    this.rootView = rootView;
    this.imgHappy = imgHappy;
    this.imgOk = imgOk;
    this.imgThirsty = imgThirsty;
    this.moodLabel = moodLabel;
    this.speechBubble = speechBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is not attached and gets no container-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than the parent; addView
    // below performs the optional attachment.
    View root = inflater.inflate(R.layout.view_sheep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first failure. For example, if imgHappy and imgOk are found but
    // imgThirsty is absent, id equals R.id.imgThirsty, and moodLabel and speechBubble are not
    // searched.
    missingId: {
      id = R.id.imgHappy;
      ImageView imgHappy = ViewBindings.findChildViewById(rootView, id);
      if (imgHappy == null) {
        break missingId;
      }

      id = R.id.imgOk;
      ImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.imgThirsty;
      ImageView imgThirsty = ViewBindings.findChildViewById(rootView, id);
      if (imgThirsty == null) {
        break missingId;
      }

      id = R.id.moodLabel;
      TextView moodLabel = ViewBindings.findChildViewById(rootView, id);
      if (moodLabel == null) {
        break missingId;
      }

      id = R.id.speechBubble;
      // Reaching this last lookup means the four earlier views were all found; a miss here alone
      // still aborts the whole binding.
      TextView speechBubble = ViewBindings.findChildViewById(rootView, id);
      if (speechBubble == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewSheepBinding((LinearLayout) rootView, imgHappy, imgOk, imgThirsty, moodLabel,
          speechBubble);
    }
    // Only a break leads here, with id identifying the missing child for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
