package b.s;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import app.net.RequestQueue;
import app.net.impl.ContextCacheDirProvider;
import app.net.impl.DiskCache;
import app.net.impl.HurlNetwork;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's merged statics: newRequestQueue makes a request queue, isNetworkConnected tells
 * whether a network is up, Z checks a purchase signature.
 */
public final class a_2 {
    private a_2() {
    }

    /** A started request queue with a disk cache in the "volley" folder of the cache dir. */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(
                new DiskCache(new ContextCacheDirProvider(context.getApplicationContext())),
                new HurlNetwork());
        queue.start();
        return queue;
    }

    /** Whether the active network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Verifies the Base64 SHA1withRSA signature of signedData against the Base64 X.509 RSA public
     * key. A blank argument, a bad key or a bad signature gives false. Throws IOException only when
     * the platform cannot check RSA signatures at all.
     */
    public static boolean Z(String base64PublicKey, String signedData, String signature) throws IOException {
        if (isBlank(base64PublicKey) || isBlank(signedData) || isBlank(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("RSA signatures cannot be checked here", e);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
