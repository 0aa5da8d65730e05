package d.b.a.b.e;

import java.util.List;

/**
 * HTML, with the CSS and JavaScript written inside it (also used for the CSS editor).
 */
public class HtmlLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[0];
    }

    /** Tag, attribute and CSS property names are suggested but not coloured as words. */
    @Override
    protected String[] getExtraWords() {
        return new String[]{"html", "head", "body", "title", "meta", "link", "script", "style",
                "div", "span", "p", "a", "img", "ul", "ol", "li", "table", "tr", "td", "th",
                "form", "input", "button", "label", "select", "option", "textarea", "header",
                "footer", "section", "nav", "canvas", "h1", "h2", "h3", "br", "hr", "class", "id",
                "href", "src", "alt", "type", "name", "value", "onclick", "charset", "content",
                "color", "background", "background-color", "margin", "padding", "border",
                "width", "height", "display", "position", "font-size", "font-family",
                "font-weight", "text-align", "flex", "justify-content", "align-items",
                "function", "document", "getElementById", "addEventListener", "console"};
    }

    @Override
    protected void addRules(List<Rule> rules) {
        add(rules, "<!--[\\s\\S]*?(?:-->|\\z)", COMMENT);
        add(rules, "(?i)<!DOCTYPE[^>]*>", KEYWORD);
        add(rules, "</?[A-Za-z][\\w:-]*", TAG);
        add(rules, "/?>", TAG);
        add(rules, BLOCK_COMMENT, COMMENT);
        add(rules, "(?<![:/])//.*", COMMENT);
        // quotes count as strings only when closed on the same line
        add(rules, "\"[^\"\\n]*\"|'[^'\\n]*'", STRING);
        // attribute names before "=", CSS property names before ":"
        add(rules, "(?<=\\s)[A-Za-z_:][\\w:.-]*(?=\\s*=)", ATTRIBUTE);
        add(rules, "(?<=[{;\\s])[a-z-]+(?=\\s*:[^:])", ATTRIBUTE);
        add(rules, "#[0-9a-fA-F]{3,8}\\b|\\b\\d+(?:\\.\\d+)?(?:%|[a-z]+\\b)?|&#?\\w+;", NUMBER);
    }
}
