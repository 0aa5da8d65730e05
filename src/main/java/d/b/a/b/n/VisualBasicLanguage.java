/*
 * Describes Visual Basic: apostrophe and REM comments and quoted strings come first, then the base
 * adds case-insensitive keywords and types, numbers and operators.
 */
package d.b.a.b.n;

import java.util.List;

/**
 * The Visual Basic language; keywords match in any case.
 */
public class VisualBasicLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[]{"And", "As", "ByRef", "ByVal", "Call", "Case", "Class", "Const",
                "Dim", "Do", "Each", "Else", "ElseIf", "End", "Exit", "False", "For",
                "Function", "If", "Imports", "In", "Is", "Loop", "Module", "New", "Next",
                "Not", "Nothing", "Or", "Private", "Public", "Return", "Select", "Shared",
                "Step", "Sub", "Then", "To", "True", "Until", "While", "With"};
    }

    @Override
    protected String[] getTypes() {
        return new String[]{"Boolean", "Byte", "Char", "Date", "Decimal", "Double", "Integer",
                "Long", "Object", "Short", "Single", "String"};
    }

    @Override
    protected String[] getExtraWords() {
        return new String[]{"Console", "WriteLine", "ReadLine", "System", "Main"};
    }

    @Override
    protected boolean ignoreCase() {
        return true;
    }

    @Override
    protected void addRules(List<Rule> rules) {
        // The (?i) flag sits after the alternation bar, so it applies only to the REM branch and
        // lets rem or Rem start a comment too. Either kind of comment runs to the end of the line.
        add(rules, "'.*|(?i)\\bREM\\b.*", COMMENT);
        // A doubled quote stays inside the string, so "say ""hi""" is one token; a string stops at
        // a line end.
        add(rules, "\"(?:[^\"\\n]|\"\")*\"?", STRING);
    }
}
