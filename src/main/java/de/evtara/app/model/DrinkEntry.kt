package de.evtara.app.model

/**
 * One logged drink: ml, creation time in epoch milliseconds, and drink type id.
 */
data class DrinkEntry(
    val ml: Int,
    val ts: Long = System.currentTimeMillis(),
    val typeId: String = "water"
)
