package app.editwidget;

import java.util.ArrayList;

import storage.EntityStore;

/**
 * Empty subclass. Its superclass type argument ArrayList<String> stays readable through
 * reflection.
 */
public final class StringListTypeToken extends EntityStore<ArrayList<String>> {
}
