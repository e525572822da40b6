/*
 * Holds typed references to the views of the activity_main layout that this class lists as fields,
 * so callers use these fields instead of looking views up by ID. Either inflate method builds the
 * view tree and passes its top view to bind. bind finds each child by ID in a fixed order, fails
 * on the first one that is missing, and only then calls the private constructor. Every field is
 * final and set once, so an instance always points into the same tree that getRoot returns.
 */
package de.evtara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import de.evtara.app.R;
import de.evtara.app.ui.home.BottleView;
import de.evtara.app.ui.home.HeatmapView;
import de.evtara.app.ui.home.HistoryView;
import de.evtara.app.ui.home.PieChartView;
import de.evtara.app.ui.home.PieLegendView;
import de.evtara.app.ui.home.SheepView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view of the layout. It is the same object that was passed to bind, narrowed to ScrollView
   * by the cast there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView barSubLeft;

  @NonNull
  public final TextView barSubRight;

  @NonNull
  public final TextView bottleLevelMlText;

  @NonNull
  public final TextView bottleLevelPctText;

  /**
   * The custom drawing views (BottleView, HeatmapView, HistoryView, PieChartView, PieLegendView,
   * SheepView) are held as their own types, so callers can reach their methods without a cast.
   */
  @NonNull
  public final BottleView bottleView;

  @NonNull
  public final EditText bottleVolInput;

  @NonNull
  public final Button btnBottleDrink;

  @NonNull
  public final Button btnBottleFill;

  @NonNull
  public final Button btnBottlePour;

  @NonNull
  public final Button btnEditQuick;

  @NonNull
  public final Button btnManualAdd;

  @NonNull
  public final ImageButton btnOpenSettings;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView goalLabelText;

  @NonNull
  public final HeatmapView heatmapView;

  @NonNull
  public final HistoryView historyView;

  /**
   * logList and quickGrid are both RecyclerViews. Nothing here sets an adapter or layout manager,
   * so they show no items until a caller supplies them.
   */
  @NonNull
  public final RecyclerView logList;

  /**
   * manualMlInput is a Material TextInputEditText while bottleVolInput is a plain EditText. Both
   * are read through the usual EditText getText.
   */
  @NonNull
  public final TextInputEditText manualMlInput;

  @NonNull
  public final TextView motivationQuote;

  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final TextView pieEmpty;

  @NonNull
  public final PieLegendView pieLegendView;

  @NonNull
  public final LinearLayout pieWrap;

  @NonNull
  public final TextView progressPctText;

  @NonNull
  public final RecyclerView quickGrid;

  @NonNull
  public final SheepView sheepView;

  @NonNull
  public final ChipGroup typeChipGroup;

  @NonNull
  public final TextView waterAmountText;

  @NonNull
  public final ProgressBar waterProgressBar;

  @NonNull
  public final TextView weatherBadge;

  @NonNull
  public final TextView window4hText;

  @NonNull
  public final TextView windowGoalText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Arguments are positional, and many share a type (most are TextView or Button), so a swapped
   * pair would still compile. Adding a view means changing the field list, this parameter list and
   * the call in bind together.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull TextView barSubLeft,
      @NonNull TextView barSubRight, @NonNull TextView bottleLevelMlText,
      @NonNull TextView bottleLevelPctText, @NonNull BottleView bottleView,
      @NonNull EditText bottleVolInput, @NonNull Button btnBottleDrink, @NonNull Button btnBottleFill,
      @NonNull Button btnBottlePour, @NonNull Button btnEditQuick, @NonNull Button btnManualAdd,
      @NonNull ImageButton btnOpenSettings, @NonNull Button btnReset, @NonNull TextView goalLabelText,
      @NonNull HeatmapView heatmapView, @NonNull HistoryView historyView, @NonNull RecyclerView logList,
      @NonNull TextInputEditText manualMlInput, @NonNull TextView motivationQuote,
      @NonNull PieChartView pieChartView, @NonNull TextView pieEmpty,
      @NonNull PieLegendView pieLegendView, @NonNull LinearLayout pieWrap,
      @NonNull TextView progressPctText, @NonNull RecyclerView quickGrid,
      @NonNull SheepView sheepView, @NonNull ChipGroup typeChipGroup,
      @NonNull TextView waterAmountText, @NonNull ProgressBar waterProgressBar,
      @NonNull TextView weatherBadge, @NonNull TextView window4hText,
      @NonNull TextView windowGoalText) {
    this.rootView = rootView;
    this.barSubLeft = barSubLeft;
    this.barSubRight = barSubRight;
    this.bottleLevelMlText = bottleLevelMlText;
    this.bottleLevelPctText = bottleLevelPctText;
    this.bottleView = bottleView;
    this.bottleVolInput = bottleVolInput;
    this.btnBottleDrink = btnBottleDrink;
    this.btnBottleFill = btnBottleFill;
    this.btnBottlePour = btnBottlePour;
    this.btnEditQuick = btnEditQuick;
    this.btnManualAdd = btnManualAdd;
    this.btnOpenSettings = btnOpenSettings;
    this.btnReset = btnReset;
    this.goalLabelText = goalLabelText;
    this.heatmapView = heatmapView;
    this.historyView = historyView;
    this.logList = logList;
    this.manualMlInput = manualMlInput;
    this.motivationQuote = motivationQuote;
    this.pieChartView = pieChartView;
    this.pieEmpty = pieEmpty;
    this.pieLegendView = pieLegendView;
    this.pieWrap = pieWrap;
    this.progressPctText = progressPctText;
    this.quickGrid = quickGrid;
    this.sheepView = sheepView;
    this.typeChipGroup = typeChipGroup;
    this.waterAmountText = waterAmountText;
    this.waterProgressBar = waterProgressBar;
    this.weatherBadge = weatherBadge;
    this.window4hText = window4hText;
    this.windowGoalText = windowGoalText;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. LayoutInflater only turns the root's layout_* attributes into layout
   * parameters when given a parent, so here the root gets none from a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not parent,
    // while a given parent still supplies layout parameters. Attaching, if asked for, is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing view is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding only if every required child of rootView is found; otherwise it throws and
   * never returns a partial binding.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each lookup that returns null breaks out with id still holding the ID just
    // tried. That skips the constructor call and reaches the throw below. Because the checks run
    // in a fixed order, only the first missing ID is reported; for example, if both btnReset and
    // sheepView are absent, the message names btnReset.
    missingId: {
      id = R.id.barSubLeft;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID. The result is typed only by this assignment, so a view of the wrong class fails with
      // ClassCastException, not with the missing-ID error.
      TextView barSubLeft = ViewBindings.findChildViewById(rootView, id);
      if (barSubLeft == null) {
        break missingId;
      }

      id = R.id.barSubRight;
      TextView barSubRight = ViewBindings.findChildViewById(rootView, id);
      if (barSubRight == null) {
        break missingId;
      }

      id = R.id.bottleLevelMlText;
      TextView bottleLevelMlText = ViewBindings.findChildViewById(rootView, id);
      if (bottleLevelMlText == null) {
        break missingId;
      }

      id = R.id.bottleLevelPctText;
      TextView bottleLevelPctText = ViewBindings.findChildViewById(rootView, id);
      if (bottleLevelPctText == null) {
        break missingId;
      }

      id = R.id.bottleView;
      BottleView bottleView = ViewBindings.findChildViewById(rootView, id);
      if (bottleView == null) {
        break missingId;
      }

      id = R.id.bottleVolInput;
      EditText bottleVolInput = ViewBindings.findChildViewById(rootView, id);
      if (bottleVolInput == null) {
        break missingId;
      }

      id = R.id.btnBottleDrink;
      Button btnBottleDrink = ViewBindings.findChildViewById(rootView, id);
      if (btnBottleDrink == null) {
        break missingId;
      }

      id = R.id.btnBottleFill;
      Button btnBottleFill = ViewBindings.findChildViewById(rootView, id);
      if (btnBottleFill == null) {
        break missingId;
      }

      id = R.id.btnBottlePour;
      Button btnBottlePour = ViewBindings.findChildViewById(rootView, id);
      if (btnBottlePour == null) {
        break missingId;
      }

      id = R.id.btnEditQuick;
      Button btnEditQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnEditQuick == null) {
        break missingId;
      }

      id = R.id.btnManualAdd;
      Button btnManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnManualAdd == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      ImageButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.goalLabelText;
      TextView goalLabelText = ViewBindings.findChildViewById(rootView, id);
      if (goalLabelText == null) {
        break missingId;
      }

      id = R.id.heatmapView;
      HeatmapView heatmapView = ViewBindings.findChildViewById(rootView, id);
      if (heatmapView == null) {
        break missingId;
      }

      id = R.id.historyView;
      HistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.logList;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.manualMlInput;
      TextInputEditText manualMlInput = ViewBindings.findChildViewById(rootView, id);
      if (manualMlInput == null) {
        break missingId;
      }

      id = R.id.motivationQuote;
      TextView motivationQuote = ViewBindings.findChildViewById(rootView, id);
      if (motivationQuote == null) {
        break missingId;
      }

      id = R.id.pieChartView;
      PieChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.pieEmpty;
      TextView pieEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pieEmpty == null) {
        break missingId;
      }

      id = R.id.pieLegendView;
      PieLegendView pieLegendView = ViewBindings.findChildViewById(rootView, id);
      if (pieLegendView == null) {
        break missingId;
      }

      id = R.id.pieWrap;
      LinearLayout pieWrap = ViewBindings.findChildViewById(rootView, id);
      if (pieWrap == null) {
        break missingId;
      }

      id = R.id.progressPctText;
      TextView progressPctText = ViewBindings.findChildViewById(rootView, id);
      if (progressPctText == null) {
        break missingId;
      }

      id = R.id.quickGrid;
      RecyclerView quickGrid = ViewBindings.findChildViewById(rootView, id);
      if (quickGrid == null) {
        break missingId;
      }

      id = R.id.sheepView;
      SheepView sheepView = ViewBindings.findChildViewById(rootView, id);
      if (sheepView == null) {
        break missingId;
      }

      id = R.id.typeChipGroup;
      ChipGroup typeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeChipGroup == null) {
        break missingId;
      }

      id = R.id.waterAmountText;
      TextView waterAmountText = ViewBindings.findChildViewById(rootView, id);
      if (waterAmountText == null) {
        break missingId;
      }

      id = R.id.waterProgressBar;
      ProgressBar waterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waterProgressBar == null) {
        break missingId;
      }

      id = R.id.weatherBadge;
      TextView weatherBadge = ViewBindings.findChildViewById(rootView, id);
      if (weatherBadge == null) {
        break missingId;
      }

      id = R.id.window4hText;
      TextView window4hText = ViewBindings.findChildViewById(rootView, id);
      if (window4hText == null) {
        break missingId;
      }

      id = R.id.windowGoalText;
      TextView windowGoalText = ViewBindings.findChildViewById(rootView, id);
      if (windowGoalText == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast requires rootView to be a
      // ScrollView; any other root type throws ClassCastException here, after every child was
      // already found.
      return new ActivityMainBinding((ScrollView) rootView, barSubLeft, barSubRight,
          bottleLevelMlText, bottleLevelPctText, bottleView, bottleVolInput, btnBottleDrink,
          btnBottleFill, btnBottlePour, btnEditQuick, btnManualAdd, btnOpenSettings, btnReset,
          goalLabelText, heatmapView, historyView, logList, manualMlInput, motivationQuote,
          pieChartView, pieEmpty, pieLegendView, pieWrap, progressPctText, quickGrid, sheepView,
          typeChipGroup, waterAmountText, waterProgressBar, weatherBadge, window4hText,
          windowGoalText);
    }
    // id is the first ID whose lookup failed. getResourceName turns it into the full name, of the
    // form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the bound tree lacks a view this binding treats as required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
