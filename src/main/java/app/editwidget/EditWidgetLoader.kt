/*
 * Loads the option lists an EditWidgetActivity editor needs: fonts, colors and, depending on the
 * item and editor type, layouts, weather icons, countries, masks and icons. Each list is read with
 * ClockDrawHelper.readAsset or fetched with WidgetHelper.fetchUrlText, then parsed by Gson using
 * the matching TypeToken. Each usable result goes to an EditWidgetSuspendLambda on
 * Dispatchers.Main, most of them tagged with a distinct integer. Because withContext suspends
 * until its block finishes, the lists reach the UI one at a time in this order.
 */
package app.editwidget

import app.widget.clock.ClockDrawHelper
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import app.editwidget.EditWidgetSuspendLambda
import app.editwidget.ItemIconWeatherListTypeToken
import app.editwidget.ItemTimeShowListTypeToken
import app.editwidget.NestedStringListSettingTypeToken
import app.editwidget.NestedStringListTypeToken
import app.editwidget.StringListAltTypeToken
import app.editwidget.StringListExtraTypeToken
import app.editwidget.StringListSettingTypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.calendar.util.WidgetHelper
import app.editor.ClockEditor
import app.editor.ContactEditor
import app.editor.IconWeatherEditor

/**
 * The whole sequence runs on Dispatchers.IO, and this returns only after every step, including
 * each main-thread hand-off, has finished.
 */
internal suspend fun EditWidgetActivity.loadEditWidget() {
    withContext(Dispatchers.IO) {
        loadEditLists()
    }
}

// Lists are parsed in the background and handed to the UI on the main thread.
private suspend fun EditWidgetActivity.loadEditLists() {
    val fonts: ArrayList<*>? =
        Gson().fromJson(ClockDrawHelper.readAsset(this, "font.json"), StringListExtraTypeToken().type)
    // Gson yields null for null or empty JSON; such results and empty lists skip the hand-off.
    if (fonts != null && fonts.isNotEmpty()) {
        withContext(Dispatchers.Main, EditWidgetSuspendLambda(this, fonts, null, 0))
    }

    val colors: ArrayList<*>? =
        Gson().fromJson(ClockDrawHelper.readAsset(this, "color.json"), StringListSettingTypeToken().type)
    if (colors != null && colors.isNotEmpty()) {
        withContext(Dispatchers.Main, EditWidgetSuspendLambda(this, colors, null, 1))
    }

    // Layouts are fetched for every item type except 5; size 1 selects the first of the two remote
    // files, any other size the second.
    if (baseEdit.item.type != 5) {
        val layouts: ArrayList<*>? = Gson().fromJson(
            WidgetHelper.fetchUrlText(
                if (baseEdit.item.size == 1) "https://cdn.example/widgets/medium.json"
                else "https://cdn.example/widgets/rect.json"
            ), StringListAltTypeToken().type
        )
        if (layouts != null && layouts.isNotEmpty()) {
            withContext(Dispatchers.Main, EditWidgetSuspendLambda(this, layouts, null, 2))
        }
    }

    if (baseEdit is IconWeatherEditor) {
        val weatherIcons: ArrayList<*>? = Gson().fromJson(
            WidgetHelper.fetchUrlText("https://cdn.example/widgets/icon.json"),
            ItemIconWeatherListTypeToken().type
        )
        if (weatherIcons != null && weatherIcons.isNotEmpty()) {
            // This call uses a different EditWidgetSuspendLambda constructor, with the list first
            // and no integer tag.
            withContext(Dispatchers.Main, EditWidgetSuspendLambda(weatherIcons, this, null))
        }
    }

    if (baseEdit is ClockEditor) {
        val countries: ArrayList<*>? =
            Gson().fromJson(ClockDrawHelper.readAsset(this, "country.json"), ItemTimeShowListTypeToken().type)
        if (countries != null && countries.isNotEmpty()) {
            withContext(Dispatchers.Main, EditWidgetSuspendLambda(this, countries, null, 4))
        }
    }

    if (baseEdit.item.pathAvar != null || baseEdit is ContactEditor) {
        val masks: ArrayList<*>? =
            Gson().fromJson(ClockDrawHelper.readAsset(this, "mask.json"), NestedStringListSettingTypeToken().type)
        // Only null is skipped here, so an empty mask list is still handed to the UI; the icon
        // step below works the same way.
        if (masks != null) {
            withContext(Dispatchers.Main, EditWidgetSuspendLambda(this, masks, null, 5))
        }
    }

    if (baseEdit.item.pathIcon != null) {
        val icons: ArrayList<*>? =
            Gson().fromJson(ClockDrawHelper.readAsset(this, "icon.json"), NestedStringListTypeToken().type)
        if (icons != null) {
            withContext(Dispatchers.Main, EditWidgetSuspendLambda(this, icons, null, 6))
        }
    }
}
