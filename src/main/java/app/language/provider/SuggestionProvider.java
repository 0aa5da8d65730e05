package app.language.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.language.model.Suggestion;

/**
 * Supplies the completions of an editor: the keywords of its language followed by the words
 * (three or more identifier characters) found in its text. The list is rebuilt on the main
 * thread by {@link #update} and read as a snapshot by the suggestion filter's worker thread.
 */
public class SuggestionProvider {
    private static final Pattern WORD = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*");

    private volatile List<Suggestion> suggestions = Collections.emptyList();

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }

    /**
     * @param keywords the language's suggestions, offered first
     * @param text     the editor text whose words are added after them
     */
    public void update(List<Suggestion> keywords, CharSequence text) {
        Set<String> seen = new LinkedHashSet<>();
        List<Suggestion> list = new ArrayList<>(keywords);
        for (Suggestion keyword : keywords) {
            seen.add(keyword.text);
        }
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            String word = matcher.group();
            if (word.length() >= 3 && seen.add(word)) {
                list.add(new Suggestion(word));
            }
        }
        suggestions = Collections.unmodifiableList(list);
    }
}
