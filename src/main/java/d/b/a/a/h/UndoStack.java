package d.b.a.a.h;

import java.util.ArrayList;
import java.util.List;

import app.editor.model.UndoEdit;

/**
 * An undo (or redo) history: a stack of {@link UndoEdit}s holding at most maxSize edits (the
 * oldest are dropped).
 * <p>
 * The editor records each change with {@link #record}; a run of typing, or of deleting, on one
 * line joins the top edit. An auto-completion that replaces the change just recorded calls
 * {@link #beginEdit()}, appends its replacement to the returned edit and passes it to
 * {@link #addEdit}: the typed text leaves the history and the replacement joins the edit it
 * was typed into. So one undo takes the text back to how it was before the keystroke, and a
 * swallowed keystroke (empty replacement, never added) leaves no trace.
 */
public class UndoStack {
    public final List<UndoEdit> edits = new ArrayList<>();
    public int maxSize;

    /** The top edit still takes following typing. */
    private boolean topOpen;
    /** Length of the text inserted by the last recorded change (the end of the top edit). */
    private int lastLength;
    /** The edit handed out by beginEdit and not yet added. */
    private UndoEdit openEdit;
    /** The edit that openEdit joins when added. */
    private UndoEdit joinTarget;

    public UndoStack() {
        this(100);
    }

    public UndoStack(int maxSize) {
        this.maxSize = maxSize;
    }

    public int size() {
        return edits.size();
    }

    /** The top edit, or null when empty. */
    public UndoEdit peek() {
        return edits.isEmpty() ? null : edits.get(edits.size() - 1);
    }

    /** Removes and returns the top edit, or null when empty. */
    public UndoEdit pop() {
        close();
        return edits.isEmpty() ? null : edits.remove(edits.size() - 1);
    }

    /** Puts an edit on top as a step of its own. */
    public void push(UndoEdit edit) {
        close();
        edits.add(edit);
        while (edits.size() > maxSize) {
            edits.remove(0);
        }
    }

    public void clear() {
        close();
        edits.clear();
    }

    /** Records a change: removed was replaced by inserted at start. */
    public void record(int start, String removed, String inserted) {
        UndoEdit top = peek();
        boolean join = topOpen && top != null;
        openEdit = null;
        if (removed.isEmpty() && inserted.isEmpty()) {
            return;
        }
        if (join && removed.isEmpty() && inserted.indexOf('\n') < 0
                && top.after.indexOf('\n') < 0 && start == top.start + top.after.length()) {
            // typing on
            top.after = top.after + inserted;
        } else if (join && inserted.isEmpty() && top.after.isEmpty()
                && start + removed.length() == top.start) {
            // backspacing on
            top.start = start;
            top.before = removed + top.before;
        } else if (join && inserted.isEmpty() && top.after.isEmpty() && start == top.start) {
            // deleting forward
            top.before = top.before + removed;
        } else {
            push(new UndoEdit(start, removed, inserted));
        }
        topOpen = true;
        lastLength = inserted.length();
    }

    /**
     * Starts the edit that replaces the last recorded change: takes that change's inserted text
     * off the top edit (dropping the top edit if nothing is left of it) and returns an empty
     * edit at its place. Until the edit is added, further calls return the same edit.
     */
    public UndoEdit beginEdit() {
        if (openEdit != null) {
            return openEdit;
        }
        UndoEdit top = peek();
        if (!topOpen || top == null || top.after.length() < lastLength) {
            // nothing recorded to take over: the edit has no place and will not be added
            close();
            openEdit = new UndoEdit(-1, "", "");
            return openEdit;
        }
        top.after = top.after.substring(0, top.after.length() - lastLength);
        int start = top.start + top.after.length();
        if (top.before.isEmpty() && top.after.isEmpty()) {
            edits.remove(edits.size() - 1);
            top = null;
        }
        close();
        joinTarget = top;
        openEdit = new UndoEdit(start, "", "");
        return openEdit;
    }

    /**
     * Adds an edit: the one from beginEdit joins the edit it was typed into, any other edit is
     * pushed. An edit without a place (start below 0) is not kept.
     */
    public void addEdit(UndoEdit edit) {
        UndoEdit target = edit == openEdit ? joinTarget : null;
        if (edit.start < 0) {
            close();
            return;
        }
        if (target != null && target == peek() && edit.before.isEmpty()
                && edit.start == target.start + target.after.length()) {
            close();
            target.after = target.after + edit.after;
        } else {
            push(edit);
        }
    }

    private void close() {
        topOpen = false;
        openEdit = null;
        joinTarget = null;
    }
}
