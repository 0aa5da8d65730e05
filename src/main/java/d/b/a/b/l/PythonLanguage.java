/*
 * Describes Python: hash comments, triple-quoted and one-line strings, and decorators are tried
 * before the base's keyword, type, number and operator rules. The C-style comment and string rules
 * are not used.
 */
package d.b.a.b.l;

import java.util.List;

/**
 * The Python language.
 */
public class PythonLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        // True, False and None match only as written, because letter case is not ignored.
        return new String[]{"and", "as", "assert", "async", "await", "break", "class",
                "continue", "def", "del", "elif", "else", "except", "False", "finally", "for",
                "from", "global", "if", "import", "in", "is", "lambda", "None", "nonlocal",
                "not", "or", "pass", "raise", "return", "True", "try", "while", "with",
                "yield"};
    }

    @Override
    protected String[] getTypes() {
        return new String[]{"int", "float", "str", "bool", "list", "dict", "tuple", "set",
                "object"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"print", "input", "range", "len", "open", "append", "self",
                "__init__", "__name__", "__main__"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        add(rules, "#.*", COMMENT);
        // Comes before the one-line string rules, which would tie at the same opening quote by
        // matching an empty string. A triple-quoted string may span lines and, if unclosed, runs
        // to the end of the text.
        add(rules, "\"\"\"[\\s\\S]*?(?:\"\"\"|\\z)|'''[\\s\\S]*?(?:'''|\\z)", STRING);
        add(rules, DOUBLE_QUOTED, STRING);
        add(rules, SINGLE_QUOTED, STRING);
        // A dotted decorator such as @app.route is coloured as one type token.
        add(rules, "@[\\w.]+", TYPE);
    }
}
