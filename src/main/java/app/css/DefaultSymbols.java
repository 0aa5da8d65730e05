package app.css;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The symbol keys offered in the re-order sheet. The saved order ("get_tab") is a list's
 * toString, so the default is given in that same bracketed form.
 */
public class DefaultSymbols {
    public final List<String> symbols = new ArrayList<>(Arrays.asList(
            "{", "}", "(", ")", ";", "\"", "'", "<", ">", "=", "+", "-", "*", "/",
            "[", "]", "#", "&", "|", "!", "%", ":", ".", ",", "_", "\\"));

    /**
     * @return the default order, for example "[{, }, (, ...]"
     */
    public String getDefault() {
        return symbols.toString();
    }
}
