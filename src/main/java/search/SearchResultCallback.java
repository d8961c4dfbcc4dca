package search;

/** The type LayoutSearch keeps its SearchListener under. */
public interface SearchResultCallback extends SearchListener {
}
