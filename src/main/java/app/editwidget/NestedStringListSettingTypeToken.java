package app.editwidget;

import java.util.ArrayList;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ArrayList<ArrayList<String>> stays readable through
 * reflection.
 */
public final class NestedStringListSettingTypeToken extends EntityStore<ArrayList<ArrayList<String>>> {
}
