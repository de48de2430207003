// Stand-in for OkHttp's okhttp3.internal.tls.TrustRootIndex, under the member name its implementer uses.
package security.trust;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a certificate.
 */
public interface IssuerLookup {

    /** The issuer of {@code cert}, or null when none is known. */
    X509Certificate findIssuer(X509Certificate cert);
}
