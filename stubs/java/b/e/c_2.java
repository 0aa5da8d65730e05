// Stand-in for AndroidX Collection's ArraySet (short name b.e.c_2): a set kept in an array list.
package b.e;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class c_2<T> extends AbstractSet<T> {
    private final List<T> items = new ArrayList<>();

    @Override
    public boolean add(T item) {
        if (items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
