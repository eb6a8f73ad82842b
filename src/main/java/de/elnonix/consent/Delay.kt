package de.elnonix.consent

/**
 * A span of time as Calendar.add takes it: field is a java.util.Calendar field constant
 * (Calendar.YEAR is 1, Calendar.MONTH is 2, Calendar.DAY_OF_MONTH is 5), value how many of them.
 */
data class Delay(val field: Int, val value: Int)
