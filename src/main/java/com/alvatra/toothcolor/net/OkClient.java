/*
 * Supplies OkHttp client builders that check certificates against the platform's default trust
 * store, and gives each subclass instance a prebuilt client with fixed timeouts. The query classes
 * call the static getClient. Each call makes a new builder, trust manager and SSL context, so
 * every request gets its own client and connection pool. The instance initializer reuses getClient
 * and adds the timeout settings on top.
 */
package com.alvatra.toothcolor.net;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public abstract class OkClient {

    private static final int CONNECT_TIMEOUT_SHORT = 20;
    private static final int WRITE_TIMEOUT_SHORT = 20;
    private static final int READ_TIMEOUT_SHORT = 20;
    private static final int CONNECT_TIMEOUT_LONG = 60;
    private static final int WRITE_TIMEOUT_LONG = 60;
    private static final int READ_TIMEOUT_LONG = 60;

    /**
     * Built once per instance by the initializer below, before any subclass constructor body runs.
     */
    OkHttpClient mClient;

    OkClient() {
    }

    public static OkHttpClient.Builder getClient() {
        try {

            // Use the platform's default certificate checks
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // The same trust manager goes to both the SSL context and the builder, because OkHttp
            // takes it together with the socket factory.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] {trustManager}, new java.security.SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The list includes CLEARTEXT, so plain http addresses from query_main are accepted as
            // well as TLS ones.
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS,ConnectionSpec.MODERN_TLS,ConnectionSpec.CLEARTEXT));
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return builder;
        } catch (Exception e) {
            // Any setup failure surfaces as an unchecked RuntimeException from the get method that
            // called this.
            throw new RuntimeException(e);
        }
    }

    {
        // Runs for every subclass instance: 20 s connect and read, 60 s write, and no retry after
        // a dropped connection. Clients built straight from getClient get none of these and
        // keep OkHttp's defaults.
        mClient = getClient()
                .retryOnConnectionFailure(false)
                .connectTimeout(CONNECT_TIMEOUT_SHORT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_LONG, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SHORT, TimeUnit.SECONDS)
                .build();
    }

}
