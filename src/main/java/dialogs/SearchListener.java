/*
 * Result of a SearchDialog: the query entered and whether it was confirmed.
 */
package dialogs;

public interface SearchListener {
    void onSearchSubmit(String query, boolean confirm);
}
