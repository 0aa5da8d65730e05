/*
 * Backs an auto-complete dropdown with suggestions from a SuggestionProvider. The filter keeps the
 * suggestions whose text starts with the typed prefix, ignoring case, but drops exact matches.
 * publishResults then swaps those into the adapter and notifies it, and getView shows each
 * suggestion's text in an item_suggestion row.
 */
package app.editor.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.language.model.Suggestion;
import app.language.provider.SuggestionProvider;
import app.util.StringHelper;

import lorritix.compiler_editor.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SuggestionAdapter extends ArrayAdapter<Suggestion> {

    /**
     * The last prefix that matched at least one suggestion; a prefix with no matches leaves the
     * earlier value in place.
     */
    public String lastPrefix = "";
    public SuggestionProvider suggestionProvider;

    public SuggestionAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            // Each run fills its own list, and publishResults shows the list of its own run.
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Suggestion> matches = new ArrayList<>();

                // The provider field is read once into a local, so the null check and the loop use
                // the same provider. With no provider the result is an empty list.
                SuggestionProvider provider = suggestionProvider;
                if (provider != null) {
                    String prefix = String.valueOf(constraint);

                    for (Suggestion suggest : provider.getSuggestions()) {
                        String text = suggest.text;

                        // case-insensitive prefix match that skips exact matches
                        if (StringHelper.regionMatches(text, 0, prefix, 0, prefix.length(), true)
                                && !text.equalsIgnoreCase(prefix)) {
                            lastPrefix = prefix;
                            matches.add(suggest);
                        }
                    }
                }

                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter's whole contents are replaced by this run's matches before the list
                // is notified.
                clear();
                addAll((List<Suggestion>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_suggestion, parent, false
        );

        ((TextView) view.findViewById(R.id.title))
                .setText(getItem(position).text);
        return view;
    }
}
