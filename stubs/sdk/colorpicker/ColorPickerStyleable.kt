/*
 * Stand-in for the QuadFlask colour picker's R.styleable.ColorPickerPreference (no registry serves
 * the library): thirteen framework attributes in id order. Read with no AttributeSet, an index gives
 * the theme's value of its attribute (index 12 is colorPrimary), else the getter's default.
 */
package colorpicker

object ColorPickerStyleable {
    @JvmField
    val ATTRS: IntArray = intArrayOf(
        android.R.attr.alpha, android.R.attr.background, android.R.attr.color, android.R.attr.columnCount,
        android.R.attr.colorPrimary, android.R.attr.contentDescription, android.R.attr.divider,
        android.R.attr.dividerHeight, android.R.attr.drawable, android.R.attr.enabled,
        android.R.attr.fillColor, android.R.attr.height, android.R.attr.id,
    ).sortedArray()
}
