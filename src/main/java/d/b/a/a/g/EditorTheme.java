/*
 * Declares the built-in colour schemes as constants built once when the class loads, each passing
 * a name and fourteen colours to ColorScheme in the column order of the header comment.
 */
package d.b.a.a.g;

/**
 * The editor themes. The app's theme choices 0..5 map to DARCULA, LADIES_NIGHT, MONOKAI,
 * OBSIDIAN, TOMORROW_NIGHT, VISUAL_STUDIO.
 */
public class EditorTheme {
    /**
     * A single shared instance; the schemes are static fields, so they are reached through the
     * class itself.
     */
    public static final EditorTheme INSTANCE = new EditorTheme();

    //                                        text      backgr    gutter    numbers   selection find      keyword   type      number    string    comment   operator  tag       attribute
    public static final d.b.a.a.e.ColorScheme DARCULA = new d.b.a.a.e.ColorScheme("Darcula",
            0xA9B7C6, 0x2B2B2B, 0x313335, 0x606366, 0x214283, 0x32593D, 0xCC7832, 0xFFC66D, 0x6897BB, 0x6A8759, 0x808080, 0xA9B7C6, 0xE8BF6A, 0xBABABA);
    /**
     * Arguments are positional, so a colour in the wrong column silently colours another element;
     * the header comment above DARCULA labels each column.
     */
    public static final d.b.a.a.e.ColorScheme MONOKAI = new d.b.a.a.e.ColorScheme("Monokai",
            0xF8F8F2, 0x272822, 0x2F3129, 0x90908A, 0x49483E, 0x6B6B2F, 0xF92672, 0x66D9EF, 0xAE81FF, 0xE6DB74, 0x75715E, 0xF92672, 0xF92672, 0xA6E22E);
    public static final d.b.a.a.e.ColorScheme OBSIDIAN = new d.b.a.a.e.ColorScheme("Obsidian",
            0xE0E2E4, 0x293134, 0x2F393C, 0x81969A, 0x4B5A60, 0x5A6B2F, 0x93C763, 0x678CB1, 0xFFCD22, 0xEC7600, 0x7D8C93, 0xE8E2B7, 0x8CBBAD, 0xA082BD);
    public static final d.b.a.a.e.ColorScheme LADIES_NIGHT = new d.b.a.a.e.ColorScheme("Ladies Night",
            0xE0E2E4, 0x22282C, 0x2A3036, 0x7C8A96, 0x484C5E, 0x5C4A63, 0xDA89A2, 0x8FB4C5, 0xC5A6F0, 0xF2C3D6, 0x6F7E8A, 0xE8B8C8, 0xF08FB4, 0x9DD3C8);
    public static final d.b.a.a.e.ColorScheme TOMORROW_NIGHT = new d.b.a.a.e.ColorScheme("Tomorrow Night",
            0xC5C8C6, 0x1D1F21, 0x282A2E, 0x6B6E73, 0x373B41, 0x5F5A3A, 0xB294BB, 0xF0C674, 0xDE935F, 0xB5BD68, 0x969896, 0x8ABEB7, 0xCC6666, 0x81A2BE);
    /**
     * 0x000000 here still becomes opaque black 0xFF000000 in ColorScheme, not a transparent
     * colour.
     */
    public static final d.b.a.a.e.ColorScheme VISUAL_STUDIO = new d.b.a.a.e.ColorScheme("Visual Studio",
            0x000000, 0xFFFFFF, 0xF0F0F0, 0x2B91AF, 0xADD6FF, 0xFFE680, 0x0000FF, 0x2B91AF, 0x098658, 0xA31515, 0x008000, 0x000000, 0x800000, 0xFF0000);
}
