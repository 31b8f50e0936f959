package com.zx.a.core;

import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import unnamed.StringDecoder;

/**
 * X509证书锁定的TrustManager实现
 */
public class PinnedTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length != 2) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        X509Certificate caCert = HttpUtils.loadCertificate();
        if (caCert == null) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        BigInteger modulus = new BigInteger(1, caCert.getPublicKey().getEncoded());
        BigInteger modulus2 = new BigInteger(1, chain[1].getPublicKey().getEncoded());
        if (!modulus.toString(16).equals(modulus2.toString(16))) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        try {
            chain[0].verify(caCert.getPublicKey());
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        try {
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
