/*
 * Keeps the app's day state, a per-day intake history, drink types and quick buttons as Gson JSON
 * strings in one private SharedPreferences file. loadState rolls over to a new day when the stored
 * date is not today: it first writes the old day's total into history, then returns a fresh state
 * that keeps the settings. saveState records the current total in history before writing the
 * state. History keeps at most 30 dates, dropping the oldest by parsed date.
 */
package de.evtara.app.data

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.evtara.app.R
import de.evtara.app.model.AppState
import de.evtara.app.model.DrinkType
import de.evtara.app.model.QuickButton

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EvtaraDataStore(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("evtara_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Dates are stored as dd.MM.yyyy strings, which do not sort by time as text, so saveHistory
     * parses them before ordering.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    fun todayStr(): String = dateFormat.format(Date())

    fun loadState(): AppState {
        val json = prefs.getString("evtara_v5", null)
        if (json != null) {
            try {
                val state = gson.fromJson(json, AppState::class.java)
                // A state saved on an earlier day differs from todayStr, so its totalMl is
                // archived under its own date before the reset.
                if (state.date != todayStr()) {
                    saveHistory(state.date, state.totalMl)
                    // Fields left out here, including totalMl, log and languageCode, fall back to
                    // their defaults.
                    return AppState(
                        date = todayStr(),
                        intervalMinutes = state.intervalMinutes,
                        bottleVolMl = state.bottleVolMl,
                        bottleLevelFrac = state.bottleLevelFrac,
                        goalDay = state.goalDay,
                        weatherOn = state.weatherOn,
                        reminderOn = state.reminderOn
                    )
                }
                return state
            } catch (e: Exception) {
                // Return default if parse fails
            }
        }
        // Reached when nothing is stored or the JSON fails to parse: settings are defaults too.
        return AppState(date = todayStr())
    }

    fun saveState(state: AppState) {
        // Overwrites today's history entry on every save, so history holds the latest running
        // total even before the day rolls over.
        saveHistory(state.date, state.totalMl)
        prefs.edit().putString("evtara_v5", gson.toJson(state)).apply()
    }

    fun loadHistory(): Map<String, Int> {
        val json = prefs.getString("evtara_history", null)
        if (json != null) {
            try {
                val type = object : TypeToken<Map<String, Int>>() {}.type
                // Gson returns null for JSON that is just null, hence the fallback.
                return gson.fromJson(json, type) ?: emptyMap()
            } catch (e: Exception) { }
        }
        return emptyMap()
    }

    fun saveHistory(date: String, ml: Int) {
        val history = loadHistory().toMutableMap()
        history[date] = ml
        // Example: with 32 dates stored, the two oldest by parsed date are removed, leaving 30.
        if (history.size > 30) {
            val oldestDates = history.keys.sortedWith { a, b ->
                try {
                    dateFormat.parse(a)!!.compareTo(dateFormat.parse(b)!!)
                } catch (e: Exception) {
                    0 // Unparseable dates compare as equal
                }
            }.take(history.size - 30)
            for (oldDate in oldestDates) {
                history.remove(oldDate)
            }
        }
        prefs.edit().putString("evtara_history", gson.toJson(history)).apply()
    }

    fun loadDrinkTypes(): List<DrinkType> {
        val json = prefs.getString("evtara_types", null)
        if (json != null) {
            try {
                val type = object : TypeToken<List<DrinkType>>() {}.type
                // A stored list, even an empty one, fully replaces the defaults.
                return gson.fromJson(json, type) ?: getDrinkTypeDefaults()
            } catch (e: Exception) { }
        }
        return getDrinkTypeDefaults()
    }

    /**
     * Names come from string resources at call time, so they follow the current locale until a
     * list is saved.
     */
    private fun getDrinkTypeDefaults(): List<DrinkType> {
        return listOf(
            DrinkType("water", context.getString(R.string.type_water), "💧", "#2196f3"),
            DrinkType("juice", context.getString(R.string.type_juice), "🧃", "#ff9800"),
            DrinkType("soda", context.getString(R.string.type_soda), "🥤", "#e91e63"),
            DrinkType("coffee", context.getString(R.string.type_coffee), "☕", "#795548"),
            DrinkType("tea", context.getString(R.string.type_tea), "🍵", "#4caf50"),
            DrinkType("other", context.getString(R.string.type_other), "🫙", "#9e9e9e")
        )
    }

    fun saveDrinkTypes(types: List<DrinkType>) {
        prefs.edit().putString("evtara_types", gson.toJson(types)).apply()
    }

    fun loadQuickButtons(): List<QuickButton> {
        val json = prefs.getString("evtara_quick", null)
        if (json != null) {
            try {
                val type = object : TypeToken<List<QuickButton>>() {}.type
                // As with drink types, a saved list replaces all defaults; only absent, null or
                // unparseable data yields them.
                return gson.fromJson(json, type) ?: getQuickButtonDefaults()
            } catch (e: Exception) { }
        }
        return getQuickButtonDefaults()
    }

    private fun getQuickButtonDefaults(): List<QuickButton> {
        return listOf(
            QuickButton("☕", 100, context.getString(R.string.quick_espresso), "coffee"),
            QuickButton("🥛", 200, context.getString(R.string.quick_glass), "water"),
            QuickButton("🧃", 300, context.getString(R.string.quick_juice), "juice"),
            QuickButton("🍵", 350, context.getString(R.string.quick_tea), "tea"),
            QuickButton("🥤", 500, context.getString(R.string.quick_soda), "soda"),
            QuickButton("💧", 750, context.getString(R.string.quick_bottle), "water")
        )
    }

    fun saveQuickButtons(buttons: List<QuickButton>) {
        prefs.edit().putString("evtara_quick", gson.toJson(buttons)).apply()
    }
}
