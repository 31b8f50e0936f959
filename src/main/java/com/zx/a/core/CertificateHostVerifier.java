/*
 * Decides whether a TLS peer's certificate is valid for the host a connection targets, and serves
 * as a HostnameVerifier. verify takes the first peer certificate and hands it to
 * matchesCertificate. If the host matches ipAddressPattern, it is compared with the certificate's
 * iPAddress subject alternative names (type 7). Any other host is lowercased and tried against
 * each dNSName entry (type 2) through verifyHostName. getSubjectAltNames does the extraction for
 * both routes, and the certificate's subject name is never consulted.
 */
package com.zx.a.core;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import unnamed.StringDecoder;

public class CertificateHostVerifier implements HostnameVerifier {


    /**
     * One shared instance is enough because the class has no instance fields, so every connection
     * can use the same object.
     */
    public static final CertificateHostVerifier INSTANCE = new CertificateHostVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // getPeerCertificates lists the peer's own certificate first, so index 0 is the one to
            // check; the cast assumes an X.509 chain.
            Certificate[] certificates = session.getPeerCertificates();
            return matchesCertificate(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            // SSLPeerUnverifiedException is an SSLException, so a session without a verified peer
            // is treated as a mismatch rather than an error.
            return false;
        }
    }

    /**
     * The pattern is compiled once at class load; its match alone decides whether a host takes the
     * address route or the name route in matchesCertificate.
     */
    public static final Pattern ipAddressPattern = Pattern.compile(StringDecoder.decode(""));

    public boolean matchesCertificate(String host, X509Certificate certificate) {
        // Addresses need an exact match, with case ignored and no wildcard handling. A certificate
        // without type 7 entries yields an empty list and so false.
        if (ipAddressPattern.matcher(host).matches()) {
            List<String> altNames = getSubjectAltNames(certificate, 7);
            int altNamesSize = altNames.size();
            for (int i = 0; i < altNamesSize; i++) {
                if (host.equalsIgnoreCase(altNames.get(i))) {
                    return true;
                }
            }
            return false;
        }


        final String hostName = host.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNames(certificate, 2);
        for (String altName : subjectAltNames) {

            // The first matching dNSName wins; an empty list, from a missing extension or a parse
            // failure, falls through to false.
            if (verifyHostName(hostName, altName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects empty or null inputs, then lowercases the pattern. A pattern without the marker
     * checked at 84 needs exact equality. A wildcard pattern must pass the prefix check, hold no
     * '*' after position 0, be no longer than the host, and not equal the excluded value. The host
     * must then end with the pattern minus its first character, and the host part in front of that
     * suffix may hold no '.'.
     */
    private static boolean verifyHostName(String hostName, String cn) {
        boolean result;
        if (hostName == null
                || hostName.length() == 0
                || hostName.startsWith(StringDecoder.decode(""))
                || hostName.endsWith(StringDecoder.decode(""))) {

            return false;
        }
        if (cn == null
                || cn.length() == 0
                || cn.startsWith(StringDecoder.decode(""))
                || cn.endsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (!hostName.endsWith(StringDecoder.decode(""))) {
            hostName += "";
        }
        if (!cn.endsWith(StringDecoder.decode(""))) {
            cn += "";
        }
        cn = cn.toLowerCase(Locale.US);

        if (!cn.contains(StringDecoder.decode(""))) {

            result = hostName.equals(cn);
        } else {

            if (!cn.startsWith(StringDecoder.decode(""))
                    || cn.indexOf('*', 1) != -1
                    || hostName.length() < cn.length()
                    || StringDecoder.decode("").equals(cn)) {
                result = false;
            } else {
                // Dropping the first character leaves the fixed tail the host must end with; for
                // example "*.example.com" gives ".example.com".
                final String suffix = cn.substring(1);
                if (hostName.endsWith(suffix)) {
                    final int suffixStartIndexInHostName = hostName.length()
                            - suffix.length();
                    // A start index of 0 means the host is exactly the suffix, so there is no
                    // label to cover and the match succeeds.
                    if (suffixStartIndexInHostName > 0) {


                        // The search runs backwards from the character just before the suffix.
                        // With host "a.example.com", the suffix starts at 1 and lastIndexOf('.',
                        // 0) is -1, so the match succeeds. With "a.b.example.com", the suffix
                        // starts at 3, a dot is found at 1, and the match fails, so the wildcard
                        // covers only one label.
                        final int nextDotIndex = hostName.lastIndexOf('.',
                                suffixStartIndexInHostName - 1);
                        if (nextDotIndex != -1) {
                            result = false;
                        } else {
                            result = true;
                        }
                    } else {
                        result = true;
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * @param type used to select items to return. Should be either 2 to select 'dNSName' or  7 to
     *     select 'iPAddress' subject alternative names
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        // Each entry from the certificate is a list of type code and value. Entries with fewer
        // than two items, a null type or a null value are skipped. A parse failure or a missing
        // extension returns an empty immutable list.
        List<String> result = new ArrayList<String>();
        Collection<List<?>> subjectAltNamesList;
        try {
            subjectAltNamesList = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
        if (subjectAltNamesList == null) {
            return Collections.emptyList();
        }
        for (List<?> subjectAltName : subjectAltNamesList) {
            if (subjectAltName == null || subjectAltName.size() < 2) {
                continue;
            }
            // The value is cast only after the type matches, because for types 2 and 7 the JDK
            // returns a String while other types may hold byte arrays.
            Integer altNameType = (Integer) subjectAltName.get(0);
            if (altNameType == null) {
                continue;
            }
            if (altNameType == type) {
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
        }
        return result;
    }
}
