package de.evtara.app.ui.home

/**
 * Stimmung des Schafs, aus dem 4-Stunden-Fenster berechnet.
 */
enum class SheepMood { THIRSTY, OK, HAPPY }
