package de.evtara.app.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import de.evtara.app.model.DrinkEntry
import de.evtara.app.model.DrinkType

/**
 * ml per drink type in the log, in log order of first appearance; an entry whose type no longer
 * exists counts under MainViewModel.typeById's fallback.
 */
internal fun mlByType(log: List<DrinkEntry>, types: List<DrinkType>): List<Pair<DrinkType, Int>> =
    log.groupBy { e -> types.find { it.id == e.typeId } ?: DrinkType.DEFAULTS[0] }
        .map { (type, entries) -> type to entries.sumOf { it.ml } }

/**
 * Tortendiagramm: ein Stück je Getränkeart im Protokoll, nach ml, in der Farbe der Art.
 */
class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var slices: List<Pair<DrinkType, Int>> = emptyList()
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    fun setLog(log: List<DrinkEntry>, types: List<DrinkType>) {
        slices = mlByType(log, types)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = slices.sumOf { it.second }
        if (total == 0) return
        val size = minOf(width, height).toFloat()
        oval.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        var start = -90f
        slices.forEach { (type, ml) ->
            val sweep = 360f * ml / total
            slicePaint.color = Color.parseColor(type.color)
            canvas.drawArc(oval, start, sweep, true, slicePaint)
            start += sweep
        }
    }
}
