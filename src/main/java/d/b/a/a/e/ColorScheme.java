/*
 * Holds one editor colour scheme as immutable fields; the constructor takes each colour as
 * 0xRRGGBB and stores it with full alpha, so schemes can be declared as plain hex literals.
 */
package d.b.a.a.e;

/**
 * An editor colour scheme (ARGB colours).
 */
public class ColorScheme {
    public final String name;
    public final int textColor;
    public final int backgroundColor;
    public final int gutterColor;
    public final int gutterTextColor;
    public final int selectionColor;
    /**
     * Background of find matches; TextProcessor paints each match span with it.
     */
    public final int findResultColor;
    public final int keywordColor;
    public final int typeColor;
    public final int numberColor;
    public final int stringColor;
    public final int commentColor;
    public final int operatorColor;
    public final int tagColor;
    public final int attributeColor;

    /** Colours are given as 0xRRGGBB and made opaque. */
    public ColorScheme(String name, int text, int background, int gutter, int gutterText, int selection,
               int findResult, int keyword, int type, int number, int string, int comment,
               int operator, int tag, int attribute) {
        this.name = name;
        // OR-ing the top byte sets alpha to 0xFF while keeping the 24 colour bits; e.g. 0x2B2B2B
        // becomes 0xFF2B2B2B, and a value that already has alpha bits also ends up opaque.
        this.textColor = 0xFF000000 | text;
        this.backgroundColor = 0xFF000000 | background;
        this.gutterColor = 0xFF000000 | gutter;
        this.gutterTextColor = 0xFF000000 | gutterText;
        this.selectionColor = 0xFF000000 | selection;
        this.findResultColor = 0xFF000000 | findResult;
        this.keywordColor = 0xFF000000 | keyword;
        this.typeColor = 0xFF000000 | type;
        this.numberColor = 0xFF000000 | number;
        this.stringColor = 0xFF000000 | string;
        this.commentColor = 0xFF000000 | comment;
        this.operatorColor = 0xFF000000 | operator;
        this.tagColor = 0xFF000000 | tag;
        this.attributeColor = 0xFF000000 | attribute;
    }
}
