package app.editor.text;

import java.util.ArrayList;
import java.util.List;

import app.editor.lines.LineOutOfBoundsException;

/**
 * The start offsets of the lines of a text, kept in order and updated edit by edit. There is
 * always at least one line, starting at 0; every '\n' starts another one after it.
 */
public final class Lines {
    public final List<Line> lineStarts = new ArrayList<>();
    private int textLength;

    public static final class Line {
        /** Offset of the line's first character. */
        public int start;

        public Line(int start) {
            this.start = start;
        }
    }

    public Lines() {
        lineStarts.add(new Line(0));
    }

    public int getLineCount() {
        return lineStarts.size();
    }

    /** @throws LineOutOfBoundsException when there is no line with this 0-based index */
    public Line getLine(int line) {
        if (line < 0 || line >= lineStarts.size()) {
            throw new LineOutOfBoundsException(line);
        }
        return lineStarts.get(line);
    }

    /** The index of the line holding the offset, or -1 for an offset outside the text. */
    public int lineOf(int index) {
        if (index < 0 || index > textLength) {
            return -1;
        }
        int low = 0;
        int high = lineStarts.size() - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (lineStarts.get(mid).start <= index) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /** Rebuilds the lines for a whole text. */
    public void set(CharSequence text) {
        lineStarts.clear();
        lineStarts.add(new Line(0));
        textLength = 0;
        replace(text, 0, 0, text.length());
    }

    /**
     * Follows one edit: in the old text, before characters at start were replaced by the count
     * characters now at start of text.
     */
    public void replace(CharSequence text, int start, int before, int count) {
        int oldEnd = start + before;
        int first = lineOf(Math.min(start, textLength)) + 1;
        // lines that began after a removed '\n' go away, later lines move
        int last = first;
        while (last < lineStarts.size() && lineStarts.get(last).start <= oldEnd) {
            last++;
        }
        lineStarts.subList(first, last).clear();
        int delta = count - before;
        for (int i = first; i < lineStarts.size(); i++) {
            lineStarts.get(i).start += delta;
        }
        List<Line> added = new ArrayList<>();
        for (int i = start; i < start + count; i++) {
            if (text.charAt(i) == '\n') {
                added.add(new Line(i + 1));
            }
        }
        lineStarts.addAll(first, added);
        textLength += delta;
    }
}
