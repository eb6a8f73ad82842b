/*
 * Holds how long to wait before asking again, by acceptance level.
 */
package de.elnonix.consent

data class NotifyDelayConfig(
    val allAccepted: Delay = Delay(1, 1),
    val partiallyAccepted: Delay = Delay(2, 1)
)
