/*
 * Holds one tracker's id, name, description and callback. The constructor sets all four, and only
 * this class can change them afterwards. Equality, hashing and the text form each cover all four
 * fields, and the callback is compared with its own equals.
 */
package de.elnonix.consent

class Tracker {

    var id: String? = null
        private set
    var name: String? = null
        private set
    var description: String? = null
        private set
    var callback: TrackerCallback? = null
        private set

    constructor(id: String, name: String, description: String, callback: TrackerCallback) {
        this.id = id
        this.name = name
        this.description = description
        this.callback = callback
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Tracker && id == other.id && name == other.name && description == other.description && callback == other.callback
    }

    override fun hashCode(): Int {
        // Each null field counts as zero, and each later field is folded in by multiplying the
        // running value by 31. This keeps equal trackers at equal hash codes.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tracker(id=$id, name=$name, description=$description, callback=$callback)"
    }
}
