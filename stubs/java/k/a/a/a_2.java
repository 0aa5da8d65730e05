// Stand-in for DNDGridView's adapter (short name k.a.a.a_2): a BaseAdapter over a list the
// caller owns (a sets it, the same object is kept), whose cells b makes draggable. Callers
// subclass it and write getView.
package k.a.a;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import sun.bob.dndgridview.DNDGridView;

public abstract class a_2 extends BaseAdapter {
    private final Context context;
    /** The layout of one cell (callers inflate it in getView). */
    private final int itemLayoutRes;
    @SuppressWarnings("rawtypes")
    private List list = new ArrayList();

    public a_2(Context context, int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    /** Sets the backing list; moves change this very list. */
    @SuppressWarnings("rawtypes")
    public void a(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Makes this cell draggable: a long press starts a drag in its DNDGridView. */
    public void b(final int position, View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!(v.getParent() instanceof DNDGridView)) {
                    return false;
                }
                ((DNDGridView) v.getParent()).startDrag(position, v);
                return true;
            }
        });
    }

    /** Moves the item at from to position to, and redraws the grid. */
    @SuppressWarnings("unchecked")
    public void move(int from, int to) {
        list.add(to, list.remove(from));
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
