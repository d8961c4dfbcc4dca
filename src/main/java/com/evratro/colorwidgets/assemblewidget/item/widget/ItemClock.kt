/*
 * Describes a clock widget design: the shared style fields go up to BaseItem with type fixed at 2,
 * and the class adds clock image paths, a multi-city flag and four optional city slots that Gson
 * writes into the saved JSON. Its font defaults differ from BaseItem's: weight1 is 600, weight2 is
 * 400 and color1 is white. The read-only aliases give the layouts the font names and weights under
 * their own names. setDefaultCities fills every slot at once and turns multi-city on.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import com.google.gson.annotations.SerializedName
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow

/**
 * round keeps 0.11 unless passed; fields missing from this list, such as background, blur, angle
 * and arrPath, keep BaseItem's defaults.
 */
class ItemClock(
    style: Int = 0,
    size: Int = 0,
    alphaBg: Float = 1f,
    colorsBg: String? = null,
    round: Float = 0.11f,
    premium: Int = 0,
    font: String? = null,
    font2: String? = null,
    weight1: Int = 600,
    weight2: Int = 400,
    color1: String? = "#ffffff",
    color2: String? = null,
    @SerializedName("pathClock")
    var pathClock: List<String>? = null,

    @SerializedName("multiCity")
    var multiCity: Int = 0,

    @SerializedName("city1")
    var city1: ItemTimeShow? = null,

    @SerializedName("city2")
    var city2: ItemTimeShow? = null,

    @SerializedName("city3")
    var city3: ItemTimeShow? = null,

    @SerializedName("city4")
    var city4: ItemTimeShow? = null,
) : BaseItem(
    style = style,
    size = size,
    alphaBg = alphaBg,
    round = round,
    // widget type id of clock items
    type = 2,
    colorsBg = colorsBg,
    weight1 = weight1,
    font = font,
    weight2 = weight2,
    font2 = font2,
    color1 = color1,
    color2 = color2,
    premium = premium
) {
    // The names the clock layouts read the fonts by: primary = font/weight1; secondary and the plain font name = font2/weight2.
    val primaryFont: String? get() = font
    /**
     * Type and style both return weight1, so a layout reading either gets the same number, 600
     * unless changed.
     */
    val primaryFontType: Int get() = weight1
    val primaryFontStyle: Int get() = weight1
    val secondaryFont: String? get() = font2
    /**
     * All three secondary aliases return weight2, 400 by default, so changing weight2 moves them
     * together with fontWeight and fontStyle.
     */
    val secondaryFontType: Int get() = weight2
    val secondaryFontStyle: Int get() = weight2
    val fontName: String? get() = font2
    val fontWeight: Int get() = weight2
    val fontStyle: Int get() = weight2
    // The clock editor's name for multiCity (1 shows the four city slots).
    val mode: Int get() = multiCity

    /**
     * Replaces all four slots with fixed cities, so any cities picked earlier are lost.
     */
    fun setDefaultCities() {
        multiCity = 1
        // offset is stored as fixed text, for example +0700 here and -0400 for New York, and
        // nothing in this class recomputes it.
        city1 = ItemTimeShow(
            alpha3 = "VNM", nameCountry = "Viet Nam",
            name = "Asia/Ho_Chi_Minh", offset = "+0700",
            shortname = "Ha Noi", lat = 10.8230989, lon = 106.62966379999999
        )
        city2 = ItemTimeShow(
            alpha3 = "USA", nameCountry = "United States",
            name = "America/New_York", offset = "-0400",
            shortname = "New York", lat = 40.7127753, lon = -74.0059728
        )
        city3 = ItemTimeShow(
            alpha3 = "GBR", nameCountry = "United Kingdom",
            name = "Europe/London", offset = "+0000",
            shortname = "London", lat = 51.5072178, lon = -0.12758619999999998
        )
        city4 = ItemTimeShow(
            alpha3 = "FRA", nameCountry = "France",
            name = "Europe/Paris", offset = "+0100",
            shortname = "Paris", lat = 48.857547499999995, lon = 2.3513764999999998
        )
    }
}
