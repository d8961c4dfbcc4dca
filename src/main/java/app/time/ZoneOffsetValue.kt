package app.time

import java.time.ZoneOffset

/**
 * Wraps a ZoneOffset, taking equality, hash code and text from the offset.
 */
class ZoneOffsetValue(val offset: ZoneOffset) {

    override fun equals(other: Any?): Boolean {
        return other is ZoneOffsetValue && offset == other.offset
    }

    override fun hashCode(): Int = offset.hashCode()

    override fun toString(): String = offset.toString()

    companion object {
        val UTC = ZoneOffsetValue(ZoneOffset.UTC)
    }
}
