/*
 * Adds up a log's ml by the hour of day of each entry's timestamp and draws one cell per hour,
 * shaded relative to the busiest hour.
 */
package de.evtara.app.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import de.evtara.app.model.DrinkEntry
import java.util.Calendar

/**
 * Heutige Menge je Stunde: 24 Zellen, kräftiger mit mehr ml.
 */
class HeatmapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val mlPerHour = IntArray(24)
    private val density = resources.displayMetrics.density
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setLog(log: List<DrinkEntry>) {
        mlPerHour.fill(0)
        val cal = Calendar.getInstance()
        log.forEach {
            cal.timeInMillis = it.ts
            // Entries are bucketed only by their hour in the default time zone, so entries from
            // different days share the same 24 buckets.
            mlPerHour[cal.get(Calendar.HOUR_OF_DAY)] += it.ml
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // max is at least 1, so an all-zero log never divides by zero. Alpha is 60 + 195 * ml /
        // max in integer math: with max 500, an hour with 250 ml gets 157 and the busiest hour
        // gets 255.
        val max = mlPerHour.maxOrNull()?.coerceAtLeast(1) ?: 1
        val cell = width / 24f
        val gap = density
        for (hour in 0 until 24) {
            val ml = mlPerHour[hour]
            // Empty hours stay light grey; others go from pale to full blue.
            cellPaint.color = if (ml == 0) 0xFFECEFF1.toInt()
                              else Color.argb(60 + 195 * ml / max, 0x21, 0x96, 0xF3)
            canvas.drawRect(hour * cell + gap, 0f, (hour + 1) * cell - gap, height.toFloat(), cellPaint)
        }
    }
}
