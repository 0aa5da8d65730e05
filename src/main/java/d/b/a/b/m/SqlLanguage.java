/*
 * Describes SQL: line and block comments and both kinds of quoted string come first. The base then
 * adds case-insensitive keyword and type rules and the shared number and operator rules.
 */
package d.b.a.b.m;

import java.util.List;

/**
 * The SQL language; keywords match in any case.
 */
public class SqlLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"select", "from", "where", "insert", "into", "values", "update",
                "set", "delete", "create", "table", "drop", "alter", "add", "primary", "key",
                "foreign", "references", "not", "null", "and", "or", "in", "like", "between",
                "is", "join", "inner", "left", "right", "on", "as", "order", "by", "group",
                "having", "limit", "distinct", "union", "default", "unique", "index", "view",
                "asc", "desc"};
    }

    @Override
    protected String[] getTypes() {
        return new String[]{"int", "integer", "bigint", "real", "float", "double", "decimal",
                "numeric", "char", "varchar", "text", "date", "datetime", "boolean", "blob"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"count", "sum", "avg", "min", "max"};
    }

    @Override
    protected boolean ignoreCase() {
        // Makes the keyword and type rules match SELECT, Select and select alike; the comment and
        // string rules added in addRules are not affected.
        return true;
    }

    @Override
    protected void addRules(List<Rule> rules) {
        add(rules, "--.*", COMMENT);
        add(rules, BLOCK_COMMENT, COMMENT);
        // A single-quoted string may span lines and continues over a doubled quote, so 'it''s' is
        // one string. Without a closing quote it runs to the end of the text.
        add(rules, "'(?:[^']|'')*'?", STRING);
        // Double-quoted text uses the C-style rule, so it stops at a line end.
        add(rules, DOUBLE_QUOTED, STRING);
    }
}
