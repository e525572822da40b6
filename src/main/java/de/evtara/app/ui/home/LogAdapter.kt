/*
 * Binds each logged drink to a row with its time, drink type, amount and a badge for the last four
 * hours. The delete button hands the row's position back through onDelete. submitList swaps in
 * both lists and rebinds every row, so each bind looks up types in the list that came with the
 * entries.
 */
package de.evtara.app.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import de.evtara.app.databinding.ItemLogEntryBinding
import de.evtara.app.model.DrinkEntry
import de.evtara.app.model.DrinkType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tagesprotokoll. Row positions are indices into state.log, as deleteLogEntry takes them.
 */
class LogAdapter(
    private val onDelete: (Int) -> Unit
) : RecyclerView.Adapter<LogAdapter.Holder>() {

    class Holder(val binding: ItemLogEntryBinding) : RecyclerView.ViewHolder(binding.root)

    private var entries: List<DrinkEntry> = emptyList()
    private var types: List<DrinkType> = emptyList()
    /**
     * Formats hours and minutes in the default time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun submitList(entries: List<DrinkEntry>, types: List<DrinkType>) {
        this.entries = entries
        this.types = types
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemLogEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = entries[position]
        // Same fallback as MainViewModel.typeById for a type that no longer exists.
        val type = types.find { it.id == entry.typeId } ?: DrinkType.DEFAULTS[0]
        with(holder.binding) {
            timeText.text = timeFormat.format(Date(entry.ts))
            emoji.text = type.emoji
            typeName.text = type.name
            amount.text = "${entry.ml} ml"
            typeDot.backgroundTintList = ColorStateList.valueOf(Color.parseColor(type.color))
            // The same 4-hour cutoff that MainViewModel.get4hMl counts.
            val inWindow = entry.ts >= System.currentTimeMillis() - 4 * 3600_000L
            badge4h.visibility = if (inWindow) View.VISIBLE else View.GONE
            // The position is read when the button is tapped, not when the row is bound, so it
            // matches the row's current place after earlier changes.
            deleteBtn.setOnClickListener { onDelete(holder.bindingAdapterPosition) }
        }
    }
}
