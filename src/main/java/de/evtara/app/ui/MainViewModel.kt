/*
 * Holds the day's drinking state for the UI, exposes it through LiveData and writes every change
 * back to EvtaraDataStore. Each action copies the current AppState and passes it to updateState,
 * which saves it, copies the total into the date-keyed history map and publishes both. Until
 * loadAll (run from init) has set state, actions silently do nothing. Weather fetching runs on the
 * IO dispatcher and only feeds weatherTemp and weatherGoal, which effectiveGoal prefers over the
 * stored goal.
 */
package de.evtara.app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.evtara.app.R
import de.evtara.app.data.EvtaraDataStore
import de.evtara.app.model.AppState
import de.evtara.app.model.DrinkEntry
import de.evtara.app.model.DrinkType
import de.evtara.app.model.QuickButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(app: Application) : AndroidViewModel(app) {

    private val store = EvtaraDataStore(app)

    // ── LiveData ──────────────────────────────────────────────────────────────

    val state         = MutableLiveData<AppState>()
    val history       = MutableLiveData<Map<String, Int>>()
    val drinkTypes    = MutableLiveData<List<DrinkType>>()
    val quickButtons  = MutableLiveData<List<QuickButton>>()
    val weatherTemp   = MutableLiveData<Int?>()
    val weatherGoal   = MutableLiveData<Int?>()
    val toast         = MutableLiveData<String>()

    // ── Internal mutable history map (date -> ml) ─────────────────────────────

    private var _history = mutableMapOf<String, Int>()

    // ── Init ──────────────────────────────────────────────────────────────────

    init {
        loadAll()
    }

    fun loadAll() {
        val s = store.loadState()
        // With weather off, earlier weather overrides are cleared, so effectiveGoal falls back to
        // the stored goal.
        if (!s.weatherOn) { weatherGoal.value = null; weatherTemp.value = null }
        state.value = s
        // The stored history is replaced first, then today's entry is overwritten with the loaded
        // total so both agree.
        _history = store.loadHistory().toMutableMap()
        // Always refresh today's entry
        _history[store.todayStr()] = s.totalMl
        history.value = _history.toMap()
        drinkTypes.value   = store.loadDrinkTypes()
        quickButtons.value = store.loadQuickButtons()
    }

    // ── Actions ───────────────────────────────────────────────────────────────

    fun addDrink(ml: Int, typeId: String) {
        // Zero or negative amounts are ignored, so they can never lower the total.
        if (ml <= 0) return
        val current = state.value ?: return
        val entry = DrinkEntry(ml, System.currentTimeMillis(), typeId)
        // New entries are prepended, so the log is newest-first and index 0 is the latest drink.
        val newLog = listOf(entry) + current.log
        val newState = current.copy(totalMl = current.totalMl + ml, log = newLog)
        updateState(newState)
    }

    fun deleteLogEntry(index: Int) {
        val current = state.value ?: return
        // An out-of-range index is ignored; indices count from the newest entry.
        val entry = current.log.getOrNull(index) ?: return
        val newLog = current.log.toMutableList().also { it.removeAt(index) }
        // Clamped at zero: a total of 150 minus a 200 ml entry gives 0, not -50.
        val newTotal = maxOf(0, current.totalMl - entry.ml)
        val newState = current.copy(totalMl = newTotal, log = newLog)
        updateState(newState)
        toast.value = getApplication<Application>().getString(R.string.toast_entry_deleted, entry.ml)
    }

    fun resetDay() {
        val current = state.value ?: return
        // Through updateState this also sets today's history entry to 0.
        val newState = current.copy(totalMl = 0, log = emptyList(), bottleLevelFrac = 0.75f)
        updateState(newState)
    }

    fun setGoal(ml: Int) {
        val current = state.value ?: return
        updateState(current.copy(goalDay = ml))
        toast.value = getApplication<Application>().getString(R.string.toast_goal_set, ml)
    }

    fun setBottleVol(ml: Int) {
        val current = state.value ?: return
        updateState(current.copy(bottleVolMl = ml))
    }

    fun setBottleLevel(frac: Float) {
        val current = state.value ?: return
        updateState(current.copy(bottleLevelFrac = frac))
    }

    fun setInterval(minutes: Int) {
        val current = state.value ?: return
        updateState(current.copy(intervalMinutes = minutes))
    }

    fun setWeatherOn(on: Boolean) {
        val current = state.value ?: return
        // Returns early when the value is unchanged, so nothing is saved or re-emitted.
        if (current.weatherOn == on) return
        updateState(current.copy(weatherOn = on))
        if (!on) {
            // Clear weather overrides when toggled off
            weatherGoal.value = null
            weatherTemp.value = null
        }
    }

    /**
     * Toggle reminders.
     */
    fun setReminderOn(on: Boolean) {
        val current = state.value ?: return
        if (current.reminderOn == on) return
        updateState(current.copy(reminderOn = on))
    }

    /**
     * Persist the language choice.
     */
    fun setLanguage(code: String) {
        val current = state.value ?: return
        if (current.languageCode == code) return
        updateState(current.copy(languageCode = code))
    }

    // ── Weather ───────────────────────────────────────────────────────────────

    /**
     * Fetch current temperature from Open-Meteo and adjust the goal.
     */
    fun fetchWeather(lat: Double, lon: Double) {
        viewModelScope.launch {
            try {
                val temp = withContext(Dispatchers.IO) {
                    // The base URL can be replaced through the evtara.weather.url system property;
                    // format applies only to the query part, and Locale.US keeps a dot as the
                    // decimal separator.
                    val urlStr = System.getProperty("evtara.weather.url", "https://api.open-meteo.com") + "/v1/forecast" +
                        "?latitude=%.4f&longitude=%.4f&current=temperature_2m&forecast_days=1"
                            .format(Locale.US, lat, lon)
                    val json = java.net.URL(urlStr).readText()
                    val obj = org.json.JSONObject(json)
                    // toInt truncates toward zero, so 29.9 °C becomes 29 and gets the 25 °C step.
                    obj.getJSONObject("current").getDouble("temperature_2m").toInt()
                }
                weatherTemp.value = temp
                // weatherTemp is published even if state is not loaded yet; only the goal update
                // is skipped.
                val current = state.value ?: return@launch
                // Example: 27 °C adds 300, so a goal of 2000 ml becomes 2300; below 20 °C nothing
                // is added.
                val extra = when {
                    temp >= 35 -> 700
                    temp >= 30 -> 500
                    temp >= 25 -> 300
                    temp >= 20 -> 100
                    else       -> 0
                }
                weatherGoal.value = current.goalDay + extra
            } catch (e: Exception) {
                // Any failure, network or JSON, only raises a toast and leaves the previous
                // weather values in place.
                toast.value = getApplication<Application>().getString(R.string.toast_weather_error)
            }
        }
    }

    // ── Settings persistence ──────────────────────────────────────────────────

    fun saveDrinkTypes(types: List<DrinkType>) {
        store.saveDrinkTypes(types)
        drinkTypes.value = types
    }

    fun saveQuickButtons(buttons: List<QuickButton>) {
        store.saveQuickButtons(buttons)
        quickButtons.value = buttons
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    fun effectiveGoal(): Int = weatherGoal.value ?: state.value?.goalDay ?: 2000

    fun get4hMl(): Int {
        // The window is 4 × 3,600,000 ms. Only entries still in today's log count, so nothing from
        // before a resetDay is included.
        val cut = System.currentTimeMillis() - 4 * 3600_000L
        return state.value?.log?.filter { it.ts >= cut }?.sumOf { it.ml } ?: 0
    }

    fun getStreakCount(): Int {
        // Uses the stored goal, not the weather-adjusted one, and 2000 when state is unset.
        val goal = state.value?.goalDay ?: 2000
        var streak = 0
        val cal = Calendar.getInstance()
        // History lookups hit only when keys use this same dd.MM.yyyy pattern; a missing day
        // counts as 0.
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Walks back from today for at most 60 days and stops at the first day below the goal.
        // With a goal of 2000 and 2100 today, 2500 yesterday and 1500 the day before, it returns
        // 2. If today is under the goal, the result is 0.
        for (i in 0 until 60) {
            val key = sdf.format(cal.time)
            val ml = _history[key] ?: 0
            if (ml >= goal) { streak++; cal.add(Calendar.DAY_OF_YEAR, -1) }
            else break
        }
        return streak
    }

    /**
     * An unknown id falls back to the first default type instead of failing.
     */
    fun typeById(id: String): DrinkType =
        drinkTypes.value?.find { it.id == id } ?: DrinkType.DEFAULTS[0]

    // ── Private ───────────────────────────────────────────────────────────────

    private fun updateState(newState: AppState) {
        // Saves before publishing. History is emitted before state, so history observers run while
        // state still holds the old value.
        store.saveState(newState)
        // Update today's history entry
        _history[store.todayStr()] = newState.totalMl
        history.value = _history.toMap()
        state.value   = newState
    }

    fun getDailyQuote(): String {
        val ctx    = getApplication<Application>()
        val quotes = ctx.resources.getStringArray(R.array.quotes)
        // Avoids a modulo by zero below.
        if (quotes.isEmpty()) return ""
        val cal   = Calendar.getInstance()
        // Folds year, month and day into one number, so the chosen quote stays the same for a
        // whole calendar day and changes on the next.
        val idx   = (cal.get(Calendar.YEAR) * 10000 +
                     (cal.get(Calendar.MONTH) + 1) * 100 +
                      cal.get(Calendar.DAY_OF_MONTH)) % quotes.size
        return "„${quotes[idx]}“"
    }
}
