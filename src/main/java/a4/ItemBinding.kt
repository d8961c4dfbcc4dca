package a4

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

/** The binding of fragment_heart: its root, the empty-state panel ll_empty and the list rv_heart. */
class ItemBinding(val rootView: RelativeLayout, val linearLayout: View, val recyclerView: RecyclerView)
