/*
 * Tests the app's networking under Robolectric against the servers of the StandIn rule. The key
 * tests start the app through StartTest, read back the "keys" preferences, and inspect the request
 * each googleapis call actually sent. The certificate tests build EC certificates byte by byte
 * with der, name and cert. They hand those certificates or a live TLS session straight to
 * d_2.INSTANCE.verify and a_2.clean, and check what those calls return or throw. The instance
 * fields give every test a fresh root, intermediate and leaf.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import i.l0.l.a_2;
import i.l0.l.d_2;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import java.io.*;
import java.net.InetAddress;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.*;
import javax.net.ssl.*;
import okhttp3.Request;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The backend's API keys are stored, and each googleapis request carries one (GapiKeyInterceptor).
 * The host-name verifier d_2 and the chain cleaner a_2, on EC certificates written here in DER.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule public StandIn standIn = new StandIn();
    static final String REFERER = "https://youtubert.example/";

    /** A request through the app's googleapis client, answered with code: what the server saw. */
    static Request statistics(NavigationActivity activity, int code) throws Exception {
        // Runs the call synchronously and takes the OkHttp response beneath Retrofit's. Its
        // request() is the request as sent after the app's interceptors, so the key query
        // parameter and any added headers can be read from it.
        okhttp3.Response response = activity.youtubeApi.getChannelStatistics("UCstandinChannel00000014").execute().raw();
        assertEquals(code, response.code());
        assertEquals("application/json", response.request().header("Accept"));
        assertEquals("application/json", response.request().header("Content-Type"));
        return response.request();
    }

    static SharedPreferences keys(NavigationActivity activity) throws Exception {
        SharedPreferences keys = activity.getSharedPreferences("keys", 0);
        // The keys are written some time after start, so a test that reads or relies on them must
        // first wait for the entry. Mode 0 is MODE_PRIVATE.
        StandIn.waitUntil(() -> keys.contains("keys"));
        return keys;
    }

    @Test
    public void startStoresTheKeysAndEachRequestCarriesOneElseTheDefaultKey() throws Exception {
        NavigationActivity activity = StartTest.start();
        // Two groups are stored: one whose keys go with the referer r, and one with no r at all.
        assertEquals("{\"data\":[{\"r\":\"" + REFERER + "\",\"k\":[\"AIzaStandIn-referer-key-1\",\"AIzaStandIn-referer-key-2\"]},"
                + "{\"k\":[\"AIzaStandIn-open-key-3\",\"AIzaStandIn-open-key-4\",\"AIzaStandIn-open-key-5\"]}]}", keys(activity).getString("keys", null));
        Set<String> used = new HashSet<>();
        // Each of the 40 requests records its key. The Referer header must be present exactly when
        // the key came from the referer group, and absent otherwise.
        for (int i = 0; i < 40; i++) {
            Request seen = statistics(activity, 200);
            used.add(seen.url().queryParameter("key"));
            assertEquals(seen.url().queryParameter("key").contains("referer") ? REFERER : null, seen.header("Referer"));
        }
        // picked at random: with and without a referer
        assertTrue(used.toString(), used.toString().contains("open") && used.toString().contains("referer"));

        // commit writes synchronously, so the very next request already finds no keys stored.
        keys(activity).edit().clear().commit();
        Request seen = statistics(activity, 400); // with none stored, the default key, which the stand-in refuses
        assertEquals("YOUR_GOOGLE_API_KEY", seen.url().queryParameter("key"));
        assertNull(seen.header("Referer"));
    }

    /**
     * Encodes one DER element as tag, length, then the concatenated parts. A length below 128
     * takes one byte, one up to 255 takes 0x81 plus a byte, and a longer one takes 0x82 plus two
     * bytes, so a body must stay below 65536 bytes. For example, a 300-byte body gets the header
     * tag, 0x82, 1, 44.
     */
    static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (byte[] part : parts) body.writeBytes(part);
        int n = body.size();
        out.writeBytes(n < 128 ? new byte[] {(byte) tag, (byte) n} : n < 256 ? new byte[] {(byte) tag, (byte) 0x81, (byte) n}
                : new byte[] {(byte) tag, (byte) 0x82, (byte) (n >> 8), (byte) n});
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    /**
     * Written both inside the signed part and beside the signature, as X.509 places the algorithm
     * twice.
     */
    static final byte[] ECDSA_SHA256 = der(0x30, der(6, new byte[] {0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 4, 3, 2}));

    static byte[] name(String cn) {
        // A one-attribute distinguished name holding cn. Equal cn strings give equal X500
        // principals, which is what links a certificate to its issuer in the cleaner's lookup
        // below.
        return der(0x30, der(0x31, der(0x30, der(6, new byte[] {0x55, 4, 3}), der(0x0C, cn.getBytes()))));
    }

    static KeyPair key() throws Exception {
        // Uses the provider's default EC parameters and returns a new pair on every call.
        return KeyPairGenerator.getInstance("EC").generateKeyPair();
    }

    /** subject's certificate, signed with issuerKey; altNames are GeneralNames. */
    static X509Certificate cert(String subject, KeyPair key, String issuer, KeyPair issuerKey, byte[]... altNames) throws Exception {
        // Fields in X.509 order: version, serial 1, algorithm, issuer, a fixed validity window,
        // subject, the key's encoded public key, and finally an extensions block carrying the alt
        // names, present only when some are given.
        byte[] tbs = der(0x30, der(0xA0, der(2, new byte[] {2})), der(2, new byte[] {1}), ECDSA_SHA256, name(issuer),
                der(0x30, der(0x17, "000101000000Z".getBytes()), der(0x17, "491231000000Z".getBytes())), name(subject),
                key.getPublic().getEncoded(), altNames.length == 0 ? new byte[0]
                        : der(0xA3, der(0x30, der(0x30, der(6, new byte[] {0x55, 0x1D, 0x11}), der(4, der(0x30, altNames))))));
        // Signs the exact tbs bytes with the issuer's private key. For a self-signed certificate,
        // key and issuerKey are the same pair.
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(issuerKey.getPrivate());
        signature.update(tbs);
        // The zero byte before the signature is the bit string's unused-bit count. Parsing with
        // CertificateFactory checks the hand-built encoding, so a malformed one throws here.
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                der(0x30, tbs, ECDSA_SHA256, der(3, new byte[1], signature.sign()))));
    }

    @Test
    public void theAppsClientsVerifyTheServersNamesThroughD() throws Exception {
        keys(StartTest.start()); // from backend.example, through the client whose hostnameVerifier is d_2.INSTANCE
        // getSession performs the handshake, so the session holds the certificates presented for
        // backend.example. verify is then asked about each host against that one session.
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket("backend.example", 443)) {
            for (String host : List.of("backend.example", "www.googleapis.com", "127.0.0.1", "evil.example", "127.0.0.2"))
                assertEquals(host, !host.contains("evil") && !host.endsWith(".2"), d_2.INSTANCE.verify(host, socket.getSession()));
        }
    }

    @Test
    public void wildcardsMatchOneLeftMostLabelAndIpHostsMatchIpNamesOnly() throws Exception {
        KeyPair key = key();
        X509Certificate cert = cert("leaf", key, "leaf", key, der(0x82, "*.example.com".getBytes()), der(0x82, "Exact.test".getBytes()),
                der(0x82, "a*.partial.test".getBytes()), der(0x82, "*".getBytes()), der(0x82, "10.0.0.1".getBytes()),
                der(0x87, InetAddress.getByName("127.0.0.1").getAddress()));
        // Accepted: one label under the wildcard, any letter case, a trailing dot, and the IP
        // given as address bytes.
        for (String host : List.of("a.example.com", "A.Example.COM", "exact.test", "exact.test.", "127.0.0.1"))
            assertTrue(host, d_2.INSTANCE.verify(host, cert));
        // Refused: the wildcard's own domain, two labels under it, the partial wildcard, an
        // unlisted name, an IP present only as text, and an unlisted IP.
        for (String host : List.of("example.com", "x.a.example.com", "ab.partial.test", "other.test", "10.0.0.1", "127.0.0.2"))
            assertFalse(host, d_2.INSTANCE.verify(host, cert));
    }

    /**
     * JUnit builds a new instance for each test, so these keys and certificates are fresh each
     * time. leaf is signed with interKey, inter with rootKey, and root with itself.
     */
    final KeyPair rootKey = key(), interKey = key();
    final X509Certificate root = cert("root", rootKey, "root", rootKey), inter = cert("inter", interKey, "root", rootKey);
    final X509Certificate leaf = cert("leaf", key(), "inter", interKey);
    /** Trusts root only. */
    final a_2 cleaner = new a_2(c -> c.getIssuerX500Principal().equals(root.getSubjectX500Principal()) ? root : null);

    /**
     * Declared to throw because the field initializers call key and cert, which throw checked
     * exceptions.
     */
    public NetworkTest() throws Exception {
    }

    @Test
    public void aChainOutOfOrderIsOrderedUpToTheTrustedRoot() throws Exception {
        // other is self-signed and unrelated to the chain, so it must drop out of the result.
        KeyPair otherKey = key();
        X509Certificate other = cert("other", otherKey, "other", otherKey);
        // Given leaf, root, other, inter, the result is leaf, inter, root. When root is missing
        // from the input, the lookup supplies it: inter's issuer equals root's subject, so the
        // lambda returns root.
        assertEquals(List.of(leaf, inter, root), cleaner.clean(List.of(leaf, root, other, inter), "h"));
        assertEquals(List.of(leaf, inter, root), cleaner.clean(List.of(leaf, inter), "h"));
    }

    @Test
    public void aChainWithNoTrustedSignerOrOverNineLinksIsRefused() throws Exception {
        // A lookup that never returns a certificate leaves no trusted signer, even though root is
        // in the chain passed in.
        assertTrue(assertThrows(SSLPeerUnverifiedException.class, () -> new a_2(c -> null).clean(List.of(leaf, inter, root), "h"))
                .getMessage().startsWith("Failed to find a trusted cert that signed"));
        List<Certificate> chain = new ArrayList<>();
        KeyPair issuerKey = rootKey;
        // Builds c1 issued by root and each ci issued by c(i-1), inserting at the front. The list
        // therefore reads c10, c9, … c1, each signed with the key of the one after it.
        for (int i = 1; i <= 10; i++) {
            KeyPair key = key();
            chain.add(0, cert("c" + i, key, i == 1 ? "root" : "c" + (i - 1), issuerKey));
            issuerKey = key;
        }
        // c9 .. c1 and the root are cleaned; c10 .. c1 are one link too many.
        assertEquals(10, cleaner.clean(chain.subList(1, 10), "h").size());
        // subList(1, 10) holds the nine certificates c9 to c1, which with root make the 10
        // expected. The full list of ten plus root is refused.
        assertTrue(assertThrows(SSLPeerUnverifiedException.class, () -> cleaner.clean(chain, "h")).getMessage().startsWith("Certificate chain too long"));
    }
}
