/*
 * Holds one day's date, running total in ml and drink log, plus user settings; stored whole as
 * JSON.
 */
package de.evtara.app.model

data class AppState(
    val date: String,
    val totalMl: Int = 0,
    val log: List<DrinkEntry> = emptyList(),
    val intervalMinutes: Int = 60,
    val bottleVolMl: Int = 750,
    val bottleLevelFrac: Float = 0.75f,
    val goalDay: Int = 2000,
    val weatherOn: Boolean = false,
    val reminderOn: Boolean = false,
    val languageCode: String = ""
)
