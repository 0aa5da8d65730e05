package d.b.a.b.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.language.model.Suggestion;

/**
 * A language of the editor: the rules that colour its text and the words it suggests.
 * <p>
 * A rule is a regex and a token kind. The highlighter takes the match that starts first; when
 * two start at the same place the earlier rule wins. A subclass adds its comment, string and
 * other special rules in {@link #addRules}; keywords, types, numbers and operators follow.
 */
public abstract class Language {
    public static final int KEYWORD = 0;
    public static final int TYPE = 1;
    public static final int NUMBER = 2;
    public static final int STRING = 3;
    public static final int COMMENT = 4;
    public static final int OPERATOR = 5;
    public static final int TAG = 6;
    public static final int ATTRIBUTE = 7;

    protected static final String LINE_COMMENT = "//.*";
    protected static final String BLOCK_COMMENT = "/\\*[\\s\\S]*?(?:\\*/|\\z)";
    protected static final String DOUBLE_QUOTED = "\"(?:[^\"\\\\\\n]|\\\\.)*\"?";
    protected static final String SINGLE_QUOTED = "'(?:[^'\\\\\\n]|\\\\.)*'?";
    protected static final String CAPITALIZED = "\\b[A-Z][A-Za-z0-9_]*\\b";
    private static final String NUMBER_REGEX =
            "\\b(?:0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[lLfFdDuUmM]*\\b";
    private static final String OPERATOR_REGEX = "[+\\-*/%=<>!&|^~?:]+|[;,.(){}\\[\\]]";

    public static final class Rule {
        public final Pattern pattern;
        public final int kind;

        public Rule(Pattern pattern, int kind) {
            this.pattern = pattern;
            this.kind = kind;
        }
    }

    private List<Rule> rules;
    private List<Suggestion> suggestions;

    /** The words coloured as keywords, and suggested. */
    protected abstract String[] getKeywords();

    /** The words coloured as types, and suggested. */
    protected String[] getTypes() {
        return new String[0];
    }

    /** Words suggested besides the keywords and types. */
    protected String[] getExtraWords() {
        return new String[0];
    }

    /** Whether keywords and types match in any letter case. */
    protected boolean ignoreCase() {
        return false;
    }

    /**
     * Adds the language's own rules (comments, strings ...), which go before the shared ones;
     * the C family's by default.
     */
    protected void addRules(List<Rule> rules) {
        addCStyle(rules);
    }

    /** Adds a rule for the regex. */
    protected static void add(List<Rule> rules, String regex, int kind) {
        rules.add(new Rule(Pattern.compile(regex), kind));
    }

    /** Adds the C family's comments and string and character literals. */
    protected static void addCStyle(List<Rule> rules) {
        add(rules, LINE_COMMENT, COMMENT);
        add(rules, BLOCK_COMMENT, COMMENT);
        add(rules, DOUBLE_QUOTED, STRING);
        add(rules, SINGLE_QUOTED, STRING);
    }

    /** The rules in priority order; built once. */
    public List<Rule> getRules() {
        if (rules == null) {
            List<Rule> list = new ArrayList<>();
            addRules(list);
            int flags = ignoreCase() ? Pattern.CASE_INSENSITIVE : 0;
            if (getKeywords().length > 0) {
                list.add(new Rule(Pattern.compile(words(getKeywords()), flags), KEYWORD));
            }
            if (getTypes().length > 0) {
                list.add(new Rule(Pattern.compile(words(getTypes()), flags), TYPE));
            }
            add(list, NUMBER_REGEX, NUMBER);
            add(list, OPERATOR_REGEX, OPERATOR);
            rules = Collections.unmodifiableList(list);
        }
        return rules;
    }

    /** The keywords, types and extra words, as completions. */
    public List<Suggestion> getSuggestions() {
        if (suggestions == null) {
            List<Suggestion> list = new ArrayList<>();
            for (String[] group : new String[][]{getKeywords(), getTypes(), getExtraWords()}) {
                for (String word : group) {
                    list.add(new Suggestion(word));
                }
            }
            suggestions = Collections.unmodifiableList(list);
        }
        return suggestions;
    }

    private static String words(String[] words) {
        StringBuilder builder = new StringBuilder("(?<![\\w$])(?:");
        for (int i = 0; i < words.length; i++) {
            builder.append(i > 0 ? "|" : "").append(Pattern.quote(words[i]));
        }
        return builder.append(")(?![\\w$])").toString();
    }
}
