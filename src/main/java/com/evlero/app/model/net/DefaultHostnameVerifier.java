/*
 * Hands each check to whatever HttpsURLConnection's default hostname verifier is at call time, so
 * a later change to that default changes its answers.
 */
package com.evlero.app.model.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Answers as the platform's default hostname verifier does.
 */
public final class DefaultHostnameVerifier implements HostnameVerifier {
    @Override 
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
