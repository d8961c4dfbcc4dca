package models

/** What the My store bottom sheet is opened with: the design's title, its save_table id and its item JSON. */
class WidgetSheetData(val title: String, val id: Int, val data: String)
