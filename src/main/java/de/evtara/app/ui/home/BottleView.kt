/*
 * Draws a bottle shape and turns vertical touches into two fractions of the body height: the water
 * level and a marker. yOf maps a fraction to pixels and fracOf maps it back, both measured from
 * the body's bottom edge (0) up to its top (1). The kind of gesture is fixed on ACTION_DOWN and
 * kept in draggingLevel until the finger lifts or the gesture is cancelled. setLevel and setVolume
 * only store their value and redraw.
 */
package de.evtara.app.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Gezeichnete Flasche mit Wasserstand und Markierung.
 * A touch that starts at the water surface drags the level, which is reported through
 * setOnLevelChanged when the finger lifts; any other touch moves the marker. Both stay in 0..1.
 */
class BottleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /** Target level that the drink, fill and pour buttons read. */
    var markerFrac = 0.5f
        private set

    private var levelFrac = 0.75f
    /**
     * Used only for labels: the top label shows it, and the marker label multiplies markerFrac by
     * it, so 0.5 of 750 reads "375 ml".
     */
    private var volumeMl = 750
    private var draggingLevel = false
    private var onLevelChanged: ((Float) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val glassPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 3 * density; color = 0xFF607D8B.toInt()
    }
    private val waterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF42A5F5.toInt() }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3 * density; color = 0xFFE53935.toInt()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density; color = 0xFF263238.toInt(); textAlign = Paint.Align.CENTER
    }
    private val body = RectF()

    fun setLevel(frac: Float) {
        levelFrac = frac.coerceIn(0f, 1f)
        invalidate()
    }

    fun setVolume(ml: Int) {
        volumeMl = ml
        invalidate()
    }

    fun setOnLevelChanged(listener: (Float) -> Unit) {
        onLevelChanged = listener
    }

    // The body spans from a fifth of the height (below the neck) to the bottom edge.
    private fun bodyTop() = height * 0.2f
    /**
     * Ends one stroke width above the view's bottom so the glass outline stays inside the view.
     */
    private fun bodyBottom() = height - glassPaint.strokeWidth
    /**
     * Example: a height of 1000 px and a 6 px stroke put the body from 200 to 994, so yOf(0.75) is
     * 994 - 0.75 * 794 = 398.5.
     */
    private fun yOf(frac: Float) = bodyBottom() - frac * (bodyBottom() - bodyTop())
    /**
     * A touch above the body or below its bottom clamps to 1 or 0, so a drag past either end pins
     * the value there.
     */
    private fun fracOf(y: Float) = ((bodyBottom() - y) / (bodyBottom() - bodyTop())).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val inset = glassPaint.strokeWidth
        body.set(inset, bodyTop(), w - inset, bodyBottom())
        // Water is drawn before the outline so the glass stroke stays visible over its edges.
        canvas.drawRect(inset, yOf(levelFrac), w - inset, bodyBottom(), waterPaint)
        canvas.drawRoundRect(body, 8 * density, 8 * density, glassPaint)
        canvas.drawRect(w * 0.35f, height * 0.08f, w * 0.65f, bodyTop(), glassPaint)
        canvas.drawText("$volumeMl ml", w / 2, height * 0.06f, textPaint)
        val markerY = yOf(markerFrac)
        canvas.drawLine(0f, markerY, w, markerY, markerPaint)
        canvas.drawText("${(markerFrac * volumeMl).roundToInt()} ml", w / 2, markerY - 4 * density, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A down within 12 dp of the current surface, above or below it, grabs the level;
                // any touch farther away moves the marker for the whole gesture.
                draggingLevel = abs(event.y - yOf(levelFrac)) < 12 * density
                move(event.y)
            }
            MotionEvent.ACTION_MOVE -> move(event.y)
            MotionEvent.ACTION_UP -> {
                move(event.y)
                // Only a level drag is reported, once, with its final value; marker moves and
                // setLevel calls are not reported.
                if (draggingLevel) onLevelChanged?.invoke(levelFrac)
                draggingLevel = false
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> draggingLevel = false
        }
        return true
    }

    private fun move(y: Float) {
        if (draggingLevel) levelFrac = fracOf(y) else markerFrac = fracOf(y)
        invalidate()
    }
}
