// Stand-in for AppCompat's SearchView (not served here): hands suggestion clicks to its listener.
package androidx.appcompat.widget;

public class SearchView {
    public OnSuggestionListener suggestionListener;

    /**
     * AppCompat's listener also declares onSuggestionSelect; this one does not.
     */
    public interface OnSuggestionListener {
        boolean onSuggestionClick(int position);
    }

    public boolean onSuggestionClicked(int position) {
        return suggestionListener != null && suggestionListener.onSuggestionClick(position);
    }
}
