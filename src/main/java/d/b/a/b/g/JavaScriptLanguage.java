/*
 * Describes JavaScript: C-style comments and literals, template literals and capitalised names
 * come ahead of the base's keyword, number and operator rules. No type words are listed, so no
 * type word rule is built.
 */
package d.b.a.b.g;

import java.util.List;

/**
 * The JavaScript language.
 */
public class JavaScriptLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"async", "await", "break", "case", "catch", "class", "const",
                "continue", "default", "delete", "do", "else", "export", "extends", "false",
                "finally", "for", "function", "if", "import", "in", "instanceof", "let", "new",
                "null", "of", "return", "super", "switch", "this", "throw", "true", "try",
                "typeof", "undefined", "var", "void", "while", "yield"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"console", "log", "document", "window", "getElementById",
                "querySelector", "addEventListener", "innerHTML", "length", "push", "Math",
                "JSON", "Promise", "setTimeout"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        addCStyle(rules);
        // A template literal may span lines, and a backslash escapes any character, including a
        // newline. With no closing backtick it runs to the end of the text.
        add(rules, "`(?:[^`\\\\]|\\\\[\\s\\S])*`?", STRING);
        // Capitalised names like Math or Promise colour as types, even though they are also among
        // the suggested words.
        add(rules, CAPITALIZED, TYPE);
    }
}
