/*
 * Stores a contact's name, id, optional avatar and path strings under Gson names, and derives up
 * to two uppercase initials from the name; the secondary constructor builds an instance from
 * another's fields.
 */
package com.evratro.colorwidgets.assemblewidget.item

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class ItemPhone(
    @SerializedName("name") var name: String = "",
    @SerializedName("id") var id: String = "",
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("path") var path: List<String> = listOf("M23 0A23 23 0 1 0 23 46 23 23 0 1 0 23 0z")) {

    fun getInitials(): String {
        if (!name.isBlank()) {
            // Splitting on runs of whitespace after trimming means "  ann   lee " gives ["ann",
            // "lee"] and so "AL".
            val initials = name.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.let {
                when {
                    it.isEmpty() -> ""
                    // A single word gives its first two characters, so "bo" gives "BO" and "x"
                    // gives "X".
                    it.size == 1 -> it[0].take(2)
                    else -> "${it[0][0]}${it[1][0]}"
                }
            }
            return initials.uppercase(Locale.ROOT)
        } else return ""
    }


    constructor(phone: ItemPhone) : this(phone.name, phone.id, phone.avatar, phone.path)

    // The names the contact renderer (c_2) and the home list read the avatar photo by.
    val photoPath: String? get() = avatar
    val photo: String? get() = avatar
}
