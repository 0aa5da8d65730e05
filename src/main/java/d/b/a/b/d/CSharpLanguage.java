/*
 * Describes C# for the shared Language base: verbatim strings, C-style comments and literals,
 * #-directives and capitalised names, ahead of the keyword, type, number and operator rules that
 * the base adds.
 */
package d.b.a.b.d;

import java.util.List;

/**
 * The C# language.
 */
public class CSharpLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"abstract", "as", "base", "break", "case", "catch", "class",
                "const", "continue", "default", "delegate", "do", "else", "enum", "event",
                "false", "finally", "for", "foreach", "if", "in", "interface", "internal", "is",
                "namespace", "new", "null", "out", "override", "private", "protected", "public",
                "readonly", "ref", "return", "sealed", "static", "struct", "switch", "this",
                "throw", "true", "try", "typeof", "using", "var", "virtual", "void", "while"};
    }

    @Override
    protected String[] getTypes() {
        return new String[]{"bool", "byte", "char", "decimal", "double", "float", "int", "long",
                "object", "short", "string", "uint", "ulong"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"Console", "WriteLine", "ReadLine", "System", "Main", "String"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        // A verbatim string starts at the @, one place before the quote that the plain string rule
        // would match, so it wins. Backslashes inside are plain characters and "" keeps the string
        // going; for example, @"C:\dir\" ends at its last quote.
        add(rules, "@\"(?:[^\"]|\"\")*\"?", STRING);
        addCStyle(rules);
        // Matches #region or #if at the start of a line; unlike C, no blank is allowed between the
        // # and the word.
        add(rules, "(?m)^[ \\t]*#\\w+", KEYWORD);
        // Any capitalised word, such as Console, is coloured as a type. The keyword and type lists
        // here are all lower case and matched case-sensitively, so this rule and theirs never
        // match the same word.
        add(rules, CAPITALIZED, TYPE);
    }
}
