/*
 * Drives MainActivity through its views the way a user would and checks the texts, visibility,
 * toasts and list rows that follow. Each test starts a new activity after
 * forgetEarlierApplication, and each action is followed by settle so that rows, dialogs and
 * redraws exist before the assertions. Bottle gestures are made-up MotionEvents with positions
 * given as fractions of the view height, which BottleView clamps to its body.
 */
package de.evtara.app.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import de.evtara.app.R
import de.evtara.app.confirmDialog
import de.evtara.app.contentRoot
import de.evtara.app.databinding.ActivityMainBinding
import de.evtara.app.databinding.ItemLogEntryBinding
import de.evtara.app.databinding.ItemPieLegendBinding
import de.evtara.app.databinding.ItemQuickButtonBinding
import de.evtara.app.enter
import de.evtara.app.forgetEarlierApplication
import de.evtara.app.latestToast
import de.evtara.app.row
import de.evtara.app.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity
    private lateinit var binding: ActivityMainBinding

    @Before
    fun start() {
        forgetEarlierApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        binding = ActivityMainBinding.bind(activity.contentRoot())
        settle()
    }

    private fun total() = binding.waterAmountText.text.toString()
    private fun mood() = binding.sheepView.findViewById<TextView>(R.id.moodLabel).text.toString()
    /**
     * row settles first and then looks up the holder, so position i must already be laid out.
     */
    private fun logRow(i: Int) = ItemLogEntryBinding.bind(binding.logList.row(i))

    private fun addManual(text: String) {
        binding.manualMlInput.setText(text)
        binding.btnManualAdd.performClick()
        settle()
    }

    /** A touch on the bottle from y0 to y1, as fractions of its height. */
    private fun drag(y0: Float, y1: Float) {
        // Down, move and up share one timestamp and x. The down alone decides whether the level or
        // the marker moves, because BottleView fixes that on ACTION_DOWN.
        val v = binding.bottleView
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to y0, MotionEvent.ACTION_MOVE to y1, MotionEvent.ACTION_UP to y1)) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width / 2f, y * v.height, 0))
        }
        settle()
    }

    @Test
    fun startsOnTodaysFreshState() {
        // Fresh state: goal 2000, six quick buttons, six type chips, a thirsty sheep, and the
        // empty-pie placeholder shown instead of the chart.
        assertEquals("0 ml", total())
        assertEquals(activity.getString(R.string.label_of_ml, 2000), binding.goalLabelText.text.toString())
        assertEquals("0%", binding.progressPctText.text.toString())
        assertEquals(6, binding.quickGrid.adapter!!.itemCount)
        assertEquals(6, binding.typeChipGroup.childCount)
        assertEquals(activity.getString(R.string.sheep_label_thirsty), mood())
        assertTrue(binding.motivationQuote.text.startsWith("„"))
        assertEquals(View.VISIBLE, binding.pieEmpty.visibility)
        assertEquals(View.GONE, binding.pieChartView.visibility)
    }

    @Test
    fun quickButtonLogsItsAmountAndType() {
        binding.quickGrid.row(0).performClick()   // ☕ Espresso, 100 ml, coffee
        assertEquals("100 ml", total())
        assertEquals(activity.getString(R.string.type_coffee), logRow(0).typeName.text.toString())
        assertEquals("100 ml", logRow(0).amount.text.toString())
        // The entry was just added, so it falls inside the four-hour window and shows the badge.
        assertEquals(View.VISIBLE, logRow(0).badge4h.visibility)
    }

    @Test
    fun manualAddUsesChosenChipAndChecksTheAmount() {
        // Empty input and zero ask for an amount, and 5001 is too large; none of them reaches the
        // total. As traced here, the accepted range is 1 to 5000.
        addManual("")
        assertEquals(activity.getString(R.string.toast_enter_amount), latestToast())
        addManual("0")
        assertEquals(activity.getString(R.string.toast_enter_amount), latestToast())
        addManual("5001")
        assertEquals(activity.getString(R.string.toast_amount_too_large), latestToast())
        assertEquals("0 ml", total())

        (binding.typeChipGroup.getChildAt(4) as Chip).performClick()   // 🍵 tea
        assertTrue((binding.typeChipGroup.getChildAt(4) as Chip).isChecked)
        addManual("5000")
        assertEquals("5000 ml", total())
        assertEquals(activity.getString(R.string.type_tea), logRow(0).typeName.text.toString())
        // A successful add clears the input field.
        assertEquals("", binding.manualMlInput.text.toString())
    }

    @Test
    fun deletingAnEntryAsksAndLowersTheTotal() {
        addManual("300")
        binding.quickGrid.row(1).performClick()   // 🥛 200 ml, newest first in the log
        // The log is newest first, so row 1 is the 300 ml manual entry.
        logRow(1).deleteBtn.performClick()
        // The tap only opens the dialog; the total stays 500 until the dialog is confirmed.
        assertEquals("500 ml", total())
        confirmDialog()
        assertEquals("200 ml", total())
        assertEquals(1, binding.logList.adapter!!.itemCount)
        assertEquals("200 ml", logRow(0).amount.text.toString())
        assertEquals(activity.getString(R.string.toast_entry_deleted, 300), latestToast())
    }

    @Test
    fun resetDayClearsTotalLogAndRefillsBottle() {
        addManual("400")
        // A y at the full height lies below the body, so the marker clamps to 0. The down is far
        // from the surface at 0.75, so the level stays put.
        drag(1f, 1f)   // marker to the bottom
        binding.btnBottlePour.performClick()
        assertEquals("0%", binding.bottleLevelPctText.text.toString())
        binding.btnReset.performClick()
        confirmDialog()
        assertEquals("0 ml", total())
        assertEquals(0, binding.logList.adapter!!.itemCount)
        // Reset also brings the bottle back to 75%.
        assertEquals("75%", binding.bottleLevelPctText.text.toString())
    }

    @Test
    fun bottleVolumeMarkerLevelAndButtons() {
        // The volume field clamps to 100..3000 and falls back to 750 for text that is not a
        // number. At level 0.75, a 1000 ml bottle shows 750 ml.
        binding.bottleVolInput.enter("50")
        assertEquals("100", binding.bottleVolInput.text.toString())
        binding.bottleVolInput.enter("abc")
        assertEquals("750", binding.bottleVolInput.text.toString())
        binding.bottleVolInput.enter("9999")
        assertEquals("3000", binding.bottleVolInput.text.toString())
        binding.bottleVolInput.enter("1000")
        assertEquals("750 ml", binding.bottleLevelMlText.text.toString())   // level 0.75

        drag(1f, 1f)   // marker to 0: drinking empties the bottle into the log as water
        // Drinking from 0.75 down to the marker at 0 logs 0.75 × 1000 = 750 ml as water.
        binding.btnBottleDrink.performClick()
        assertEquals("750 ml", total())
        assertEquals(activity.getString(R.string.type_water), logRow(0).typeName.text.toString())
        assertEquals("0%", binding.bottleLevelPctText.text.toString())
        // With level and marker equal, drinking needs a lower marker and filling needs a higher
        // one; each button only shows a toast.
        binding.btnBottleDrink.performClick()
        assertEquals(activity.getString(R.string.toast_lower_level), latestToast())
        binding.btnBottleFill.performClick()
        assertEquals(activity.getString(R.string.toast_higher_level), latestToast())

        // A y at 5% of the height is above the body, so the marker clamps to 1. The surface is at
        // the bottom, far from the down point.
        drag(0.05f, 0f)   // marker to the top
        binding.btnBottleFill.performClick()
        assertEquals(activity.getString(R.string.toast_filled, 1000), latestToast())
        assertEquals("100%", binding.bottleLevelPctText.text.toString())
        drag(1f, 1f)
        binding.btnBottlePour.performClick()
        assertEquals(activity.getString(R.string.toast_poured, 1000), latestToast())
        assertEquals("750 ml", total())   // pouring logs nothing
        binding.btnBottlePour.performClick()
        assertEquals(activity.getString(R.string.toast_lower_level), latestToast())

        drag(0.99f, 0f)   // the water surface, now at the bottom, dragged to the top
        // The drag ends at y 0, above the body, so the level clamps to 1.
        assertEquals("100%", binding.bottleLevelPctText.text.toString())
    }

    @Test
    fun editedQuickButtonShowsAndIsKept() {
        binding.btnEditQuick.performClick()
        // The editor is a bottom sheet. Its rows sit in qbContainer, and the first row belongs to
        // the first quick button.
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val firstRow = dialog.findViewById<LinearLayout>(R.id.qbContainer)!!.getChildAt(0)
        val ml = firstRow.findViewById<EditText>(R.id.qbMl)
        ml.setText("120")
        // Calls the focus-loss listener directly, as leaving the field would, so the amount is
        // committed through that path.
        ml.onFocusChangeListener.onFocusChange(ml, false)
        val name = firstRow.findViewById<EditText>(R.id.qbName)
        assertTrue(name.requestFocus())
        name.setText("Doppio")   // still focused when save is tapped
        dialog.findViewById<View>(R.id.btnSaveQuick)!!.performClick()
        settle()
        assertEquals("120 ml", ItemQuickButtonBinding.bind(binding.quickGrid.row(0)).btnAmount.text.toString())
        assertEquals("Doppio", ItemQuickButtonBinding.bind(binding.quickGrid.row(0)).btnLabel.text.toString())

        // A new activity reads the saved buttons, so the edit outlived the dialog.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = ActivityMainBinding.bind(again.contentRoot()).quickGrid
        assertEquals("120 ml", ItemQuickButtonBinding.bind(grid.row(0)).btnAmount.text.toString())
    }

    @Test
    fun sheepMoodFollowsTheFourHourWindowBounds() {
        // A 2000 ml goal gives a 500 ml window: thirsty below 175, ok below 375, happy from 375.
        addManual("174")
        // Each add accumulates, so the window holds 174, 175, 374 and 375 ml in turn: one step
        // below each bound, then at it.
        assertEquals(activity.getString(R.string.sheep_label_thirsty), mood())
        addManual("1")
        assertEquals(activity.getString(R.string.sheep_label_ok), mood())
        addManual("199")
        assertEquals(activity.getString(R.string.sheep_label_ok), mood())
        addManual("1")
        assertEquals(activity.getString(R.string.sheep_label_happy), mood())
    }

    @Test
    fun pieAndLegendByDrinkType() {
        // No chip has been picked yet, so this amount is logged under the default type.
        addManual("300")   // water
        (binding.typeChipGroup.getChildAt(3) as Chip).performClick()   // ☕ coffee
        addManual("100")
        assertEquals(View.GONE, binding.pieEmpty.visibility)
        assertEquals(View.VISIBLE, binding.pieChartView.visibility)
        val rows = (0 until binding.pieLegendView.childCount).map {
            val row = ItemPieLegendBinding.bind(binding.pieLegendView.getChildAt(it))
            "${row.legendName.text} ${row.legendPct.text}"
        }
        // Legend order follows the newest-first log, so coffee, added last, comes first. 100 of
        // 400 ml is 25% and 300 is 75%.
        assertEquals(listOf("☕ ${activity.getString(R.string.type_coffee)} 25%",
                            "💧 ${activity.getString(R.string.type_water)} 75%"), rows)
    }
}
