package app.language.model;

/**
 * One completion offered by the editor: a keyword of the language or a word of the text.
 */
public final class Suggestion {
    public final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    /** The text view inserts this string when the suggestion is picked. */
    @Override
    public String toString() {
        return text;
    }
}
