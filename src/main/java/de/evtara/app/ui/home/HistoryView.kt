/*
 * Turns a map of daily totals into seven bars, from six days ago up to today, on one axis shared
 * with a goal line. setData builds the day list and stores the goal and streak. onDraw reads only
 * those fields.
 */
package de.evtara.app.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Balken der letzten 7 Tage (heute zuletzt) gegen das Tagesziel, mit der Serie oben.
 * Keys are dd.MM.yyyy, as EvtaraDataStore writes them.
 */
class HistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var days: List<Pair<String, Int>> = emptyList()
    private var goal = 2000
    private var streak = 0

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF90CAF9.toInt() }
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF43A047.toInt() }
    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE53935.toInt(); strokeWidth = 2 * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF263238.toInt(); textSize = 11 * density; textAlign = Paint.Align.CENTER
    }

    fun setData(history: Map<String, Int>, goal: Int, streak: Int) {
        val keyFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val cal = Calendar.getInstance()
        // Starts six days back and steps one day after each key, so the seventh key is today's
        // date.
        cal.add(Calendar.DAY_OF_YEAR, -6)
        days = (0 until 7).map {
            val key = keyFormat.format(cal.time)
            cal.add(Calendar.DAY_OF_YEAR, 1)
            // A day missing from the map shows as 0. The label keeps the first six characters,
            // which are the day and month with their dots.
            key.substring(0, 6) to (history[key] ?: 0)
        }
        this.goal = goal
        this.streak = streak
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until setData has run.
        if (days.isEmpty()) return
        val top = 18 * density
        val bottom = height - 16 * density
        // The larger of the goal and the best day fills the span, so no bar overshoots: with goal
        // 2000 and a 2500 ml day, the goal line sits at 80% of the height.
        val scale = maxOf(goal, days.maxOf { it.second }).toFloat()
        val slot = width / 7f
        days.forEachIndexed { i, (label, ml) ->
            val left = i * slot + slot * 0.2f
            val barTop = bottom - (bottom - top) * ml / scale
            // Bars fill the middle 60% of each slot. A day at or above the goal uses reachedPaint.
            canvas.drawRect(left, barTop, left + slot * 0.6f, bottom, if (ml >= goal) reachedPaint else barPaint)
            canvas.drawText(label, left + slot * 0.3f, height - 4 * density, textPaint)
        }
        val goalY = bottom - (bottom - top) * goal / scale
        canvas.drawLine(0f, goalY, width.toFloat(), goalY, goalPaint)
        canvas.drawText("🔥 $streak", width / 2f, 12 * density, textPaint)
    }
}
