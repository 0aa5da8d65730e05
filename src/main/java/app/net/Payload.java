package app.net;

/**
 * The value half of a header pair ({@code HttpHelpers.HeaderPair}): the header's text as given.
 */
public final class Payload {
    public final String text;

    public Payload(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
