/*
 * Reorders a peer certificate chain into a path that runs from the leaf toward a certificate in
 * the trust root index, as an OkHttp CertificateChainCleaner. clean starts at the first
 * certificate and works one step at a time. Each step first asks the index for a trusted issuer,
 * and otherwise scans the remaining received certificates with verifySignature, which checks
 * issuer and subject names and then the signature itself. Equality and hashing depend only on the
 * index.
 */
package i.l0.l;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

/**
 * 按签发关系整理证书链，使其终止于可信根证书索引中的证书
 */
public final class a_2 extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public a_2(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * 按照如下规则构建具有信任关系的证书链：
     * 1. 从列表中的第一张证书开始，逐级寻找签发它的证书并加入结果列表
     * 2. 优先在可信根证书索引中查找签发证书，找到自签名的可信证书即返回
     * 3. 查找次数不能超过9次，否则认为证书链过长
     */
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Matched certificates are removed from this working copy, not from the caller's list; an
        // empty chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());

        // 可以看到证书链长度不能太长，子孙辈不能多于9个
        boolean foundTrustedCertificate = false;
        // continue with this label moves to the next c, so each iteration adds at most one issuer
        // to result.
        searchingForTrustedCertificate:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCertificate = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCertificate != null) { // 在可信根证书索引中找到了签发证书
                // The leaf is skipped only when it is itself the trusted certificate and nothing
                // else has been added, so a lone trusted self-signed certificate comes back as a
                // one-element list.
                if (result.size() > 1 || !toVerify.equals(trustedCertificate)) {
                    result.add(trustedCertificate); // 添加可信的签发证书
                }
                if (verifySignature(trustedCertificate, trustedCertificate)) { // 自签名的可信证书，证书链已完整
                    return result;
                }
                // A trusted but not self-signed issuer keeps the search going from it; this flag
                // lets a later dead end return the chain so far instead of throwing.
                foundTrustedCertificate = true;
                continue;
            }
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) { // 离终端近的证书总是由上一级签发的
                    // Removing the match keeps a certificate from being added twice.
                    i.remove();
                    result.add(signingCert);
                    continue searchingForTrustedCertificate;
                }
            }
            if (foundTrustedCertificate) {
                return result;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }
        // Reached after nine rounds that each added one issuer without ending at a self-signed
        // trusted certificate, for example a leaf followed by nine untrusted intermediates.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof a_2
                && ((a_2) other).trustRootIndex.equals(trustRootIndex);
    }

    /**
     * Matches equals, which compares only the index.
     */
    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }

    /**
     * 签发人要匹配，且能被签发人的公钥证实
     */
    public final boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        // Comparing names first rejects unrelated candidates before the public-key check runs.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }
}
