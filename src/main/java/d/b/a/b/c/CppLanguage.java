/*
 * Gives C++ its own keyword, type and suggestion lists while reusing the C rule set: C-style
 * comments and literals first, then preprocessor directives. The base class then appends keywords,
 * types, numbers and operators.
 */
package d.b.a.b.c;

import java.util.List;

/**
 * The C++ language: C with its own keywords.
 */
public class CppLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"auto", "break", "case", "catch", "class", "const", "constexpr",
                "continue", "default", "delete", "do", "else", "enum", "explicit", "extern",
                "false", "for", "friend", "goto", "if", "inline", "namespace", "new", "nullptr",
                "operator", "private", "protected", "public", "return", "sizeof", "static",
                "struct", "switch", "template", "this", "throw", "true", "try", "typedef",
                "typename", "union", "using", "virtual", "volatile", "while"};
    }

    @Override
    protected String[] getTypes() {
        // Library names such as string, vector, map and std are coloured as types. Words match
        // only between non-word characters, so std::vector colours std and vector separately, and
        // the :: matches the operator rule.
        return new String[]{"bool", "char", "double", "float", "int", "long", "short",
                "signed", "unsigned", "void", "size_t", "string", "vector", "map", "std"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"include", "define", "iostream", "cout", "cin", "endl", "main",
                "push_back"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        addCStyle(rules);
        // A # at the start of a line, after optional blanks, takes the word after it, so #include
        // and #define colour as keywords.
        add(rules, "(?m)^[ \\t]*#[ \\t]*\\w+", KEYWORD);
        add(rules, "(?<=#include)[ \\t]*<[^>\\n]*>", STRING);
    }
}
