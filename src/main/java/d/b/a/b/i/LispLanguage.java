/*
 * Describes Common Lisp comments, strings, keyword symbols and quote marks, and leaves out the
 * C-style rules. The base then adds the listed special forms as keywords, along with numbers and
 * operators.
 */
package d.b.a.b.i;

import java.util.List;

/**
 * The Lisp language (Common Lisp).
 */
public class LispLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"defun", "defvar", "defparameter", "defmacro", "lambda", "let",
                "let*", "if", "cond", "when", "unless", "progn", "loop", "do", "dolist",
                "dotimes", "setq", "setf", "quote", "and", "or", "not", "nil", "t", "return"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"format", "print", "princ", "read", "list", "car", "cdr", "cons",
                "append", "length", "mapcar", "funcall"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        add(rules, ";.*", COMMENT);
        add(rules, "#\\|[\\s\\S]*?(?:\\|#|\\z)", COMMENT);
        // Unlike the C-style string rule, this one lets a string run over line breaks and lets a
        // backslash escape any character.
        add(rules, "\"(?:[^\"\\\\]|\\\\[\\s\\S])*\"?", STRING);
        // A symbol such as :key is coloured as a type. The lookbehind keeps a colon inside a word,
        // or right after a hyphen, from starting one.
        add(rules, "(?<![\\w-]):[\\w-]+", TYPE);
        add(rules, "['`]", OPERATOR);
    }
}
