/*
 * Provides a settings screen for the daily goal, weather, reminders, reminder interval and app
 * language. It writes each widget change into MainViewModel and mirrors the view model's state
 * back into the widgets. Listeners are attached in setupUI before observeViewModel runs, so a
 * state emission that sets a toggle or spinner can fire those listeners again. The observer
 * therefore writes a widget only when its value differs. Reminder scheduling goes through
 * ReminderScheduler, and weather fetches first obtain coarse location permission through an
 * activity result launcher.
 */
package de.evtara.app.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import de.evtara.app.R
import de.evtara.app.databinding.ActivitySettingsBinding
import de.evtara.app.ui.MainViewModel
import de.evtara.app.util.ReminderScheduler

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private val viewModel: MainViewModel by viewModels()
    private lateinit var reminderScheduler: ReminderScheduler

    /**
     * Registered as a field initializer so registration happens before the activity starts; on
     * denial the weather toggle stays on but nothing is fetched.
     */
    private val locationPermLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> if (granted) fetchWeatherWithLocation() }

    private val notifPermLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* result not needed */ }

    /**
     * Positions must line up with the language spinner's items; the entry at index 0 is the only
     * one that selects the empty locale list rather than a language tag.
     */
    private val langCodes = listOf("", "de", "en", "es", "fr", "zh", "ja")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Must be assigned before setupUI, because the reminder and interval listeners call it as
        // soon as they fire.
        reminderScheduler = ReminderScheduler(this)
        setupUI()
        observeViewModel()
    }

    // --- Setup ----------------------------------------------------------------

    private fun setupUI() {
        // The goal is committed both when the field loses focus and on any keyboard action.
        binding.goalInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) applyGoal()
        }
        binding.goalInput.setOnEditorActionListener { _, _, _ ->
            applyGoal(); true
        }

        binding.weatherToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setWeatherOn(isChecked)
            if (isChecked) requestLocationAndFetch()
        }

        binding.reminderToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setReminderOn(isChecked)
            if (isChecked) {
                // Notification permission is a runtime permission only from API 33. The request is
                // asynchronous, and scheduling below goes ahead without waiting for the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    notifPermLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                // Falls back to 60 minutes when the view model has not yet emitted a state.
                val minutes = viewModel.state.value?.intervalMinutes ?: 60
                reminderScheduler.schedule(minutes)
                binding.reminderNote.text = getString(R.string.reminder_active_note, minutes)
            } else {
                reminderScheduler.cancel()
                binding.reminderNote.text = getString(R.string.reminder_off_note)
            }
        }

        binding.intervalSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Spinner positions map to minutes by index, for example position 3 gives 90. This
                // list must match the spinner items and the list in observeViewModel.
                val minutes = listOf(30, 45, 60, 90, 120)[pos]
                viewModel.setInterval(minutes)
                if (binding.reminderToggle.isChecked) reminderScheduler.schedule(minutes)
            }
            override fun onNothingSelected(p: AdapterView<*>?) {}
        }

        binding.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                val code = langCodes[pos]
                // Skipping an unchanged code keeps the observer's own setSelection from calling
                // setApplicationLocales again, which would recreate the activity.
                if (viewModel.state.value?.languageCode != code) {
                    viewModel.setLanguage(code)
                    val appLocales = if (code.isEmpty()) LocaleListCompat.getEmptyLocaleList()
                                     else LocaleListCompat.forLanguageTags(code)
                    AppCompatDelegate.setApplicationLocales(appLocales)
                }
            }
            override fun onNothingSelected(p: AdapterView<*>?) {}
        }

        binding.btnManageDrinkTypes.setOnClickListener {
            DrinkTypeEditDialog(
                this,
                viewModel.drinkTypes.value ?: emptyList(),
                { types -> viewModel.saveDrinkTypes(types) },
            ).show()
        }
    }

    // --- Helpers --------------------------------------------------------------

    private fun applyGoal() {
        // Out-of-range and non-numeric input are normalised, for example "8000" becomes 6000,
        // "300" becomes 500 and "abc" becomes 2000. The clamped value is written back into the
        // field.
        val v = binding.goalInput.text.toString().toIntOrNull()?.coerceIn(500, 6000) ?: 2000
        binding.goalInput.setText(v.toString())
        viewModel.setGoal(v)
    }

    private fun requestLocationAndFetch() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            fetchWeatherWithLocation()
        } else {
            locationPermLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun fetchWeatherWithLocation() {
        try {
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            // Permission is checked again here because the launcher callback also calls this
            // method. The network provider is tried before GPS, and either may return null.
            val loc: Location? =
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    @Suppress("MissingPermission")
                    lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        ?: lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else null
            // Without a cached location no fetch happens and the user gets no message.
            if (loc != null) viewModel.fetchWeather(loc.latitude, loc.longitude)
        } catch (_: Exception) { /* location unavailable — silently ignore */ }
    }

    // --- Observation ----------------------------------------------------------

    private fun observeViewModel() {
        // The goal text is replaced on every emission, including while the user is still editing
        // it.
        viewModel.state.observe(this) { state ->
            binding.goalInput.setText(state.goalDay.toString())

            // Setting the toggle only on a mismatch stops its listener from rescheduling reminders
            // or re-requesting permissions on every emission.
            if (binding.weatherToggle.isChecked != state.weatherOn)
                binding.weatherToggle.isChecked = state.weatherOn

            if (binding.reminderToggle.isChecked != state.reminderOn)
                binding.reminderToggle.isChecked = state.reminderOn

            // An interval not in the list gives -1, which leaves the spinner where it is.
            val intervalIdx = listOf(30, 45, 60, 90, 120).indexOf(state.intervalMinutes)
            if (intervalIdx >= 0 && binding.intervalSpinner.selectedItemPosition != intervalIdx)
                binding.intervalSpinner.setSelection(intervalIdx)

            // Update reminder description note
            if (state.reminderOn) {
                binding.reminderNote.text = getString(R.string.reminder_active_note, state.intervalMinutes)
            } else {
                binding.reminderNote.text = getString(R.string.reminder_off_note)
            }

            // A language code missing from langCodes gives -1 and leaves the spinner unchanged.
            val langIdx = langCodes.indexOf(state.languageCode)
            if (langIdx >= 0 && binding.languageSpinner.selectedItemPosition != langIdx)
                binding.languageSpinner.setSelection(langIdx)
        }
        // Each message the view model posts is shown as a short toast.
        viewModel.toast.observe(this) { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
    }
}
