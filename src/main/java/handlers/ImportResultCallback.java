/*
 * Handles the document picker's result: a cancelled pick or one without a URI is ignored;
 * otherwise the whole document is read into memory, decoded as UTF-8 and passed to the fragment's
 * importConfig with true as its first argument. Any failure, from opening the stream through the
 * import call, ends in a toast with the exception text.
 */
package handlers;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.util.AppUtil;
import app.vpn.settings.HomeFragment;

/**
 * Receives the document picked for a local import, reads it as UTF-8 text and imports it (a local
 * file is encoded whole).
 */
public final class ImportResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public ImportResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // try-with-resources closes the stream even when reading or importing throws.
        try (InputStream in = this.fragment.requireContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads 4096-byte chunks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after the whole file is read, so a multi-byte character split
            // across two chunks stays intact.
            this.fragment.importConfig(true, new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            AppUtil.showToast(this.fragment.requireContext(), "Import error: " + e);
        }
    }
}
