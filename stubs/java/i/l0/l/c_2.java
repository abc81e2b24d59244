// Obfuscated name of OkHttp's CertificateChainCleaner: the abstract base of the app's own a_2.
package i.l0.l;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class c_2 {
    /** clean(chain, hostname) */
    public abstract List<Certificate> a(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
