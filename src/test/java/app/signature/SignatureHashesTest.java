/*
 * Checks SignatureHashes.getSignatureHash against a value computed separately. The test installs a
 * SigningInfo holding one certificate into the shadow PackageManager's package info for the app.
 * It then expects that certificate's SHA-256 digest, Base64 encoded with no line breaks.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.security.MessageDigest;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own signing-certificate hash: SHA-256 of the certificate, Base64 on one line.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureHashesTest {

    @Test
    public void hashesTheAppsSigningCertificate() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Only the digest of these bytes is compared, so any byte array serves as the certificate.
        byte[] certificate = {0x30, 0x03, 0x02, 0x01, 0x07};
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[] {new Signature(certificate)});
        // The package info is changed in place, so the code under test reads this SigningInfo
        // through the normal PackageManager call.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signingInfo = signingInfo;

        String expected = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(certificate));
        assertEquals(expected, SignatureHashes.getSignatureHash(context));
        // A 32-byte SHA-256 digest in standard Base64 takes ceil(32/3) = 11 four-character groups,
        // 44 characters with one '=' of padding; a longer value would mean extra characters such
        // as a line break.
        assertEquals(44, expected.length());
    }
}
