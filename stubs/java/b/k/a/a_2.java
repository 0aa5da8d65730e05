// Stand-in for AndroidX DocumentFile (short name b.k.a.a_2) over one document uri: a is
// fromSingleUri, b is getName (the display name the content resolver reports).
package b.k.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class a_2 {
    private final Context context;
    private final Uri uri;

    private a_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** fromSingleUri */
    public static a_2 a(Context context, Uri uri) {
        return new a_2(context, uri);
    }

    /** The document's display name; for a file uri its last path segment; null when unknown. */
    public String b() {
        if ("file".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // an unreadable document has no known name
        }
        return null;
    }
}
