/*
 * Writes dates as text with milliseconds and a numeric time zone offset, so a saved instant parses
 * back to the same moment whatever the device's zone.
 */
package de.elnonix.consent

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PrimitiveDescriptor
import kotlinx.serialization.PrimitiveKind
import kotlinx.serialization.SerialDescriptor

internal object DateSerializer : KSerializer<Date> {
    private val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("WithCustomDefault", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        val str = df.format(value)
        encoder.encodeString(str)
    }

    override fun deserialize(decoder: Decoder): Date {
        // Text that does not match the pattern makes parse throw a ParseException.
        return df.parse(decoder.decodeString())!!
    }
}
