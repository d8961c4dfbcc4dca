/*
 * Routes many unrelated callbacks through one function type: tag picks the branch, payload is the
 * captured receiver, and the invoke argument is the callback's input. Each branch casts payload
 * and argument to the types that branch expects, so a mismatch fails with a cast exception at call
 * time. Most branches act on Android UI objects (dialogs, fragments, adapters, activities) and
 * return Unit. Tag 0 returns the next chunk of SolarEventSequence's events, and tag 1 returns the
 * result of the call it makes. The secondary constructor builds tag 12, which unlocks a Mutex, and
 * any tag without its own branch sets a Lottie composition.
 */
package solar

import ui.adapter.SelectionAdapter
import ui.adapter.SelectorAdapter
import android.content.ContentUris
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import callbacks.ItemPermissionCallback
import com.android.billingclient.api.ProductDetails
import com.ironsource.ih
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.TestActivity
import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.CategoryWallpaper
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.ItemWallpaper
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.airbnb.lottie.LottieComposition
import dialogs.SelectorDialog
import dialogs.TextPickerDialog
import dialogs.WidgetBottomSheet
import app.editor.EditFieldListener
import app.editor.PhoneSelectCallback
import app.editor.NoteEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import models.WidgetSheetData
import app.settings.SettingFragment
import tasks.ActivityCoroutine
import com.airbnb.lottie.LottieAnimationView
import app.ui2.DrawView
import wallpapers.WallpaperCategoryFragment
import wallpapers.WallpaperListFragment
import app.heart.HeartFragment
import app.heart.WidgetListFragment
import java.util.ArrayList
import kotlin.time.Duration.Companion.hours

class ActionLambda(private val payload: Any?, private val tag: Int) : (Any?) -> Any? {

    /**
     * Builds the tag 12 instance, whose invoke unlocks this mutex.
     */
    constructor(mutex: Mutex, owner: Any?) : this(mutex as Any?, 12)

