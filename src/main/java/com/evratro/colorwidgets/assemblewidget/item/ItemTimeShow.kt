/*
 * Holds one city's time zone entry under the JSON keys Gson reads, and offers a summary line plus
 * a case-insensitive search over its names.
 */
package com.evratro.colorwidgets.assemblewidget.item

import com.google.gson.annotations.SerializedName

data class ItemTimeShow(
    @SerializedName("alpha3")
    var alpha3: String = "",

    @SerializedName("nameCountry")
    var nameCountry: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("offset")
    var offset: String = "",

    @SerializedName("shortname")
    var shortname: String = "",

    @SerializedName("lat")
    var lat: Double = 0.0,

    @SerializedName("lon")
    var lon: Double = 0.0,
) {
    val summary: String
        get() = "$nameCountry, $shortname, $offset, $alpha3, $name"

    /**
     * True when any of name, nameCountry or shortname contains the query ignoring case; an empty
     * query matches every entry.
     */
    fun matchesQuery(query: String): Boolean {
        return name.contains(query, ignoreCase = true) ||
                nameCountry.contains(query, ignoreCase = true) ||
                shortname.contains(query, ignoreCase = true)
    }
}
