package app.editor

/**
 * Listener for color picker selection field values.
 * Sets color1 ([colorIndex] 0) or color2 (any other index) when it changed
 * and refreshes the preview, passing [updateColor] on to refreshPreview.
 */
class ColorSelectListener(
    val editor: BaseEditSection,
    val updateColor: Boolean,
    val colorIndex: Int
) : (Any?) -> Unit {
    override fun invoke(rawValue: Any?) {
        val color = rawValue as String
        // Every index except 0 writes color2. addColorPickers passes only 0 and 1.
        when (colorIndex) {
            0 -> {
                // An unchanged colour skips the refresh. Otherwise updateColor decides between an
                // in-place redraw and a full rebuild.
                if (editor.item.color1 != color) {
                    editor.item.color1 = color
                    editor.refreshPreview(updateColor)
                }
            }
            else -> {
                if (editor.item.color2 != color) {
                    editor.item.color2 = color
                    editor.refreshPreview(updateColor)
                }
            }
        }
    }
}
