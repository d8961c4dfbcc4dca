package app.editwidget;

import java.util.ArrayList;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ArrayList<String> stays readable through
 * reflection.
 */
public final class StringListAltTypeToken extends EntityStore<ArrayList<String>> {
}
