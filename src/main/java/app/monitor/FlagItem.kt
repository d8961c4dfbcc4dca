package app.monitor

/** A language of the language list: its flag, its name and its code. */
data class FlagItem(val resId: Int, val name: String, val code: String)
