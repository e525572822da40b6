package de.evtara.app

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.evtara.app.databinding.ActivityMainBinding
import de.evtara.app.databinding.ActivitySettingsBinding
import de.evtara.app.ui.MainActivity
import de.evtara.app.ui.settings.SettingsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * AndroidViewModelFactory keeps the first Application in a static field, and Robolectric makes a
 * new one for each test: without this, view models of later tests read the first test's store.
 */
fun forgetEarlierApplication() =
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)

/** Runs what the main looper has due, layout passes included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/** Types text into a field and presses the keyboard's done key. */
fun EditText.enter(text: String) {
    setText(text)
    onEditorAction(EditorInfo.IME_ACTION_DONE)
    settle()
}

/** Confirms the AlertDialog that is showing. */
fun confirmDialog() {
    (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    settle()
}

fun RecyclerView.row(position: Int): View {
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The root of the layout that the activity set as its content. */
fun Activity.contentRoot(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** The main screen and the settings that it opens, joined as the app joins them. */
class Screens {
    val main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    lateinit var settings: ActivityController<SettingsActivity>

    fun home() = ActivityMainBinding.bind(main.get().contentRoot())

    /** btnOpenSettings, then the activity that it starts. */
    fun openSettings(): ActivitySettingsBinding {
        home().btnOpenSettings.performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        settle()
        return ActivitySettingsBinding.bind(settings.get().contentRoot())
    }

    /** The toolbar's back arrow closes the settings, and the main screen comes to the front. */
    fun backToMain(): ActivityMainBinding {
        val toolbar = ActivitySettingsBinding.bind(settings.get().contentRoot()).toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        check(settings.get().isFinishing)
        settings.pause().stop().destroy()
        main.restart().resume()
        settle()
        return home()
    }
}