    override fun invoke(o: Any?): Any? = when (tag) {
        0 -> {
            val k = payload as SolarEventSequence
            // The argument is the previous chunk of events; lastOrNull walks all of it, and an
            // empty chunk gives null, which ends generateSequence.
            val last = (o as Sequence<*>).lastOrNull() as SolarEvent?
            val time = last?.getTime()
            // Another chunk is searched only while the last event is no later than start plus
            // timeMillis, and the search starts one hour after it so the same turning point is not
            // found again; for example, a last event at 12:10 makes the next search start at
            // 13:10.
            if (time != null && time.compareWith(k.start.plus(k.timeMillis)) <= 0) {
                k.findEvents(time.plus(1.hours))
            } else null
        }
        // Unlike most branches, this one returns the call's result instead of Unit.
        1 -> com.ironsource.sdk.controller.v_2.a(payload as com.ironsource.sdk.controller.v_2, o as ih)
        2 -> {
            val dialog = payload as SelectorDialog
            (dialog.listener as (ItemTimeShow?) -> Unit).invoke(o as ItemTimeShow?)
            dialog.dismiss()
            Unit
        }
        3 -> {
            val dialog = payload as TextPickerDialog
            // A null argument fails the String cast before the callback or dismiss runs.
            dialog.onConfirm.invoke(o as String)
            dialog.dismiss()
            Unit
        }
        4 -> {
            val dialog = payload as SelectorDialog
            (dialog.listener as EditFieldListener).invoke(o as ArrayList<*>)
            dialog.dismiss()
            Unit
        }
        5 -> {
            val dialog = payload as SelectorDialog
            (dialog.listener as PhoneSelectCallback).invoke(o as ArrayList<*>)
            dialog.dismiss()
            Unit
        }
        6 -> {
            val fragment = payload as WallpaperCategoryFragment
            val wallpaper = o as CategoryWallpaper
            // Nothing happens unless the fragment is hosted by MainActivity.
            if (fragment.activity is MainActivity) {
                val activity = fragment.activity as MainActivity
                val s2 = wallpaper.data
                val s1 = wallpaper.name
                // The title resource is set to the wallpapers string while the visible text shows
                // the category name.
                activity.titleRes = R.string.wallpapers
                (activity.binding.titleText as MyText).setText(s1)
                // The list fragment is added over the current one rather than replacing it, and
                // the back stack entry makes back return to the categories; the category data
                // reaches the list through its "category" argument.
                activity.supportFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    add(R.id.frame, WallpaperListFragment().apply {
                        arguments = Bundle().apply {
                            putString("category", s2)
                        }
                    }, "wallpaper_tag")
                    addToBackStack("wallpaper_tag")
                    commit()
                }
            }
            Unit
        }
        7 -> {
            val fragment = payload as WallpaperListFragment
            val wallpaper = o as ItemWallpaper
            val intent = Intent(fragment.requireContext(), ShowWallpaperActivity::class.java).apply {
                // Only the large image value of the wallpaper is passed, under the "type_setting"
                // extra.
                putExtra("type_setting", wallpaper.imgLarge)
            }
            fragment.requireContext().startActivity(intent)
            Unit
        }
        8 -> {
            val fragment = payload as HeartFragment
            val item = o as WidgetSheetData
            val title = item.title
            val id = item.id
            val data = item.data
            WidgetBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_data", data)
                    putInt("arg_id", id)
                }
            }.show(fragment.childFragmentManager, "WidgetBottomSheet")
            Unit
        }
        9 -> {
            val listFragment = payload as WidgetListFragment
            val item = o as BaseItem
            // The callback is given the item and the fragment so it can act once the permission
            // result for the item's type arrives.
            listFragment.requestPermission(item.type, ItemPermissionCallback(2, item, listFragment))
            Unit
        }
        10 -> {
            val activity = payload as MainActivity
            val index = o as Int
            // Indexes 0 to 3 select the widgets, wallpapers, store and settings tabs; any other
            // index changes nothing.
            when (index) {
                0 -> {
                    activity.showFragment(activity.widgetFragment)
                    (activity.binding.titleText as MyText).setText(R.string.widgets)
                    (activity.binding.tabIcon as ImageView).setImageResource(R.drawable.ic_tab_widget_select)
                }
                1 -> {
                    activity.showFragment(activity.wallpaperFragment.value as WallpaperCategoryFragment)
                    (activity.binding.titleText as MyText).setText(R.string.wallpapers)
                    (activity.binding.tabIcon as ImageView).setImageResource(R.drawable.ic_tab_wallpaper_select)
                }
                2 -> {
                    activity.showFragment(activity.heartFragment.value as HeartFragment)
                    (activity.binding.titleText as MyText).setText(R.string.my_store)
                    (activity.binding.tabIcon as ImageView).setImageResource(R.drawable.ic_tab_hear_select)
                }
                3 -> {
                    activity.showFragment(activity.settingFragment.value as SettingFragment)
                    (activity.binding.titleText as MyText).setText(R.string.setting)
                    (activity.binding.tabIcon as ImageView).setImageResource(R.drawable.ic_tab_setting_select)
                }
            }
            Unit
        }
        11 -> {
            val activity = payload as TestActivity
            val location = o as Location?
            if (!activity.isDestroyed && !activity.isFinishing && location != null) {
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = ActivityCoroutine(activity, location, null, 6) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }
        12 -> {
            (payload as Mutex).unlock(null)
            Unit
        }
        13 -> {
            val context = payload as ActivityContactPreview
            val phone = o as ItemPhone
            // Builds the contact's content URI from the phone item's id, and ACTION_VIEW on it
            // opens that contact.
            val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, phone.id.toLong())
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = contactUri
            }
            context.startActivity(intent)
            Unit
        }
        14 -> {
            val activity = payload as PremiumActivity
            val list = o as List<*>
            // Each product's price is shown on the matching plan view, and ids that match no plan
            // are still stored below.
            list.forEach { e ->
                val productDetails = e as ProductDetails
                val productId = productDetails.productId
                val offers = productDetails.subscriptionOfferDetails
                when (productId) {
                    "com.evratro.colorwidgets_month" -> {
                        activity.binding.monthPlan.setPrice(productDetails)
                    }
                    "com.evratro.colorwidgets_week" -> {
                        activity.binding.weekPlan.setPrice(productDetails)
                    }
                    "com.evratro.colorwidgets_year" -> {
                        activity.binding.yearPlan.setPrice(productDetails)
                    }
                }
                // For a subscription, the formatted price of the first pricing phase of the first
                // offer is stored under the product id; a product with no subscription offers
                // stores its one-time purchase price instead, and a product with neither stores
                // nothing.
                if (offers != null && offers.isNotEmpty()) {
                    val s = offers[0].pricingPhases.pricingPhaseList
                    if (s.isNotEmpty()) {
                        val sharedPrefs = activity.getSharedPreferences("premium", 0)
                        val price = offers[0].pricingPhases.pricingPhaseList[0].formattedPrice
                        val editor = sharedPrefs.edit()
                        editor.putString(productId, price)
                        // apply writes to the "premium" preferences asynchronously, so a read
                        // right after sees the new value in memory.
                        editor.apply()
                    }
                } else {
                    if (productDetails.oneTimePurchaseOfferDetails != null) {
                        val sharedPrefs = activity.getSharedPreferences("premium", 0)
                        val price = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
                        val editor = sharedPrefs.edit()
                        editor.putString(productId, price)
                        editor.apply()
                    }
                }
            }
            Unit
        }
        15 -> {
            val adapter = payload as SelectorAdapter
            (adapter.listener as () -> Unit).invoke()
            adapter.selected = o as String
            adapter.notifyDataSetChanged()
            Unit
        }
        16 -> {
            val adapter = payload as SelectionAdapter
            adapter.onSelect.invoke(o as String)
            // The old position is found before selected is overwritten; when the old selection is
            // not in items, indexOf gives -1 and no row is refreshed.
            val oldIndex = adapter.items.indexOf(adapter.selected)
            adapter.selected = o
            if (oldIndex != -1) {
                adapter.notifyItemChanged(oldIndex)
            }
            Unit
        }
        17 -> {
            (payload as (Location?) -> Unit).invoke(o as Location?)
            Unit
        }
        18 -> {
            val holder = payload as NoteEditor
            (holder.currentItem() as ItemNote).sticker = (o as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
            (holder.drawView.value as DrawView).bind(holder.currentItem())
            holder.updatePreview(false)
            Unit
        }
        else -> {
            (payload as LottieAnimationView).setComposition(o as LottieComposition)
            Unit
        }
    }
}
