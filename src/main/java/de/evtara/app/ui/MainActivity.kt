/*
 * Runs the main screen: it shows today's intake, goal progress, a four-hour window, the bottle,
 * the log and charts, and it turns taps into calls on MainViewModel. onCreate wires the adapters
 * and listeners first and then the LiveData observers. User actions go only to the view model, and
 * the resulting state comes back through observers that redraw the screen. The chip group's tag
 * holds the selected drink type id, shared by the chips and manual entry. When weather is switched
 * on, the screen checks location permission, reads a last known location and asks the view model
 * for weather, which the weatherTemp observer shows as a badge.
 */
package de.evtara.app.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import de.evtara.app.R
import de.evtara.app.databinding.ActivityMainBinding
import de.evtara.app.model.AppState
import de.evtara.app.model.DrinkType
import de.evtara.app.ui.home.LogAdapter
import de.evtara.app.ui.home.QuickButtonAdapter
import de.evtara.app.ui.home.SheepMood
import de.evtara.app.ui.settings.QuickButtonEditDialog
import de.evtara.app.ui.settings.SettingsActivity
import de.evtara.app.util.ReminderScheduler
import kotlin.math.roundToInt

class MainActivity : AppCompatActivity() {

    /**
     * viewModels() scopes this instance to the activity, so it survives configuration changes.
     */
    val viewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityMainBinding
    private lateinit var reminderScheduler: ReminderScheduler

    private lateinit var quickAdapter: QuickButtonAdapter
    private lateinit var logAdapter:   LogAdapter

