/*
 * Describes a contact widget design with type 8, a multi flag and up to four ItemPhone slots, all
 * written into the JSON by BaseItem.toRecord. Corner round is picked from size: size 0 gives 0.14
 * and any other size gives 0.11. contactAt maps an index to a slot, and getContact, getPhone and
 * getContactLabel all go through it.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import com.google.gson.annotations.SerializedName
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone

class ItemContact(
    style: Int = 0,
    size: Int = 0,
    alphaBg: Float = 1f,
    colorsBg: String? = null,
    premium: Int = 0,
    font: String? = null,
    font2: String? = null,
    weight1: Int = 600,
    weight2: Int = 400,
    color1: String? = "#ffffff",
    color2: String? = null,

    @SerializedName("multi")
    var multi: Int = 0,

    @SerializedName("contact1")
    var contact1: ItemPhone? = null,

    @SerializedName("contact2")
    var contact2: ItemPhone? = null,

    @SerializedName("contact3")
    var contact3: ItemPhone? = null,

    @SerializedName("contact4")
    var contact4: ItemPhone? = null,
) : BaseItem(
    style = style,
    size = size,
    alphaBg = alphaBg,
    // widget type id of contact items
    type = 8,
    colorsBg = colorsBg,
    weight1 = weight1,
    font = font,
    weight2 = weight2,
    font2 = font2,
    color1 = color1,
    color2 = color2,
    premium = premium,
    round = if (size == 0) 0.14f else 0.11f
) {
    /**
     * Index 0 and any value outside 1 to 3, for example -1 or 4, fall to contact1, so a bad index
     * never throws but returns the first slot.
     */
    fun contactAt(index: Int): ItemPhone? = when (index) {
        1 -> contact2
        2 -> contact3
        3 -> contact4
        else -> contact1
    }

    // The names the contact renderer (c_2) and the contact preview read a slot by.
    fun getContact(index: Int): ItemPhone? = contactAt(index)
    fun getPhone(index: Int): ItemPhone? = contactAt(index)

    /**
     * A null slot gives the fixed label Color Widget; for example, getContactLabel(2) with
     * contact3 unset returns that text.
     */
    fun getContactLabel(index: Int): String = contactAt(index)?.name ?: "Color Widget"
}
