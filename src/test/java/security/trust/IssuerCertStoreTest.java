/*
 * Makes throwaway RSA key pairs and X.509 certificates with the BouncyCastle generator, then
 * checks that IssuerCertStore matches an issuer by name and also by signature. A self-signed CA
 * and a self-signed impostor share the subject CN=Test CA, but only the CA's private key signed
 * the leaf. The two static helpers are public so other tests can build certificates the same way.
 */
package security.trust;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The issuer lookup on certificates made here: a CA, an impostor CA under the same name, a leaf.
 */
public class IssuerCertStoreTest {

    @Test
    public void findsTheCertificateWhoseNameMatchesAndWhoseKeySigned() throws Exception {
        KeyPair caKeys = keys();
        KeyPair impostorKeys = keys();
        KeyPair leafKeys = keys();
        X509Certificate ca = certificate(1, "CN=Test CA", "CN=Test CA", caKeys, caKeys.getPrivate());
        X509Certificate impostor = certificate(2, "CN=Test CA", "CN=Test CA", impostorKeys, impostorKeys.getPrivate());
        X509Certificate leaf = certificate(3, "CN=leaf", "CN=Test CA", leafKeys, caKeys.getPrivate());

        // The impostor is listed first, so a lookup by name alone would return it; assertSame on
        // the CA shows that the signature decided.
        IssuerCertStore store = new IssuerCertStore(impostor, ca);
        assertSame(ca, store.findIssuer(leaf));
        // The CA is self-signed, so it is found as its own issuer.
        assertSame(ca, store.findIssuer(ca));
        // The impostor alone has the right name but did not sign the leaf, so no issuer is found.
        assertNull(new IssuerCertStore(impostor).findIssuer(leaf));
        // The issuer name CN=Elsewhere matches no stored subject, so the result is null.
        assertNull(store.findIssuer(certificate(4, "CN=other", "CN=Elsewhere", leafKeys, leafKeys.getPrivate())));
    }

    /** Also the tunnel tests' TLS server key. */
    public static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    @SuppressWarnings("deprecation")
    public static X509Certificate certificate(int serial, String subject, String issuer, KeyPair keys, PrivateKey signer)
            throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(BigInteger.valueOf(serial));
        generator.setSubjectDN(new X500Principal(subject));
        generator.setIssuerDN(new X500Principal(issuer));
        // The window starts one hour back (3,600,000 ms) and ends one day ahead (86,400,000 ms),
        // so the certificates are valid now even if clocks differ a little.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 3_600_000L));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        // The subject's own public key goes into the certificate, while signer may be a different
        // key. The leaf carries its own key but the CA's signature.
        generator.setPublicKey(keys.getPublic());
        generator.setSignatureAlgorithm("SHA256withRSA");
        byte[] encoded = generator.generate(signer).getEncoded();
        // Parsing the DER bytes through CertificateFactory gives the platform's X509Certificate
        // instead of the generator's own object.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }
}
