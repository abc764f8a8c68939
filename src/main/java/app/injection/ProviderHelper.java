/*
 * Static helpers that build strings with StringBuilder or String.concat, register algorithm
 * entries on a ConfigurableProvider, read values out of ASN.1 structures, do one elliptic-curve
 * field computation and map small state codes to names. The registration helpers come in pairs of
 * steps: some take a caller's StringBuilder, append to it and pass its contents to addAlgorithm,
 * then hand back a new builder (empty or seeded) for the next entry. The caller's own builder
 * keeps everything appended to it, so reusing it without resetting makes values pile up.
 */
package app.injection;

import java.io.IOException;
import java.security.SignatureException;

import kotlin.coroutines.CoroutineContext;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;
import org.spongycastle.math.ec.ECFieldElement;
import org.spongycastle.util.Arrays;

public abstract class ProviderHelper {
    /**
     * new StringBuilder(a) needs a non-null a, while a null b to e is appended as the text "null".
     */
    public static String concat5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e)
                .toString();
    }

    /**
     * The identifier is appended through its toString text, between prefix and suffix.
     */
    public static String appendOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return new StringBuilder(prefix)
                .append(oid)
                .append(suffix)
                .toString();
    }

    /**
     * The sum and product are plain int arithmetic and wrap on overflow; for example a key hashing
     * to 97 with base 3 and factor 31 gives (97 + 3) * 31 = 3100.
     */
    public static int combineHash(String key, int base, int factor) {
        return (key.hashCode() + base) * factor;
    }

    /**
     * The builder is changed in place and its whole content is returned, so a builder holding "tag
     * " and tag number 2 yields "tag 2".
     */
    public static String appendTagNo(ASN1TaggedObject object, StringBuilder builder) {
        builder.append(object.getTagNo());
        return builder.toString();
    }

    public static String appendSequenceSize(ASN1Sequence seq, StringBuilder builder) {
        builder.append(seq.size());
        return builder.toString();
    }

    /**
     * toString gives the exception's class name followed by its message, unlike the two helpers
     * below that append only getMessage, which appears as "null" when absent.
     */
    public static String appendException(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    /**
     * The runtime class name is fully qualified, package included.
     */
    public static String concatParameterClassName(CipherParameters params, String prefix) {
        return prefix.concat(params.getClass().getName());
    }

    public static String appendSignatureMessage(SignatureException e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String appendIoMessage(IOException e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    /**
     * The delimiter goes last, so "a", "b" and '.' give "ab.".
     */
    public static String concatChar(String prefix, String suffix, char delim) {
        return new StringBuilder(prefix).append(suffix).append(delim).toString();
    }

    /**
     * The registration and the returned a + b are independent; the return value plays no part in
     * the entry added.
     */
    public static String addAlgorithmAndConcat(ConfigurableProvider provider, String key, String cls, String a, String b) {
        provider.addAlgorithm(key, cls);
        return a + b;
    }

    /**
     * The builder's content after both appends becomes the registered value under key, and the
     * caller gets a fresh empty builder for the next entry.
     */
    public static StringBuilder addAlgorithmFromBuilder(StringBuilder primary, String a, String b, ConfigurableProvider provider, String key) {
        primary.append(a);
        primary.append(b);
        provider.addAlgorithm(key, primary.toString());
        return new StringBuilder();
    }

    /**
     * The returned builder already holds b, ready to be extended for the next registration.
     */
    public static StringBuilder appendAndAddAlgorithm(StringBuilder builder, String a, ConfigurableProvider provider, String key, String b) {
        builder.append(a);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(b);
    }

    public static StringBuilder addAlgorithmWithOidFromBuilder(StringBuilder builder, String value, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        builder.append(value);
        provider.addAlgorithm(key, oid, builder.toString());
        return new StringBuilder();
    }

    /**
     * Unlike its neighbours, the builder's content ending in the identifier is passed as the first
     * addAlgorithm argument, and the parameter named key as the second.
     */
    public static StringBuilder addAlgorithmFromOidBuilder(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String key, String value) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), key);
        return new StringBuilder().append(value);
    }

    public static StringBuilder addOidAlgorithmAndAppend(ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid, String value, String extra) {
        provider.addAlgorithm(key, oid, value);
        return new StringBuilder().append(extra);
    }

    /**
     * intern hands back a shared instance for equal identifier strings.
     */
    public static ASN1ObjectIdentifier toInternedOid(String oid) {
        return new ASN1ObjectIdentifier(oid).intern();
    }

    /**
     * Computes square² + add + a in the element's field; in a prime field mod 7 with square 3, add
     * 1 and a 5: 9 mod 7 = 2, plus 1 is 3, plus 5 is 8 mod 7 = 1.
     */
    public static ECFieldElement squareAndAdd(ECFieldElement square, ECFieldElement add, ECFieldElement a) {
        return square.square().add(add).add(a);
    }

    public static void addOidAlgorithmConcat(String prefix, String suffix, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(key, oid, prefix + suffix);
    }

    public static void appendAndAddAlgorithmVoid(StringBuilder builder, String a, String b, ConfigurableProvider provider, String key) {
        builder.append(a);
        builder.append(b);
        provider.addAlgorithm(key, builder.toString());
    }

    public static void appendAndAddAlgorithmSimple(StringBuilder builder, String a, ConfigurableProvider provider, String key) {
        builder.append(a);
        provider.addAlgorithm(key, builder.toString());
    }

    // Any present element fails the cast to the expected element type.
    public static void checkNoContextElement(CoroutineContext.Element element) {
        if (element != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The octets are cloned, so the caller can change the returned array without touching the
     * parsed sequence.
     */
    public static byte[] getOctetsAt(ASN1Sequence sequence, int index) {
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
    }

    /**
     * Codes other than 1, 2 and 3, such as 0 or negatives, give the four-character string "null",
     * not a null reference.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "IN_PROGRESS";
            case 3:
                return "COMPLETED";
            default:
                return "null";
        }
    }
}
