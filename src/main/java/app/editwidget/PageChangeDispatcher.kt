/*
 * A ViewPager2 page callback with two modes. Mode 0 keeps a help screen's caption and dot
 * indicator in step with the selected page and ignores scroll events. Mode 1 holds a list of other
 * callbacks and relays each of the three events to all of them in list order. Any
 * ConcurrentModificationException raised during that relay is passed to ErrorHelper.reportError.
 */
package app.editwidget

import com.evratro.colorwidgets.assemblewidget.activity.HelpActivity
import androidx.viewpager2.widget.ViewPager2
import util.ErrorHelper
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageChangeDispatcher private constructor(private val mode: Int, private val target: Any) : ViewPager2.OnPageChangeCallback() {

    constructor(activity: HelpActivity) : this(0, activity)

    /**
     * Mode 1 starts with an empty list sized for three callbacks.
     */
    constructor() : this(1, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    override fun onPageSelected(p: Int) {
        when (mode) {
            0 -> {
                val activity = target as HelpActivity
                // Page p selects textIds[p] and dot p, so page 2 shows textIds[2]; p must be below
                // the size of textIds.
                activity.binding.text.setText(activity.textIds[p])
                activity.binding.dots.setSelectedIndex(p)
            }

            else -> {
                try {
                    val cb = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    // The size is read once, so the callbacks at indices 0 to size-1 are called in
                    // order.
                    val size = cb.size
                    var c = 0
                    while (c < size) {
                        cb[c++].onPageSelected(p)
                    }
                } catch (e: ConcurrentModificationException) {
                    // A callback list changed during dispatch is rethrown with this message.
                    ErrorHelper.reportError("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    /**
     * Scroll offsets are ignored in mode 0 and forwarded unchanged in mode 1.
     */
    override fun onPageScrolled(p: Int, po: Float, ppp: Int) {
        when (mode) {
            0 -> {
            }

            else -> {
                try {
                    val cb = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    val size = cb.size
                    var c = 0
                    while (c < size) {
                        cb[c++].onPageScrolled(p, po, ppp)
                    }
                } catch (e: ConcurrentModificationException) {
                    ErrorHelper.reportError("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    /**
     * Same fan-out as onPageSelected, applied to the scroll state.
     */
    override fun onPageScrollStateChanged(s: Int) {
        when (mode) {
            0 -> {}

            else -> {
                try {
                    val cb = target as ArrayList<ViewPager2.OnPageChangeCallback>
                    val size = cb.size
                    var c = 0
                    while (c < size) {
                        cb[c++].onPageScrollStateChanged(s)
                    }
                } catch (e: ConcurrentModificationException) {
                    ErrorHelper.reportError("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }
}
