/*
 * Binds the activity_settings layout to typed fields. inflate builds the view tree, and bind looks
 * up the eight required children by ID in a fixed order, throwing with the name of the first one
 * missing. Only when all are found does the private constructor store them. The root must be a
 * LinearLayout, and once an instance exists every field is final and non-null.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.evtara.app.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object given to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnManageDrinkTypes;

  @NonNull
  public final EditText goalInput;

  /**
   * intervalSpinner and languageSpinner are bare Spinners. Nothing here gives them an adapter, so
   * they list no items until a caller sets one.
   */
  @NonNull
  public final Spinner intervalSpinner;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final TextView reminderNote;

  /**
   * reminderToggle and weatherToggle are Material switches. Their checked state is whatever the
   * layout sets, since this class reads and writes none of it.
   */
  @NonNull
  public final SwitchMaterial reminderToggle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwitchMaterial weatherToggle;

  /**
   * Arguments are positional and two pairs share a type (two Spinners, two SwitchMaterials), so
   * their order must match the call in bind; a swap would still compile.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnManageDrinkTypes, @NonNull EditText goalInput,
      @NonNull Spinner intervalSpinner, @NonNull Spinner languageSpinner,
      @NonNull TextView reminderNote, @NonNull SwitchMaterial reminderToggle,
      @NonNull MaterialToolbar toolbar, @NonNull SwitchMaterial weatherToggle) {
    this.rootView = rootView;
    this.btnManageDrinkTypes = btnManageDrinkTypes;
    this.goalInput = goalInput;
    this.intervalSpinner = intervalSpinner;
    this.languageSpinner = languageSpinner;
    this.reminderNote = reminderNote;
    this.reminderToggle = reminderToggle;
    this.toolbar = toolbar;
    this.weatherToggle = weatherToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own. parent, if given, only
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id holding the ID just tried, so the throw below names the
    // first missing view in this order.
    missingId: {
      id = R.id.btnManageDrinkTypes;
      Button btnManageDrinkTypes = ViewBindings.findChildViewById(rootView, id);
      if (btnManageDrinkTypes == null) {
        break missingId;
      }

      id = R.id.goalInput;
      EditText goalInput = ViewBindings.findChildViewById(rootView, id);
      if (goalInput == null) {
        break missingId;
      }

      id = R.id.intervalSpinner;
      Spinner intervalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (intervalSpinner == null) {
        break missingId;
      }

      id = R.id.languageSpinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.reminderNote;
      TextView reminderNote = ViewBindings.findChildViewById(rootView, id);
      if (reminderNote == null) {
        break missingId;
      }

      id = R.id.reminderToggle;
      SwitchMaterial reminderToggle = ViewBindings.findChildViewById(rootView, id);
      if (reminderToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weatherToggle;
      SwitchMaterial weatherToggle = ViewBindings.findChildViewById(rootView, id);
      if (weatherToggle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnManageDrinkTypes, goalInput,
          intervalSpinner, languageSpinner, reminderNote, reminderToggle, toolbar, weatherToggle);
    }
    // The message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
