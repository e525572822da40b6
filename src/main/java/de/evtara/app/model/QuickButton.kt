/*
 * Describes a one-tap drink shortcut that pairs an emoji, a millilitre amount, a label and a drink
 * type id, and supplies six built-in defaults.
 */
package de.evtara.app.model

data class QuickButton(
    val emoji: String,
    val ml: Int,
    val label: String,
    val typeId: String,
) {
    companion object {
        val DEFAULTS = listOf(
            QuickButton("☕", 100, "Espresso", "coffee"),
            QuickButton("🥛", 200, "Glas",     "water"),
            QuickButton("🧃", 300, "Saft",     "juice"),
            QuickButton("🍵", 350, "Tee",      "tea"),
            QuickButton("🥤", 500, "Limo",     "soda"),
            QuickButton("💧", 750, "Flasche",  "water"),
        )
    }
}
