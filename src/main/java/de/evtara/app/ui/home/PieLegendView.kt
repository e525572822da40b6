/*
 * Rebuilds its rows on each setLog call: one inflated row per drink type, in mlByType's order,
 * showing the type's share of all ml rounded to a whole percent. Because of the rounding, the
 * shares need not add up to exactly 100.
 */
package de.evtara.app.ui.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.evtara.app.databinding.ItemPieLegendBinding
import de.evtara.app.model.DrinkEntry
import de.evtara.app.model.DrinkType
import kotlin.math.roundToInt

/**
 * Legende zum Tortendiagramm: je Getränkeart ein Punkt, Emoji und Name, Anteil in %.
 */
class PieLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    fun setLog(log: List<DrinkEntry>, types: List<DrinkType>) {
        // Clears the old rows first, because each new row is attached to this layout as soon as it
        // is inflated.
        removeAllViews()
        val shares = mlByType(log, types)
        val total = shares.sumOf { it.second }
        val inflater = LayoutInflater.from(context)
        shares.forEach { (type, ml) ->
            val row = ItemPieLegendBinding.inflate(inflater, this, true)
            row.legendDot.backgroundTintList = ColorStateList.valueOf(Color.parseColor(type.color))
            row.legendName.text = "${type.emoji} ${type.name}"
            // Example: 300 ml of water and 100 ml of coffee read 75% and 25%.
            row.legendPct.text = "${(100f * ml / total).roundToInt()}%"
        }
    }
}
