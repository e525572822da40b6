/*
 * Edits the emoji, label, volume and drink type of each existing quick button in a bottom sheet
 * and passes the edited list to onSave on save. Each row writes into editedButtons, a separate
 * list built from the passed one, by replacing the entry at its own index with a changed copy.
 * Text fields commit on focus change and the type spinner on selection, so the save handler clears
 * focus first to commit the field still being edited. No rows are added or removed, so the row
 * count stays what show built.
 */
package de.evtara.app.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog

import de.evtara.app.R
import de.evtara.app.model.DrinkType
import de.evtara.app.model.QuickButton

class QuickButtonEditDialog(
    private val context: Context,
    private val buttons: List<QuickButton>,
    private val types: List<DrinkType>,
    private val onSave: (List<QuickButton>) -> Unit
) {
    /**
     * Rows keep fixed indices into this list, so its size must not change while the dialog is
     * open.
     */
    private val editedButtons = buttons.map { it.copy() }.toMutableList()

    fun show() {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_quick_edit, null)
        dialog.setContentView(view)

        val container = view.findViewById<LinearLayout>(R.id.qbContainer)
        val btnSave = view.findViewById<Button>(R.id.btnSaveQuick)

        editedButtons.forEachIndexed { i, btn ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_quick_edit, container, false)
            val emojiEt = row.findViewById<EditText>(R.id.qbEmoji)
            val nameEt = row.findViewById<EditText>(R.id.qbName)
            val mlEt = row.findViewById<EditText>(R.id.qbMl)
            val typeSpinner = row.findViewById<Spinner>(R.id.qbType)

            emojiEt.setText(btn.emoji)
            nameEt.setText(btn.label)
            mlEt.setText(btn.ml.toString())

            val typeAdapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                types.map { "${it.emoji} ${it.name}" }
            ).also { it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            typeSpinner.adapter = typeAdapter
            // A typeId not found in types gives -1, which is raised to 0 so the first type is
            // shown.
            typeSpinner.setSelection(types.indexOfFirst { it.id == btn.typeId }.coerceAtLeast(0))

            // Eingaben bei Fokuswechsel übernehmen
            emojiEt.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                editedButtons[i] = editedButtons[i].copy(emoji = emojiEt.text.toString().ifEmpty { "💧" })
            }
            // An empty name is saved as the label Trinken instead of a blank label.
            nameEt.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                editedButtons[i] = editedButtons[i].copy(label = nameEt.text.toString().ifEmpty { "Trinken" })
            }
            mlEt.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                val ml = mlEt.text.toString().toIntOrNull()?.coerceIn(1, 5000) ?: 200
                editedButtons[i] = editedButtons[i].copy(ml = ml)
            }
            typeSpinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p: android.widget.AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    // The adapter lists types in the same order, so pos maps straight to
                    // types[pos].
                    editedButtons[i] = editedButtons[i].copy(typeId = types[pos].id)
                }
                override fun onNothingSelected(p: android.widget.AdapterView<*>?) {}
            }

            container.addView(row)
        }

        btnSave.setOnClickListener {
            view.findFocus()?.clearFocus()   // the focused field's listener takes its last edit
            onSave(editedButtons)
            Toast.makeText(context, "Schnellbuttons gespeichert!", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }

        dialog.show()
    }
}
