/*
 * Shows the quick buttons as grid rows and hands the tapped QuickButton to onClick. Each row's dot
 * takes the color of the drink type whose id matches the button's typeId. submitList replaces both
 * lists and rebinds every row.
 */
package de.evtara.app.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import de.evtara.app.databinding.ItemQuickButtonBinding
import de.evtara.app.model.DrinkType
import de.evtara.app.model.QuickButton

/**
 * Schnellbuttons im Raster: Emoji, Name, Menge und ein Punkt in der Farbe der Getränkeart.
 */
class QuickButtonAdapter(
    private val onClick: (QuickButton) -> Unit
) : RecyclerView.Adapter<QuickButtonAdapter.Holder>() {

    class Holder(val binding: ItemQuickButtonBinding) : RecyclerView.ViewHolder(binding.root)

    private var buttons: List<QuickButton> = emptyList()
    private var types: List<DrinkType> = emptyList()

    fun submitList(buttons: List<QuickButton>, types: List<DrinkType>) {
        this.buttons = buttons
        this.types = types
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = buttons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemQuickButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val btn = buttons[position]
        with(holder.binding) {
            btnEmoji.text = btn.emoji
            btnLabel.text = btn.label
            btnAmount.text = "${btn.ml} ml"
            // A button whose type is gone shows the layout's grey dot, in a recycled row too.
            typeDot.backgroundTintList = types.find { it.id == btn.typeId }
                ?.let { ColorStateList.valueOf(Color.parseColor(it.color)) }
            // The click passes the button object bound to this row; after a submitList, the
            // listener gets the new object once the row is rebound.
            root.setOnClickListener { onClick(btn) }
        }
    }
}
