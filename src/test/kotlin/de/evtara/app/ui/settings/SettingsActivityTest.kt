/*
 * Drives the settings screen through the Screens helper under Robolectric and checks that each
 * change reaches the stored state and the main screen. The tests cover clamping of the daily goal,
 * and scheduling of the reminder alarm together with the notification that alarm posts. They also
 * cover switching the app language, which is checked on a newly built MainActivity, and the drink
 * type dialog, whose deletions wait for a confirmation. Before each test, forget calls
 * forgetEarlierApplication().
 */
package de.evtara.app.ui.settings

import android.app.AlarmManager
import android.app.NotificationManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.evtara.app.R
import de.evtara.app.confirmDialog
import de.evtara.app.contentRoot
import de.evtara.app.data.EvtaraDataStore
import de.evtara.app.databinding.ActivityMainBinding
import de.evtara.app.databinding.ItemTypeEditBinding
import de.evtara.app.enter
import de.evtara.app.forgetEarlierApplication
import de.evtara.app.latestToast
import de.evtara.app.model.DrinkType
import de.evtara.app.Screens
import de.evtara.app.settle
import de.evtara.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forget() = forgetEarlierApplication()

    @Test
    fun goalIsClampedAndReachesTheMainScreen() {
        val screens = Screens()
        val goal = screens.openSettings().goalInput
        // Entries are clamped into the range 500 to 6000, and anything that is not a number falls
        // back to 2000, as the next three checks show.
        goal.enter("9000")
        assertEquals("6000", goal.text.toString())
        goal.enter("100")
        assertEquals("500", goal.text.toString())
        goal.enter("abc")
        assertEquals("2000", goal.text.toString())
        goal.enter("3000")
        // 3000 lies inside the range, so it is kept as typed and confirmed by a toast.
        assertEquals(app.getString(R.string.toast_goal_set, 3000), latestToast())

        val home = screens.backToMain()
        assertEquals(app.getString(R.string.label_of_ml, 3000), home.goalLabelText.text.toString())
        home.manualMlInput.setText("250")
        home.btnManualAdd.performClick()
        // Logging 250 ml must leave the goal label at 3000, because intake does not change the
        // goal.
        assertEquals(app.getString(R.string.label_of_ml, 3000), home.goalLabelText.text.toString())
        // The goal is also persisted, as goalDay.
        assertEquals(3000, EvtaraDataStore(app).loadState().goalDay)
    }

    @Test
    fun remindersAreScheduledRescheduledPostedAndCancelled() {
        val b = Screens().openSettings()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        b.reminderToggle.isChecked = true
        settle()
        // With reminders on, exactly one repeating alarm exists, at the default 60 minutes: 60 ×
        // 60 000 = 3 600 000 ms.
        assertEquals(60 * 60_000L, alarms.scheduledAlarms.single().interval)
        assertEquals(app.getString(R.string.reminder_active_note, 60), b.reminderNote.text.toString())

        // Index 3 of the spinner selects 90 minutes, as the checks below assert.
        b.intervalSpinner.setSelection(3)
        settle()
        // single() again proves that the new interval replaced the old alarm instead of adding a
        // second one.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(90 * 60_000L, alarm.interval)
        assertEquals(90, EvtaraDataStore(app).loadState().intervalMinutes)

        // Sending the alarm's PendingIntent by hand does what AlarmManager would do at the due
        // time, and it must post exactly one notification.
        alarm.operation!!.send()
        settle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(R.drawable.ic_water_drop, notifications.single().smallIcon.resId)
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity::class.java.name,
            shadowOf(notifications.single().contentIntent).savedIntent.component!!.className)

        b.reminderToggle.isChecked = false
        settle()
        // Turning reminders off cancels the alarm, and the note switches to the off text.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(app.getString(R.string.reminder_off_note), b.reminderNote.text.toString())
    }

    @Test
    @Config(qualifiers = "de")
    fun chosenLanguageIsAppliedAndKept() {
        val screens = Screens()
        // The "de" qualifier starts the app in German, so the label reads "von".
        assertEquals("von 2000 ml", screens.home().goalLabelText.text.toString())
        screens.openSettings().languageSpinner.setSelection(2)   // English
        settle()
        // The choice goes into AppCompat's application locales and is also stored as languageCode.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("en", EvtaraDataStore(app).loadState().languageCode)

        // Android applies the app's locales to its configuration; Robolectric only keeps them.
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // A new activity is built so that it reads the locale from the updated configuration.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("of 2000 ml", ActivityMainBinding.bind(again.contentRoot()).goalLabelText.text.toString())
    }

    @Test
    fun drinkTypeDialogAddsDeletesAndSaves() {
        // Only one type is stored, so the first delete below must be refused.
        EvtaraDataStore(app).saveDrinkTypes(listOf(DrinkType("water", "Wasser", "💧", "#2196f3")))
        val screens = Screens()
        screens.openSettings().btnManageDrinkTypes.performClick()
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rows = dialog.findViewById<LinearLayout>(R.id.typeContainer)!!
        // Binds each child of typeContainer to the item layout to reach its name text and delete
        // button.
        fun row(i: Int) = ItemTypeEditBinding.bind(rows.getChildAt(i))

        row(0).btnDel.performClick()
        assertEquals("Mindestens ein Typ muss bleiben!", latestToast())
        val add = dialog.findViewById<android.view.View>(R.id.btnAddType)!!
        add.performClick()
        // Adding a type with an empty name is refused; once a name is set, the new type gets the 🫙
        // icon and is listed after the existing one.
        assertEquals("Bitte einen Namen eingeben!", latestToast())
        dialog.findViewById<EditText>(R.id.newTypeName)!!.setText("Milch")
        add.performClick()
        assertEquals(listOf("💧 Wasser", "🫙 Milch"), (0 until rows.childCount).map { row(it).typeName.text.toString() })

        row(0).btnDel.performClick()
        assertEquals(2, rows.childCount)   // nothing goes before the confirmation
        confirmDialog()
        assertEquals(listOf("🫙 Milch"), (0 until rows.childCount).map { row(it).typeName.text.toString() })
        // After saving, the main screen's type chips show only the remaining type.
        dialog.findViewById<android.view.View>(R.id.btnSaveTypes)!!.performClick()

        val chips = screens.backToMain().typeChipGroup
        assertEquals(1, chips.childCount)
        assertEquals("🫙 Milch", (chips.getChildAt(0) as com.google.android.material.chip.Chip).text.toString())
    }
}
