/*
 * Reads the running app's own signing certificates from the package manager and returns the Base64
 * SHA-256 digest of the first one found. On API 28 and later it uses SigningInfo, taking the
 * current APK signers when there are several and the signing certificate history otherwise; older
 * releases read the legacy signature array. Any failure, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Computes Base64-encoded SHA-256 hashes of the app's own signing certificates.
 */
public final class SignatureHashes {
  public static final String getSignatureHash(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo pi;
      // GET_SIGNING_CERTIFICATES and SigningInfo exist only from API 28, so earlier releases must
      // use the deprecated GET_SIGNATURES flag.
      if (Build.VERSION.SDK_INT >= 28) {
        pi = pm.getPackageInfo(context.getPackageName(),
            PackageManager.GET_SIGNING_CERTIFICATES);
      } else {
        @SuppressWarnings("deprecation")
        PackageInfo legacyInfo = pm.getPackageInfo(context.getPackageName(),
            PackageManager.GET_SIGNATURES);
        pi = legacyInfo;
      }

      List<String> sigHashes = new ArrayList<>();
      if (Build.VERSION.SDK_INT >= 28) {
        PackageInfo pii = pi;
        SigningInfo signingInfo = pii.signingInfo;
        // With several signers the history is ignored and every current signer is hashed in the
        // order returned.
        if (signingInfo.hasMultipleSigners()) {
          Signature[] signatures = signingInfo.getApkContentsSigners();
          for (Signature it : signatures) {
            sigHashes.add(sha256Base64(it));
          }
        } else {
          Signature[] signatures = signingInfo.getSigningCertificateHistory();
          for (Signature it : signatures) {
            sigHashes.add(sha256Base64(it));
          }
        }
      } else {
        PackageInfo pii2 = pi;
        @SuppressWarnings("deprecation")
        Signature[] signatures = pii2.signatures;
        for (Signature it : signatures) {
          sigHashes.add(sha256Base64(it));
        }
      }

      // Only the first hash is returned; an empty list makes get throw IndexOutOfBoundsException,
      // which the catch rethrows.
      return sigHashes.get(0);
    } catch (Throwable thrown) {
      // sneakyThrow never returns, so this throw only satisfies the compiler;
      // NameNotFoundException or NoSuchAlgorithmException leave unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A SHA-256 digest is 32 bytes, which encodes to 44 Base64 characters with padding; NO_WRAP
   * keeps them on one line.
   */
  public static final String sha256Base64(Signature input) throws NoSuchAlgorithmException {
    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
    byte[] sha256 = messageDigest.digest(input.toByteArray());
    String encodeToString = Base64.encodeToString(sha256, Base64.NO_WRAP);
    return encodeToString;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as is.
    throw (T) thrown;
  }
}
