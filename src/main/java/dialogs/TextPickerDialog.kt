package dialogs

/** The font list dialog, as ActionLambda names it. */
typealias TextPickerDialog = SelectionDialog
