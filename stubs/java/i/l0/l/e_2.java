// Obfuscated name of OkHttp's TrustRootIndex: what a_2 asks for the trusted certificate that signed a certificate.
package i.l0.l;

import java.security.cert.X509Certificate;

public interface e_2 {
    /** findByIssuerAndSignature(cert): the trusted CA certificate that signed cert, or null */
    X509Certificate a(X509Certificate cert);
}
