package dialogs

/** The editor's list picker, as ActionLambda names it. */
typealias SelectorDialog = pickers.Dialog2
