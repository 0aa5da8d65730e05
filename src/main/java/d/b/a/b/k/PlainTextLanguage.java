package d.b.a.b.k;

import java.util.Collections;
import java.util.List;

/**
 * Plain text: nothing is coloured and only the words of the text are suggested.
 */
public class PlainTextLanguage extends d.b.a.b.a.Language {
    @Override
    protected String[] getKeywords() {
        return new String[0];
    }

    @Override
    public List<Rule> getRules() {
        return Collections.emptyList();
    }
}
