package de.evtara.app.model

data class DrinkType(
    val id: String,
    val name: String,
    val emoji: String,
    val color: String
) {
    companion object {
        /**
         * These names are fixed German text. EvtaraDataStore builds its defaults from string
         * resources, with the same ids, emojis and colors.
         */
        val DEFAULTS = listOf(
            DrinkType("water", "Wasser", "💧", "#2196f3"),
            DrinkType("juice", "Saft", "🧃", "#ff9800"),
            DrinkType("soda", "Limo", "🥤", "#e91e63"),
            DrinkType("coffee", "Kaffee", "☕", "#795548"),
            DrinkType("tea", "Tee", "🍵", "#4caf50"),
            DrinkType("other", "Sonst.", "🫙", "#9e9e9e")
        )
    }
}
