/*
 * Applies one edited value to editor.item, chosen by kind, and then rebuilds the preview with
 * refreshPreview(false). BaseEditSection's row builders create each listener with a fixed kind and
 * hand it to a slider, picker or angle button, which invokes it with the new value. Most kinds
 * skip the refresh when the value is unchanged, while kinds 2 to 5, 7 and 8 always write and
 * refresh. The casts on rawValue assume the value type each kind expects, and any other type
 * throws ClassCastException.
 */
package app.editor

/**
 * Listener for editor field value changes.
 * Applies the value to the item being edited and refreshes the preview.
 *
 * The [kind] denotes the field:
 *   0=blur (slider fraction times 25), 1=font2, 2=pathAvar, 3=pathIcon, 4=alphaBg,
 *   5=round, 6=background photo, 7=pathIcon, 8=angle, 9=background color,
 *   10=weight1, 11=font, other=weight2
 */
class EditFieldListener(
    val editor: BaseEditSection,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(rawValue: Any?) {
        val item = editor.item
        when (kind) {
            0 -> {
                // The slider position was built in addBackgroundSection as blur / 25, so
                // multiplying by 25 restores the blur; for example, 0.4f gives 10, and toInt
                // truncates, so 0.39f gives 9.
                val value = ((rawValue as Float) * 25f).toInt()
                if (item.blur != value) {
                    item.blur = value
                    editor.refreshPreview(updatePreview = false)
                }
            }
            1 -> {
                val value = rawValue as String
                if (item.font2 != value) {
                    item.font2 = value
                    editor.refreshPreview(updatePreview = false)
                }
            }
            2 -> {
                // Only ArrayList is checked at runtime, not String, so a list holding other
                // elements fails only when it is read later.
                val path = rawValue as ArrayList<String>
                item.pathAvar = path
                editor.refreshPreview(updatePreview = false)
            }
            3 -> {
                val path = rawValue as ArrayList<String>
                item.pathIcon = path
                editor.refreshPreview(updatePreview = false)
            }
            4 -> {
                val alpha = rawValue as Float
                item.alphaBg = alpha
                editor.refreshPreview(updatePreview = false)
            }
            5 -> {
                val round = rawValue as Float
                item.round = round
                editor.refreshPreview(updatePreview = false)
            }
            6 -> {
                // Null clears the photo at once; a new path goes to loadBackgroundPhoto, which
                // sets background and refreshes itself when the cached file already exists and
                // otherwise starts a fetch, so no refresh happens here.
                val path = rawValue as String?
                if (item.background != path) {
                    if (path == null) {
                        item.background = null
                        editor.refreshPreview(updatePreview = false)
                    } else {
                        editor.loadBackgroundPhoto(path)
                    }
                }
            }
            7 -> {
                val path = rawValue as ArrayList<String>
                item.pathIcon = path
                editor.refreshPreview(updatePreview = false)
            }
            8 -> {
                val angle = rawValue as Int
                item.angle = angle
                editor.refreshPreview(updatePreview = false)
            }
            9 -> {
                val color = rawValue as String
                // Picking the current colour still matters while a photo is shown, because it
                // drops the photo so the colour becomes visible; the same colour with no photo
                // does nothing.
                if (item.colorsBg == color) {
                    if (!item.background.isNullOrEmpty()) {
                        item.background = null
                        item.colorsBg = color
                        editor.refreshPreview(updatePreview = false)
                    }
                } else {
                    item.background = null
                    item.colorsBg = color
                    editor.refreshPreview(updatePreview = false)
                }
            }
            10 -> {
                val weight = rawValue as Int
                if (item.weight1 != weight) {
                    item.weight1 = weight
                    editor.refreshPreview(updatePreview = false)
                }
            }
            11 -> {
                val value = rawValue as String
                if (item.font != value) {
                    item.font = value
                    editor.refreshPreview(updatePreview = false)
                }
            }
            else -> {
                // Kind 12 from addFontPickers lands here, as does any other kind not listed above.
                val weight = rawValue as Int
                if (item.weight2 != weight) {
                    item.weight2 = weight
                    editor.refreshPreview(updatePreview = false)
                }
            }
        }
    }
}
