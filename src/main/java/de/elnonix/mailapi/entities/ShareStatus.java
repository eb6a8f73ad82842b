/*
 * The states a share can be in, as held in PrivateShare.status.
 */
package de.elnonix.mailapi.entities;

public enum ShareStatus {
    PENDING,
    ACCEPTED,
    REJECTED,
    UNKNOWN
}
