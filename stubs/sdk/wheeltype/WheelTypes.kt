/*
 * Stand-in for the colour picker library's wheel types (QuadFlask colorpicker
 * ColorPickerView.WHEEL_TYPE: FLOWER, CIRCLE), which no registry serves. The pickers pass the
 * type as 1 (flower) or 2 (circle).
 */
package wheeltype

enum class WheelTypes {
    FLOWER,
    CIRCLE;

    companion object {
        /** The ordinal of the type numbered [type] from 1; any other number gives -1. */
        @JvmStatic
        fun ordinalOf(type: Int): Int = if (type in 1..values().size) type - 1 else -1
    }
}
