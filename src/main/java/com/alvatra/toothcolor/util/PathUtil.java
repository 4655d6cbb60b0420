package com.alvatra.toothcolor.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a picked or saved image Uri into a file path that can be read and uploaded.
 */
public class PathUtil {

    /**
     * A file Uri (or a bare path) gives its path. A content Uri is copied into the cache dir, one
     * file per Uri, and that copy's path is returned. Any other scheme, or a content Uri that
     * cannot be read, throws URISyntaxException.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            throw new URISyntaxException(uri.toString(), "unsupported scheme");
        }
        File file = new File(context.getCacheDir(), "uri_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no stream");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (IOException e) {
            throw new URISyntaxException(uri.toString(), e.toString());
        }
        return file.getAbsolutePath();
    }
}
