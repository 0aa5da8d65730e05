/*
 * Describes Lua's comments and strings for the shared base, which then adds its keywords, numbers
 * and operators; no type words are listed.
 */
package d.b.a.b.j;

import java.util.List;

/**
 * The Lua language.
 */
public class LuaLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"and", "break", "do", "else", "elseif", "end", "false", "for",
                "function", "goto", "if", "in", "local", "nil", "not", "or", "repeat",
                "return", "then", "true", "until", "while"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"print", "pairs", "ipairs", "tostring", "tonumber", "string",
                "table", "insert", "math", "io", "read", "write"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        // Placed before the line-comment rule because both start at the same --, and the earlier
        // rule wins the tie. So --[[ opens a block comment that may span lines and ends at ]] or
        // at the end of the text.
        add(rules, "--\\[\\[[\\s\\S]*?(?:\\]\\]|\\z)", COMMENT);
        add(rules, "--.*", COMMENT);
        // A long string [[...]] may span lines; a single [ elsewhere is left to the operator rule.
        add(rules, "\\[\\[[\\s\\S]*?(?:\\]\\]|\\z)", STRING);
        add(rules, DOUBLE_QUOTED, STRING);
        add(rules, SINGLE_QUOTED, STRING);
    }
}
