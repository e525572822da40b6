/*
 * Checks the weather feature end to end against the local forecast server from
 * stubs/OpenMeteoStub.java, which answers 40 - |latitude| / 2 °C. The companion starts that server
 * once for the whole class. setUp points the app at it through the evtara.weather.url property
 * before every test, so one test can redirect the property without affecting the next. Each test
 * picks a temperature by setting the shadow LocationManager's last known location to a latitude.
 * It then polls with awaitMain until the asynchronous answer shows up, and only then asserts on
 * the badge and the goal.
 */
package de.evtara.app.ui

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import de.evtara.app.R
import de.evtara.app.Screens
import de.evtara.app.data.EvtaraDataStore
import de.evtara.app.forgetEarlierApplication
import de.evtara.app.latestToast
import de.evtara.app.model.AppState
import de.evtara.app.settle
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket

/** Weather through the Open-Meteo stand-in of stubs/, started on this machine. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    companion object {
        private lateinit var stub: Process
        private lateinit var stubUrl: String

        @BeforeClass @JvmStatic
        fun startStub() {
            val java = File(System.getProperty("java.home"), "bin/java").path
            // The port argument 0 lets the server bind any free port.
            stub = ProcessBuilder(java, "stubs/OpenMeteoStub.java", "0").start()
            // The server prints its base address only after start(), so once this blocking read
            // returns the server is already listening.
            stubUrl = stub.inputStream.bufferedReader().readLine()
        }

        @AfterClass @JvmStatic
        fun stopStub() {
            stub.destroy()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        forgetEarlierApplication()
        // Set again before every test because failedFetchAndMissingLocationSaySo replaces the
        // property with an unreachable address.
        System.setProperty("evtara.weather.url", stubUrl)
        // Robolectric's shadow application withholds a permission until it is granted like this.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The stand-in answers 40 - |latitude| / 2 °C. */
    private fun locateAt(latitude: Double) {
        // The server only requires longitude to parse as a number, so latitude alone sets the
        // temperature.
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { this.latitude = latitude; longitude = 13.4 }
        shadowOf(app.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)
    }

    private fun weatherOn() = EvtaraDataStore(app).let { it.saveState(AppState(it.todayStr(), weatherOn = true)) }

    /** The fetch runs on another thread; its answer lands on the main looper. */
    private fun awaitMain(done: () -> Boolean) {
        // Makes up to 200 tries 25 ms apart, about 5 s in all; on timeout it returns without
        // failing, and the assertion that follows reports the failure.
        repeat(200) {
            settle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun weatherAtStartRaisesTheGoal() {
        weatherOn()
        locateAt(20.0)
        val home = Screens().home()
        awaitMain { home.weatherBadge.visibility == View.VISIBLE }
        // Latitude 20 gives 40 - 20 / 2 = 30 °C, which adds 500 ml to the 2000 ml base goal.
        assertEquals("🌡️ 30°C → +500 ml", home.weatherBadge.text.toString())
        home.manualMlInput.setText("100")
        home.btnManualAdd.performClick()
        // The label is checked after a manual drink is added, so the raised goal of 2500 must
        // survive that refresh.
        assertEquals(app.getString(R.string.label_of_ml, 2500), home.goalLabelText.text.toString())
    }

    @Test
    fun failedFetchAndMissingLocationSaySo() {
        weatherOn()
        locateAt(20.0)
        // use closes the socket straight away, which leaves a free port with no listener, so the
        // fetch fails.
        System.setProperty("evtara.weather.url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        Screens()
        awaitMain { latestToast() != null }
        assertEquals(app.getString(R.string.toast_weather_error), latestToast())

        shadowOf(app.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null)
        // Not awaited: with no last known location, the toast must already be shown when Screens()
        // returns.
        Screens()
        assertEquals(app.getString(R.string.toast_location_unavailable), latestToast())
    }

    @Test
    fun extraMlByTemperatureBand() {
        val main = Screens()
        val viewModel = main.main.get().viewModel
        // latitude → °C (truncated) → extra ml
        for ((latitude, celsius, extra) in listOf(Triple(60.0, 10, 0), Triple(40.0, 20, 100),
                Triple(30.2, 24, 100), Triple(30.0, 25, 300), Triple(20.0, 30, 500), Triple(10.0, 35, 700))) {
            // Cleared first so that the wait below ends on this latitude's answer rather than on
            // the previous one.
            viewModel.weatherTemp.value = null
            viewModel.fetchWeather(latitude, 13.4)
            awaitMain { viewModel.weatherTemp.value != null }
            // At latitude 30.2 the server sends 24.9 °C, which is shown as 24 and stays in the
            // +100 band; 30.0 gives exactly 25 °C and +300, so the band changes at 25 °C.
            assertEquals(2000 + extra, viewModel.weatherGoal.value)
            assertEquals("🌡️ ${celsius}°C" + if (extra > 0) " → +$extra ml" else "",
                         main.home().weatherBadge.text.toString())
        }
    }

    @Test
    fun weatherSwitchInSettingsFetchesAndClears() {
        locateAt(20.0)
        val screens = Screens()
        screens.openSettings().weatherToggle.isChecked = true
        assertEquals(true, EvtaraDataStore(app).loadState().weatherOn)
        var home = screens.backToMain()
        awaitMain { home.weatherBadge.visibility == View.VISIBLE }
        assertEquals("🌡️ 30°C → +500 ml", home.weatherBadge.text.toString())
        // effectiveGoal includes the weather extra: 2000 + 500.
        assertEquals(2500, screens.main.get().viewModel.effectiveGoal())

        screens.openSettings().weatherToggle.isChecked = false
        home = screens.backToMain()
        // Switching weather off hides the badge and drops the extra without waiting for any fetch.
        assertEquals(View.GONE, home.weatherBadge.visibility)
        assertEquals(2000, screens.main.get().viewModel.effectiveGoal())
        assertEquals(app.getString(R.string.label_of_ml, 2000), home.goalLabelText.text.toString())
    }
}
