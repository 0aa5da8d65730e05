package d.b.a.b.k;

import java.util.Collections;
import java.util.List;

/**
 * Plain text: nothing is coloured and only the words of the text are suggested.
 */
public class a_2 extends d.b.a.b.a.a_2 {
    @Override
    protected String[] getKeywords() {
        return new String[0];
    }

    @Override
    public List<Rule> getRules() {
        return Collections.emptyList();
    }
}
