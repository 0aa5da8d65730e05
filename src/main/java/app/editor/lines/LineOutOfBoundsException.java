/*
 * Unchecked exception whose message names the line number that was requested and does not exist.
 */
package app.editor.lines;

public final class LineOutOfBoundsException extends RuntimeException {
    /**
     * @param line Line pointer
     */
    public LineOutOfBoundsException(int line) {
        super("Line " + line + " does not exists");
    }
}
