package search;

/** Told each time the text of a LayoutSearch changes (a null text is reported as ""). */
public interface SearchListener {
    void onQueryChanged(String query);
}
