/*
 * Describes Java for the shared Language base: text blocks, C-style comments and literals,
 * annotations and capitalised names come first. The base then adds keywords, primitive types,
 * numbers and operators.
 */
package d.b.a.b.f;

import java.util.List;

/**
 * The Java language.
 */
public class JavaLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"abstract", "assert", "break", "case", "catch", "class", "const",
                "continue", "default", "do", "else", "enum", "extends", "false", "final",
                "finally", "for", "if", "implements", "import", "instanceof", "interface",
                "native", "new", "null", "package", "private", "protected", "public", "return",
                "static", "super", "switch", "synchronized", "this", "throw", "throws", "true",
                "try", "var", "void", "volatile", "while"};
    }

    @Override
    protected String[] getTypes() {
        return new String[]{"boolean", "byte", "char", "double", "float", "int", "long",
                "short"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"String", "System", "println", "Scanner", "ArrayList", "HashMap",
                "Integer", "Math", "main", "length"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        // At three quotes the plain string rule would also match, taking the first two quotes as
        // an empty string. This rule comes first so it wins that tie; an unclosed block runs to
        // the end of the text.
        add(rules, "\"\"\"[\\s\\S]*?(?:\"\"\"|\\z)", STRING);
        addCStyle(rules);
        // An annotation such as @Override is coloured as a type from the @ on. It starts one place
        // before the capitalised-name rule could match the word.
        add(rules, "@\\w+", TYPE);
        add(rules, CAPITALIZED, TYPE);
    }
}
