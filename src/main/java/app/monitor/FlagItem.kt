package app.monitor

/** One row of the language list: flag drawable, language name, and the language code saved when picked. */
class FlagItem(val resId: Int, val name: String, val code: String)
