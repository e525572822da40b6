/*
 * Shows one of three sheep images, a mood label and a speech bubble, and switches all three when
 * setMood gets a new SheepMood. setMood looks up the label string and speech array in the two
 * mood-keyed maps, fades the matching image in while fading the other two out, and passes a random
 * line to setSpeech. setSpeech can also be called on its own to replace the text with the same pop
 * animation.
 */
package de.evtara.app.ui.home

import android.animation.ObjectAnimator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import de.evtara.app.R

/**
 * Animiertes Schaf mit Sprechblase.
 * Je nach Stimmung (THIRSTY, OK, HAPPY) wird ein anderes Bild, Label und Spruch gezeigt.
 */
class SheepView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val imgThirsty: ImageView
    private val imgOk: ImageView
    private val imgHappy: ImageView
    private val speechBubble: TextView
    private val moodLabel: TextView

    /**
     * Null until the first setMood call, so that first call is never skipped by the equality
     * check.
     */
    private var currentMood: SheepMood? = null

    private val speechesIds = mapOf(
        SheepMood.THIRSTY to R.array.sheep_speeches_thirsty,
        SheepMood.OK to R.array.sheep_speeches_ok,
        SheepMood.HAPPY to R.array.sheep_speeches_happy
    )

    private val labelsIds = mapOf(
        SheepMood.THIRSTY to R.string.sheep_label_thirsty,
        SheepMood.OK to R.string.sheep_label_ok,
        SheepMood.HAPPY to R.string.sheep_label_happy
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sheep, this, true)
        imgThirsty = findViewById(R.id.imgThirsty)
        imgOk = findViewById(R.id.imgOk)
        imgHappy = findViewById(R.id.imgHappy)
        speechBubble = findViewById(R.id.speechBubble)
        moodLabel = findViewById(R.id.moodLabel)
    }

    fun setMood(mood: SheepMood) {
        // Repeating the current mood does nothing, so neither the fade nor a fresh speech is
        // replayed.
        if (mood == currentMood) return
        currentMood = mood

        // Label
        moodLabel.text = context.getString(labelsIds[mood] ?: R.string.sheep_label_ok)

        // Bild mit Fade-Animation wechseln
        val showImg = when (mood) {
            SheepMood.THIRSTY -> imgThirsty
            SheepMood.OK -> imgOk
            SheepMood.HAPPY -> imgHappy
        }
        val hideAll = listOf(imgThirsty, imgOk, imgHappy).minus(showImg)

        hideAll.forEach { img ->
            ObjectAnimator.ofFloat(img, View.ALPHA, img.alpha, 0f).apply {
                duration = 300
                start()
            }
        }
        showImg.apply {
            visibility = VISIBLE
            // The image restarts from alpha 0, so it fades in even if it was already fully shown.
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
                duration = 450
                start()
            }
        }

        // Sofort einen neuen Spruch zeigen
        val speeches = context.resources.getStringArray(
            speechesIds[mood] ?: R.array.sheep_speeches_ok
        )
        setSpeech(speeches.random())
    }

    fun setSpeech(text: String) {
        // Sprechblase mit kurzem Pop-Effekt
        speechBubble.text = text
        // Scaling to 0 with duration 0 first, then back to 1 over 300 ms in the end action, makes
        // the bubble grow from nothing on every new text.
        speechBubble.animate()
            .scaleX(0f).scaleY(0f).setDuration(0)
            .withEndAction {
                speechBubble.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(300)
                    .start()
            }.start()
    }
}
