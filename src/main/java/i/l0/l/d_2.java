/*
 * Checks whether a TLS peer's leaf certificate covers a host name, as a HostnameVerifier for
 * OkHttp. The session overload takes the first peer certificate and passes it to the certificate
 * overload. That overload picks IP or DNS matching from the form of the host name and reads the
 * matching entries through getSubjectAltNames. allSubjectAltNames combines both kinds, with IP
 * entries first. INSTANCE is one shared instance with no fields.
 */
package i.l0.l;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

/**
 * 检查证书包含的主机名。
 *
 * 只使用证书的 SubjectAltNames 来做校验，忽略 Common Name (CN)。
 */
public final class d_2 implements HostnameVerifier {
    public static final d_2 INSTANCE = new d_2();

    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        // 类型 7 为 IP 地址，类型 2 为 DNS 名称
        List<String> altIPs = getSubjectAltNames(certificate, 7);
        List<String> altDNSs = getSubjectAltNames(certificate, 2);
        // Sized for both lists so the two addAll calls do not regrow it.
        List<String> result = new ArrayList<>(altIPs.size() + altDNSs.size());
        result.addAll(altIPs);
        result.addAll(altDNSs);
        return result;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] preferredChain = session.getPeerCertificates();
            // Index 0 of the peer chain is the peer's own certificate.
            Certificate peerCertificate = preferredChain[0];
            return verify(host, (X509Certificate) peerCertificate);
        } catch (SSLException e) {
            return false;
        }
    }

    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            // Each entry is a list whose item 0 is the integer type and item 1 the value; null
            // means the certificate has no SubjectAltName extension.
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames(); // 以 Pair 的形式存储
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }
                // For the two types requested here, DNS name and IP address, the JDK gives the
                // value as a String.
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result; // 确实可能为空
        } catch (CertificateParsingException e) {
            // A certificate that cannot be parsed yields no names, so verification returns false
            // instead of throwing.
            return Collections.emptyList();
        }
    }

    public boolean verify(String hostname, X509Certificate certificate) {
        if (Util.verifyAsIpAddress(hostname)) {
            for (String pattern : getSubjectAltNames(certificate, 7)) {
                if (hostname.equalsIgnoreCase(pattern)) {
                    return true;
                }
            }
        } else {
            // Locale.US keeps lowercasing independent of the device locale, for example the
            // Turkish dotless i.
            String lowerHostname = hostname.toLowerCase(Locale.US);
            for (String pattern : getSubjectAltNames(certificate, 2)) {
                // These checks do not depend on the pattern, so an empty host, or one that starts
                // with "." or ends with "..", skips every pattern and ends in false.
                if (lowerHostname == null || lowerHostname.length() == 0 || lowerHostname.startsWith(".")
                        || lowerHostname.endsWith("..")) {
                    continue;
                }
                if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
                    continue;
                }
                String absoluteHostname = lowerHostname;
                // Both sides get a trailing dot, so "example.com" and "example.com." compare
                // equal: each becomes "example.com.".
                if (!absoluteHostname.endsWith(".")) {
                    absoluteHostname += '.'; // 统一成含有 . 后缀的主机名方便进行模式匹配
                }
                if (!pattern.endsWith(".")) {
                    pattern += '.'; // 统一成含有 . 后缀的主机名方便进行模式匹配
                }
                pattern = pattern.toLowerCase(Locale.US);
                if (!pattern.contains("*")) {
                    if (absoluteHostname.equals(pattern)) {
                        return true;
                    }
                    continue;
                }
                // Only one leading "*." wildcard is accepted: "*.b.c" passes, while "a*.b.c" and
                // "*.*.c" are skipped.
                if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
                    continue;
                }
                // A bare "*" pattern becomes "*." here and is skipped, so it cannot match every
                // single-label name.
                if (absoluteHostname.length() < pattern.length() || "*.".equals(pattern)) {
                    continue;
                }
                // The suffix keeps its leading dot: "*.b.c." gives ".b.c.", so the host "b.c."
                // itself fails endsWith below.
                String suffix = pattern.substring(1);
                if (!absoluteHostname.endsWith(suffix)) {
                    continue;
                }
                // Trace: "a.b.c." has length 6 and the suffix ".b.c." length 5, giving index 1,
                // and lastIndexOf('.', 0) is -1, so it matches; for "x.a.b.c." the index is 3 and
                // a dot sits at 1, so it does not.
                int suffixStartIndexInHostname = absoluteHostname.length() - suffix.length();
                /** 通配符只能匹配一级标签
                 * 例如: hostname="a.b.c", pattern="*.b.c" 有效
                 * hostname="x.a.b.c", pattern="*.b.c" 无效
                 * */
                if (suffixStartIndexInHostname <= 0
                        || absoluteHostname.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1) {
                    return true;
                }
            }
        }
        return false;
    }
}
