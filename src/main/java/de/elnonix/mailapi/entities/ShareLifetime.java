/*
 * Fixed set of lifetime choices for a share, from one week up to no expiry.
 */
package de.elnonix.mailapi.entities;

public enum ShareLifetime {
    ONE_WEEK,
    TWO_WEEKS,
    ONE_MONTH,
    INFINITE
}