    // Location permission launcher
    private val locationPermLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) fetchWeatherWithLocation() else showToast(getString(R.string.toast_location_denied))
    }

    /**
     * The setup calls initialise quickAdapter and logAdapter before observeViewModel registers
     * observers that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding   = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        reminderScheduler = ReminderScheduler(this)

        setupQuickButtons()
        setupLog()
        setupBottleView()
        setupManualInput()
        binding.btnOpenSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        observeViewModel()

        binding.btnReset.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.dialog_reset_title)
                .setMessage(R.string.dialog_reset_msg)
                .setPositiveButton(R.string.common_yes) { _, _ -> viewModel.resetDay() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }

        binding.btnEditQuick.setOnClickListener { openQuickEditDialog() }

        // Weather on startup (if opted in)
        if (viewModel.state.value?.weatherOn == true) {
            requestLocationAndFetch()
        }
    }

    // Settings keep their own MainViewModel: reload what they saved when the main screen returns.
    override fun onRestart() {
        super.onRestart()
        viewModel.loadAll()
        // Runs on every return while weather is on, so a denied permission is requested again each
        // time.
        if (viewModel.state.value?.weatherOn == true) requestLocationAndFetch()
    }

    // ── Setup ──────────────────────────────────────────────────────────────────
    private fun setupQuickButtons() {
        // A tap logs the button's amount and type at once, with no confirmation.
        quickAdapter = QuickButtonAdapter { btn -> viewModel.addDrink(btn.ml, btn.typeId) }
        binding.quickGrid.layoutManager = GridLayoutManager(this, 3)
        binding.quickGrid.adapter       = quickAdapter
    }

    private fun setupLog() {
        // idx comes from LogAdapter, which holds s.log.take(20). Positions in that prefix match
        // positions in the full log, so deleteLogEntry gets a valid index.
        logAdapter = LogAdapter { idx ->
            AlertDialog.Builder(this)
                .setTitle(R.string.dialog_delete_title)
                .setMessage(R.string.dialog_delete_msg)
                .setPositiveButton(R.string.common_yes) { _, _ -> viewModel.deleteLogEntry(idx) }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
        binding.logList.layoutManager = LinearLayoutManager(this)
        binding.logList.adapter       = logAdapter
    }

    private fun setupBottleView() {
        binding.bottleView.setOnLevelChanged { newFrac ->
            viewModel.setBottleLevel(newFrac)
        }
        // Drink logs the drop from the current level down to the marker as water. Example: 750 ml
        // bottle, level 0.8, marker 0.5 gives round(0.3 × 750) = 225 ml. A diff under 5 ml is
        // rejected, and that includes a marker above the level, which gives a negative diff.
        binding.btnBottleDrink.setOnClickListener {
            val s   = viewModel.state.value ?: return@setOnClickListener
            val bVol = s.bottleVolMl
            val cur  = s.bottleLevelFrac
            val mLvl = binding.bottleView.markerFrac
            val diff = ((cur - mLvl) * bVol).roundToInt()
            if (diff < 5) { showToast(getString(R.string.toast_lower_level)); return@setOnClickListener }
            viewModel.setBottleLevel(mLvl)
            viewModel.addDrink(diff, "water")
        }
        // Fill needs the marker at least 5 ml above the level. It logs nothing, and the toast
        // shows the new content mLvl × bVol.
        binding.btnBottleFill.setOnClickListener {
            val s   = viewModel.state.value ?: return@setOnClickListener
            val bVol = s.bottleVolMl
            val cur  = s.bottleLevelFrac
            val mLvl = binding.bottleView.markerFrac
            val diff = ((mLvl - cur) * bVol).roundToInt()
            if (diff < 5) { showToast(getString(R.string.toast_higher_level)); return@setOnClickListener }
            viewModel.setBottleLevel(mLvl)
            showToast(getString(R.string.toast_filled, (mLvl * bVol).roundToInt()))
        }
        // Pour uses the same arithmetic as Drink, but the amount is discarded rather than logged.
        binding.btnBottlePour.setOnClickListener {
            val s   = viewModel.state.value ?: return@setOnClickListener
            val bVol = s.bottleVolMl
            val cur  = s.bottleLevelFrac
            val mLvl = binding.bottleView.markerFrac
            val diff = ((cur - mLvl) * bVol).roundToInt()
            if (diff < 5) { showToast(getString(R.string.toast_lower_level)); return@setOnClickListener }
            viewModel.setBottleLevel(mLvl)
            showToast(getString(R.string.toast_poured, diff))
        }
        binding.bottleVolInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) applyBottleVol()
        }
        // Returning true consumes the editor action after applying the value.
        binding.bottleVolInput.setOnEditorActionListener { _, _, _ ->
            applyBottleVol(); true
        }
    }

    private fun applyBottleVol() {
        // Non-numeric or empty input falls back to 750. Numbers are clamped, so 5000 becomes 3000
        // and 50 becomes 100. The field is rewritten to show the value actually stored.
        val v = binding.bottleVolInput.text.toString().toIntOrNull()?.coerceIn(100, 3000) ?: 750
        binding.bottleVolInput.setText(v.toString())
        viewModel.setBottleVol(v)
    }

    private fun setupManualInput() {
        binding.btnManualAdd.setOnClickListener {
            val ml = binding.manualMlInput.text.toString().toIntOrNull()
            // Accepts 1–5000 ml. Non-numeric text gives null and is rejected the same way as zero.
            if (ml == null || ml < 1) { showToast(getString(R.string.toast_enter_amount)); return@setOnClickListener }
            if (ml > 5000) { showToast(getString(R.string.toast_amount_too_large)); return@setOnClickListener }
            // The tag is set by updateTypeChips. "water" is used only if no tag has been stored
            // yet.
            val typeId = binding.typeChipGroup.tag as? String ?: "water"
            viewModel.addDrink(ml, typeId)
            // The input is cleared only after a successful add, so rejected text stays for
            // correction.
            binding.manualMlInput.text?.clear()
        }
    }

    private fun openQuickEditDialog() {
        // The dialog gets snapshots of the current lists, which are empty if their LiveData has
        // not loaded.
        QuickButtonEditDialog(
            context        = this,
            buttons        = viewModel.quickButtons.value ?: emptyList(),
            types          = viewModel.drinkTypes.value  ?: emptyList(),
            onSave         = { newButtons -> viewModel.saveQuickButtons(newButtons) }
        ).show()
    }

    // ── Observers ──────────────────────────────────────────────────────────────
    private fun observeViewModel() {
        // Each state emission redraws the main UI, the bottle and its inputs, then rebuilds the
        // type chips.
        viewModel.state.observe(this) { s ->
            updateMainUI(s)
            binding.bottleView.setLevel(s.bottleLevelFrac)
            binding.bottleView.setVolume(s.bottleVolMl)

            // Sync bottle inputs
            binding.bottleVolInput.setText(s.bottleVolMl.toString())
            // Example: level 0.4 of 750 ml shows "300 ml" and "40%".
            val ml = (s.bottleLevelFrac * s.bottleVolMl).roundToInt()
            binding.bottleLevelMlText.text  = "${ml} ml"
            binding.bottleLevelPctText.text = "${(s.bottleLevelFrac * 100).roundToInt()}%"

            updateTypeChips(viewModel.drinkTypes.value ?: emptyList())
        }

        viewModel.drinkTypes.observe(this) { types ->
            updateTypeChips(types)
        }

        viewModel.quickButtons.observe(this) { buttons ->
            quickAdapter.submitList(buttons, viewModel.drinkTypes.value ?: emptyList())
        }

        viewModel.history.observe(this) { hist ->
            val s = viewModel.state.value ?: return@observe
            binding.historyView.setData(hist, s.goalDay, viewModel.getStreakCount())
        }

        viewModel.weatherTemp.observe(this) { temp ->
            if (temp != null) {
                // The extra amount only feeds the badge text. Example: 32 °C gives "+500 ml", and
                // below 20 °C no suffix is shown.
                val extra = when {
                    temp >= 35 -> 700; temp >= 30 -> 500
                    temp >= 25 -> 300; temp >= 20 -> 100; else -> 0
                }
                binding.weatherBadge.visibility = View.VISIBLE
                binding.weatherBadge.text = "🌡️ ${temp}°C" +
                    if (extra > 0) " → +${extra} ml" else ""
            } else {
                binding.weatherBadge.visibility = View.GONE
            }
        }

        // Empty messages are ignored.
        viewModel.toast.observe(this) { msg ->
            if (msg.isNotEmpty()) showToast(msg)
        }
    }

    // ── UI updates ─────────────────────────────────────────────────────────────
    private fun updateMainUI(s: AppState) {
        val goal = viewModel.effectiveGoal()
        // The fraction is clamped, so intake above the goal shows 100% and a full bar.
        val pct  = (s.totalMl.toFloat() / goal).coerceIn(0f, 1f)

        binding.waterProgressBar.progress = (pct * 100).toInt()
        binding.waterAmountText.text      = "${s.totalMl} ml"
        binding.progressPctText.text      = "${(100 * pct).roundToInt()}%"
        binding.goalLabelText.text        = getString(R.string.label_of_ml, goal)
        binding.barSubRight.text          = getString(R.string.label_daily_goal_info, goal)

        // 4-h window
        val w4   = viewModel.get4hMl()
        // The four-hour target is four sixteenths, a quarter, of the goal. Example: goal 2000
        // gives 500 ml.
        val w4g  = (goal.toFloat() / 16 * 4).roundToInt()
        binding.window4hText.text  = "${w4} ml"
        binding.windowGoalText.text = "${w4g} ml"

        // Mood
        val windowPct = w4.toFloat() / w4g
        binding.sheepView.setMood(
            when {
                windowPct < 0.35f -> SheepMood.THIRSTY
                windowPct < 0.75f -> SheepMood.OK
                else              -> SheepMood.HAPPY
            }
        )

        binding.motivationQuote.text = viewModel.getDailyQuote()

        // Log + analytics
        logAdapter.submitList(s.log.take(20), viewModel.drinkTypes.value ?: emptyList())
        binding.heatmapView.setLog(s.log)
        binding.pieChartView.setLog(s.log, viewModel.drinkTypes.value ?: emptyList())
        binding.pieLegendView.setLog(s.log, viewModel.drinkTypes.value ?: emptyList())
        // An empty log shows the placeholder and hides both chart and legend.
        binding.pieEmpty.visibility        = if (s.log.isEmpty()) View.VISIBLE else View.GONE
        binding.pieChartView.visibility    = if (s.log.isEmpty()) View.GONE else View.VISIBLE
        binding.pieLegendView.visibility   = if (s.log.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Removes and recreates every chip on each call. The selection is the tag if one is stored,
     * else the first type's id, else "water".
     */
    private fun updateTypeChips(types: List<DrinkType>) {
        val cg = binding.typeChipGroup
        cg.removeAllViews()
        val sel = cg.tag as? String ?: types.firstOrNull()?.id ?: "water"
        types.forEach { t ->
            val chip = Chip(this).apply {
                text        = "${t.emoji} ${t.name}"
                isCheckable = true
                isChecked   = t.id == sel
                // The selected chip gets its type colour at alpha 40 of 255, and the others stay
                // white.
                chipBackgroundColor = android.content.res.ColorStateList.valueOf(
                    if (t.id == sel) {
                        val c = android.graphics.Color.parseColor(t.color)
                        android.graphics.Color.argb(40,
                            android.graphics.Color.red(c),
                            android.graphics.Color.green(c),
                            android.graphics.Color.blue(c))
                    } else android.graphics.Color.WHITE
                )
                // A click stores the id and rebuilds all chips, so checked states and backgrounds
                // update together.
                setOnClickListener {
                    cg.tag = t.id
                    updateTypeChips(types)
                }
            }
            cg.addView(chip)
        }
        // Stores the default after the first build, so manual entry uses the same type the chips
        // show as selected.
        if (cg.tag == null) cg.tag = sel
    }

    // ── Weather ────────────────────────────────────────────────────────────────
    private fun requestLocationAndFetch() {
        // With permission already granted it fetches directly. Otherwise the launcher's callback
        // either fetches or shows the denial toast.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fetchWeatherWithLocation()
        } else {
            locationPermLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Permission is checked inline before each location read.
     */
    @android.annotation.SuppressLint("MissingPermission")
    private fun fetchWeatherWithLocation() {
        try {
            val lm  = getSystemService(LOCATION_SERVICE) as LocationManager
            val loc = if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // The network provider is tried first, then GPS. Both can return null, which leads
                // to the unavailable toast.
                lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    ?: lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } else null

            if (loc != null) viewModel.fetchWeather(loc.latitude, loc.longitude)
            else showToast(getString(R.string.toast_location_unavailable))
        } catch (e: Exception) {
            showToast(getString(R.string.toast_location_error, e.message ?: ""))
        }
    }

    private fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
