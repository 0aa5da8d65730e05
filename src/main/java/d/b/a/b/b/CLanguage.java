/*
 * Supplies C's keywords, types and suggested words to the shared Language base, which builds its
 * word rules after the rules added here. So C-style comments and literals, then preprocessor
 * lines, are tried before any keyword, number or operator match.
 */
package d.b.a.b.b;

import java.util.List;

/**
 * The C language.
 */
public class CLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        // NULL is a keyword here, and matching is case-sensitive because ignoreCase is not
        // overridden, so a lower-case null stays uncoloured.
        return new String[]{"auto", "break", "case", "const", "continue", "default", "do",
                "else", "enum", "extern", "for", "goto", "if", "inline", "register", "restrict",
                "return", "sizeof", "static", "struct", "switch", "typedef", "union", "volatile",
                "while", "NULL"};
    }

    @Override
    protected String[] getTypes() {
        return new String[]{"char", "double", "float", "int", "long", "short", "signed",
                "unsigned", "void", "bool", "size_t", "FILE"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"include", "define", "printf", "scanf", "malloc", "free",
                "strlen", "main"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        addCStyle(rules);
        // preprocessor lines and the header they include
        add(rules, "(?m)^[ \\t]*#[ \\t]*\\w+", KEYWORD);
        // The lookbehind needs the literal #include right before the blanks, so "# include <x>"
        // gets no string colour. The match starts after the directive, so it never competes with
        // the keyword rule that starts at the #.
        add(rules, "(?<=#include)[ \\t]*<[^>\\n]*>", STRING);
    }
}
