// Stand-in for DNDGridView: a GridView whose cells (made draggable by its k.a.a.a_2 adapter)
// can be long-pressed and dropped on another cell; the item then moves to that position.
package sun.bob.dndgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import k.a.a.a_2;

public class DNDGridView extends GridView {
    /** The position of the cell being dragged, or -1. */
    private int dragFrom = INVALID_POSITION;
    private View dragView;

    public DNDGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts dragging the cell at this position (called on a long press). */
    public void startDrag(int position, View cell) {
        dragFrom = position;
        dragView = cell;
        cell.setAlpha(0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragFrom != INVALID_POSITION || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            drop(pointToPosition((int) event.getX(), (int) event.getY()));
        } else if (action == MotionEvent.ACTION_CANCEL) {
            drop(INVALID_POSITION);
        }
        return true;
    }

    /** Ends the drag; a drop on another cell moves the dragged item there. */
    private void drop(int target) {
        int from = dragFrom;
        dragFrom = INVALID_POSITION;
        dragView.setAlpha(1f);
        dragView = null;
        if (target != INVALID_POSITION && target != from && getAdapter() instanceof a_2) {
            ((a_2) getAdapter()).move(from, target);
        }
    }
}
