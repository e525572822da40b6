/*
 * Checks that stored data carries over into a freshly built MainActivity. Each test writes Gson
 * JSON straight into the preferences the app reads, starts the screen, and checks the result in
 * the views and through EvtaraDataStore. forgetEarlierApplication runs before each test so the
 * view model reads this test's store.
 */
package de.evtara.app.data

import com.google.gson.Gson
import de.evtara.app.R
import de.evtara.app.contentRoot
import de.evtara.app.databinding.ActivityMainBinding
import de.evtara.app.forgetEarlierApplication
import de.evtara.app.model.AppState
import de.evtara.app.model.DrinkEntry
import de.evtara.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class KeepingDataTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * "evtara_v5" in this file holds the state and "evtara_history" holds the daily totals.
     */
    private val prefs = app.getSharedPreferences("evtara_prefs", 0)

    @Before
    fun forget() = forgetEarlierApplication()

    private fun startMain() =
        ActivityMainBinding.bind(Robolectric.buildActivity(MainActivity::class.java).setup().get().contentRoot())

    private fun daysAgo(n: Int): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -n)
        // Uses the dd.MM.yyyy key format of the history map, so these keys match the ones the
        // store writes.
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(cal.time)
    }

    @Test
    fun anEarlierDayStartsOverKeepingTheSettings() {
        // A state saved with yesterday's date: on start, the day total and log reset, while
        // interval, goal and reminder flag carry over, and yesterday's 1500 ml moves into the
        // history.
        val yesterday = AppState(daysAgo(1), totalMl = 1500, log = listOf(DrinkEntry(1500)),
                                 intervalMinutes = 90, goalDay = 2500, reminderOn = true)
        prefs.edit().putString("evtara_v5", Gson().toJson(yesterday)).commit()

        val home = startMain()
        assertEquals("0 ml", home.waterAmountText.text.toString())
        assertEquals(0, home.logList.adapter!!.itemCount)
        assertEquals(app.getString(R.string.label_of_ml, 2500), home.goalLabelText.text.toString())
        val store = EvtaraDataStore(app)
        assertEquals(1500, store.loadHistory()[daysAgo(1)])
        assertEquals(90, store.loadState().intervalMinutes)
        assertEquals(true, store.loadState().reminderOn)
    }

    @Test
    fun aDrinkIsKeptWhenTheScreenIsBuiltAnew() {
        val home = startMain()
        home.manualMlInput.setText("330")
        home.btnManualAdd.performClick()
        // A second activity built on the same store shows the drink, so the add was saved right
        // away.
        assertEquals("330 ml", startMain().waterAmountText.text.toString())
    }

    @Test
    fun historyKeepsThirtyDaysDroppingTheOldest() {
        // Days 1 to 30 back hold 1001 to 1030, so each value shows its day's age.
        val history = (1..30).associate { daysAgo(it) to 1000 + it }
        prefs.edit().putString("evtara_history", Gson().toJson(history)).commit()

        val home = startMain()
        home.manualMlInput.setText("200")
        home.btnManualAdd.performClick()
        val kept = EvtaraDataStore(app).loadHistory()
        // Adding today makes 31 days. 30 remain: day 30, holding 1030, is dropped, and day 29
        // keeps 1029.
        assertEquals(30, kept.size)
        assertEquals(200, kept[daysAgo(0)])
        assertEquals(1029, kept[daysAgo(29)])
        assertEquals(null, kept[daysAgo(30)])
    }
}
