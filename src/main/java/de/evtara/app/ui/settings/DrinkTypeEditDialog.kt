/*
 * Lets the user add and delete drink types in a bottom sheet and hands the result to onSave only
 * when the save button is pressed. All changes go to editedTypes, a separate list built from the
 * passed one, so dismissing the sheet without saving leaves the caller's list as it was. The local
 * renderTypes rebuilds every row from editedTypes and runs again after each add or delete, so the
 * rows on screen follow that list.
 */
package de.evtara.app.ui.settings

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog

import de.evtara.app.R
import de.evtara.app.model.DrinkType

/**
 * Dialog zum Bearbeiten der Getränkearten.
 * Typen können hinzugefügt oder gelöscht werden.
 */
class DrinkTypeEditDialog(
    private val context: Context,
    private val types: List<DrinkType>,
    private val onSave: (List<DrinkType>) -> Unit
) {
    /**
     * Built once per dialog object, so calling show twice on the same object keeps edits that were
     * not saved.
     */
    private val editedTypes = types.map { it.copy() }.toMutableList()

    fun show() {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_type_edit, null)
        dialog.setContentView(view)

        val container = view.findViewById<LinearLayout>(R.id.typeContainer)
        val btnSave = view.findViewById<Button>(R.id.btnSaveTypes)
        val newName = view.findViewById<EditText>(R.id.newTypeName)
        val newEmoji = view.findViewById<EditText>(R.id.newTypeEmoji)
        val btnAdd = view.findViewById<Button>(R.id.btnAddType)

        fun renderTypes() {
            // Removing the old rows first stops them from piling up, since this runs after every
            // change.
            container.removeAllViews()
            editedTypes.forEachIndexed { i, type ->
                val row = LayoutInflater.from(context).inflate(R.layout.item_type_edit, container, false)
                val nameV = row.findViewById<TextView>(R.id.typeName)
                val delB = row.findViewById<ImageButton>(R.id.btnDel)

                nameV.text = "${type.emoji} ${type.name}"
                // parseColor throws on a color string it cannot read; the exception is dropped and
                // that row keeps the dot's background from the layout.
                try {
                    val drawable = android.graphics.drawable.GradientDrawable()
                    drawable.shape = android.graphics.drawable.GradientDrawable.OVAL
                    drawable.setColor(android.graphics.Color.parseColor(type.color))
                    row.findViewById<android.view.View>(R.id.colorDot).background = drawable
                } catch (_: Exception) {}

                delB.setOnClickListener {
                    // Deleting is refused at one entry, so this button never empties the list.
                    if (editedTypes.size <= 1) {
                        Toast.makeText(context, "Mindestens ein Typ muss bleiben!", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    AlertDialog.Builder(context)
                        .setTitle("Typ löschen")
                        .setMessage("\"${type.name}\" wirklich löschen?")
                        .setPositiveButton("Ja") { _, _ ->
                            editedTypes.removeAt(i)
                            renderTypes()
                        }
                        .setNegativeButton("Abbrechen", null)
                        .show()
                }
                container.addView(row)
            }
        }

        btnAdd.setOnClickListener {
            val name = newName.text.toString().trim()
            // A blank emoji falls back to a default emoji, while an empty name stops the add with
            // a message.
            val emoji = newEmoji.text.toString().trim().ifEmpty { "🫙" }
            if (name.isEmpty()) {
                Toast.makeText(context, "Bitte einen Namen eingeben!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The id is built from the current time in milliseconds, and every new type starts
            // with the same fixed grey color.
            val newType = DrinkType("custom_${System.currentTimeMillis()}", name, emoji, "#9e9e9e")
            editedTypes.add(newType)
            newName.text.clear()
            newEmoji.text.clear()
            renderTypes()
        }

        btnSave.setOnClickListener {
            onSave(editedTypes)
            Toast.makeText(context, "Gespeichert!", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }

        renderTypes()
        dialog.show()
    }
}
