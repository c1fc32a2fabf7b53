/*
 * Builds an Apache HTTP client SSLSocketFactory: with no key stores it returns the default
 * factory, otherwise it copies the certificates of every non-null given store into one new
 * in-memory trust store and builds the factory on it.
 */
package com.telnono.mgcommon.webservice.request.common;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;


/**
 * HTTPS socket factory that validates the server certificates: against the given key stores when
 * there are any, else against the system's trusted certificates.
 */
public class MGValidSSLSocketFactory {

    public static SSLSocketFactory createFactory(KeyStore... sslKeyStores) {
        if (sslKeyStores == null || sslKeyStores.length == 0) {
            return SSLSocketFactory.getSocketFactory();
        }
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty store; entries can only be
            // set after a load.
            trusted.load(null, null);
            for (KeyStore store : sslKeyStores) {
                if (store == null) {
                    continue;
                }
                for (String alias : Collections.list(store.aliases())) {
                    // Prefixing the store's hashCode keeps one alias found in two stores from
                    // overwriting the other's entry.
                    trusted.setCertificateEntry(store.hashCode() + "-" + alias, store.getCertificate(alias));
                }
            }
            return new SSLSocketFactory(trusted);
        } catch (GeneralSecurityException | java.io.IOException e) {
            // Load and certificate errors become unchecked, so a bad store fails here, when the
            // factory is built.
            throw new IllegalStateException("Can't build the SSL socket factory", e);
        }
    }
}
