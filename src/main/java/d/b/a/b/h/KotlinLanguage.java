/*
 * Describes Kotlin with the same rule shape as Java: raw triple-quoted strings, C-style comments
 * and literals, annotations and capitalised names, followed by the base's keyword, number and
 * operator rules.
 */
package d.b.a.b.h;

import java.util.List;

/**
 * The Kotlin language.
 */
public class KotlinLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"abstract", "as", "break", "class", "companion", "continue", "data",
                "do", "else", "enum", "false", "for", "fun", "if", "import", "in", "init",
                "interface", "is", "lateinit", "null", "object", "open", "override", "package",
                "private", "protected", "public", "return", "sealed", "super", "this", "throw",
                "true", "try", "catch", "finally", "val", "var", "when", "while"};
    }

    @Override
    protected String[] getExtraWords() {
        // String, Int and Array are only suggested here; as capitalised words they are still
        // coloured as types by the rule added in addRules.
        return new String[]{"println", "readLine", "main", "listOf", "mutableListOf", "mapOf",
                "String", "Int", "Array"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        // Must precede the C-style string rule, which would otherwise win the tie at the opening
        // quotes by matching an empty string.
        add(rules, "\"\"\"[\\s\\S]*?(?:\"\"\"|\\z)", STRING);
        addCStyle(rules);
        add(rules, "@\\w+", TYPE);
        add(rules, CAPITALIZED, TYPE);
    }
}
