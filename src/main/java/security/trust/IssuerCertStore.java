/*
 * Indexes CA certificates by subject name and, for a given certificate, returns the first CA whose
 * subject equals its issuer name and whose public key verifies its signature, or null. Equality
 * and hashing depend only on that index.
 */
package security.trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertStore implements IssuerLookup {
  /**
   * Several CAs can share one subject, so each name maps to a set kept in insertion order.
   */
  public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByName;

  /*
   * Looks up potential issuers for certificates, by their principal name.
   */
  public IssuerCertStore(X509Certificate... caCerts) {
    final LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
    for (X509Certificate caCert : caCerts) {
      final X500Principal key = caCert.getSubjectX500Principal();
      Set<X509Certificate> set = map.get(key);
      if (set == null) {
        set = new LinkedHashSet<>();
        map.put(key, set);
      }
      // Certificates with identical encodings count as equal, so duplicates collapse into one
      // entry.
      set.add(caCert);
    }
    this.issuersByName = map;
  }

  @Override
  public final X509Certificate findIssuer(X509Certificate cert) {
    final X500Principal issuerX500Principal = cert.getIssuerX500Principal();

    // No entry for the issuer name means no candidate, so no signature check is attempted.
    final Set<X509Certificate> issuers = issuersByName.get(issuerX500Principal);
    if (issuers == null) {
      return null;
    }
    for (X509Certificate candidate : issuers) {
      try {
        // verify throws when the key does not match; any exception moves on to the next candidate.
        cert.verify(candidate.getPublicKey());
        return candidate;
      } catch (Exception e) {
        // Not signed by this candidate; try the next one.
      }
    }
    return null;
  }

 @Override public final boolean equals(Object other) {
    return other == this
      || (other instanceof IssuerCertStore && Objects.equals(((IssuerCertStore) other).issuersByName, issuersByName));
  }

  @Override public final int hashCode() {
    return issuersByName.hashCode();
  }
}
