/*
 * Reads the licenses.txt asset into a String. It returns an empty string when there is no context
 * or when reading fails, and closes both streams in every case.
 */
package com.torlanix.notifysettings.licenses;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LicenseReader {

    Context context;

    public LicenseReader(Context context) {
        this.context = context;
    }

    /**
     * Copies the asset into an in-memory buffer in 1024-byte chunks, then converts the collected
     * bytes to text.
     */
    public final String readLicenses() {
        if (context == null) {
            return "";
        }
        AssetManager assets = context.getAssets();
        InputStream input = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String content = "";
        try {
            input = assets.open("licenses.txt");
            byte[] buffer = new byte[1024];

            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of stream; a result of 0 also stops the loop.
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            // content is assigned only after the whole loop, so an exception partway through
            // leaves it as the empty string.
            content = out.toString();
        } catch (IOException e) {
            // The error is printed and not rethrown, so callers see an empty result instead of an
            // exception.
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
