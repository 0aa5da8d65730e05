package app.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads HTTP header values: the body charset and RFC 1123 dates.
 */
public final class HeaderParser {
    /** HTTP's default charset for text when Content-Type names none. */
    public static final String DEFAULT_CHARSET = "ISO-8859-1";
    private static final String RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";

    private HeaderParser() {
    }

    /** The charset parameter of Content-Type ("text/html; charset=utf-8" gives "utf-8"), else ISO-8859-1. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers != null ? headers.get("Content-Type") : null;
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    String charset = pair[1].trim();
                    if (charset.length() >= 2 && charset.startsWith("\"") && charset.endsWith("\"")) {
                        charset = charset.substring(1, charset.length() - 1);
                    }
                    return charset;
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    /** An RFC 1123 date ("Sun, 06 Nov 1994 08:49:37 GMT") as epoch ms; 0 when unparsable. */
    public static long parseDateAsEpoch(String dateStr) {
        try {
            return rfc1123().parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Epoch ms as an RFC 1123 date in GMT, for If-Modified-Since. */
    public static String formatEpochAsRfc1123(long epochMillis) {
        return rfc1123().format(new Date(epochMillis));
    }

    private static SimpleDateFormat rfc1123() {
        SimpleDateFormat format = new SimpleDateFormat(RFC1123_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
