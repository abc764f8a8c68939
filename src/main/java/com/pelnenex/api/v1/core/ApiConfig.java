/*
 * Holds the client's settings and its mutable session state, and signs each request. The
 * constructor copies the builder's values and transforms the stored secret once. generateHash()
 * combines a fresh UUID nonce, the current clock-adjusted time in seconds and the secret into a
 * SHA-256 based signature. It packs that signature with the key and the app and device data into a
 * JsonAction.Hash. Session ids, the server date and the clock delta are set later through setters,
 * and delta shifts every timestamp this class produces.
 */
package com.pelnenex.api.v1.core;

import com.pelnenex.gwt.server.support.json.JsonAction;

import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class ApiConfig {

    private final String apiKey;
    private final String apiSecret;
    private final String apiUrl;
    private final String apiVersion;
    private final boolean debug;
    private final int readTimeout;
    private final int writeTimeout;
    private final int connectTimeout;

    private final String deviceName;
    private final String appId;
    private final String appVersion;
    private final String versionCode;

    private ApiLogger logger;


    private String jSessionId;
    private String pelnenexSession;
    private long serverDate;
    /**
     * Milliseconds added to the local clock in getTimestamp() and getTimestampInMillis(). It stays
     * 0 until setDelta is called.
     */
    private long delta;

    public ApiConfig(ApiConfigBuilder apiConfigBuilder) {
        this.apiKey = apiConfigBuilder.apiKey;

        // The builder's value is transformed here, so getApiSecret() and the signature both use
        // the result, not the string that was passed to the builder.
        this.apiSecret = decodeSecret(apiConfigBuilder.apiSecret);

        this.apiUrl = apiConfigBuilder.apiUrl;
        this.apiVersion = apiConfigBuilder.apiVersion;

        this.debug = apiConfigBuilder.debug;

        this.readTimeout = apiConfigBuilder.readTimeout;
        this.writeTimeout = apiConfigBuilder.writeTimeout;
        this.connectTimeout = apiConfigBuilder.connectTimeout;

        this.deviceName = apiConfigBuilder.deviceName;
        this.appId = apiConfigBuilder.appId;
        this.appVersion = apiConfigBuilder.appVersion;
        this.versionCode = apiConfigBuilder.versionCode;

        this.logger = apiConfigBuilder.logger;
    }

    private static String calculateSHA256(String data) {
        // DigestUtils.sha256(String) hashes the UTF-8 bytes of the input, and encodeHex turns the
        // 32-byte digest into 64 lowercase hex characters.
        return new String(Hex.encodeHex(DigestUtils.sha256(data)));
    }

    /**
     * Swaps each pair of bytes with a plus or minus one adjustment, then reverses the whole array.
     * For input "ACEG", the pair A,C becomes B,B and the pair E,G becomes F,F, giving "BBFF",
     * which is reversed to "FFBB". Each step reads index i+1, so the byte length must be even, or
     * the loop throws ArrayIndexOutOfBoundsException. getBytes() and new String() use the platform
     * default charset.
     */
    private String decodeSecret(String secret) {
        byte[] decodedSecret = secret.getBytes();

        byte temp;

        for (int i = 0; i < decodedSecret.length; i += 2) {
            temp = decodedSecret[i + 1];
            decodedSecret[i + 1] = (byte) (decodedSecret[i] + 1);
            decodedSecret[i] = (byte) (temp - 1);
        }

        byte[] cryptedSecret = new byte[decodedSecret.length];

        for (int i = 0; i < decodedSecret.length; i++) {
            cryptedSecret[i] = decodedSecret[decodedSecret.length - 1 - i];
        }

        return new String(cryptedSecret);
    }

    private String generateNonce() {
        return UUID.randomUUID().toString();
    }

    private String generateSignature(String nonce, String timestamp) {
        try {
            // The 64 hex characters are Base64-encoded as ASCII bytes, which gives an 88-character
            // string. Any exception yields null, and that null is passed into the hash unchanged.
            return new String(Base64.encodeBase64((calculateSHA256(nonce + timestamp + apiSecret)).getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private String getTimestamp() {
        // Returns seconds as a decimal string using integer division. For example, 1234567 ms plus
        // a delta of 500 gives 1235067 / 1000 = "1235".
        return "" + (System.currentTimeMillis() + delta) / 1000;
    }

    public JsonAction.Hash generateHash() {

        // A new nonce and timestamp are made on each call, so two hashes created within the same
        // second still differ.
        String nonce = generateNonce();
        String timestamp = getTimestamp();
        String signature = generateSignature(nonce, timestamp);

        // Arguments follow the order of the JsonAction.Hash constructor, and the three null slots
        // are left unset.
        JsonAction.Hash hash = new JsonAction.Hash(
                nonce,
                timestamp,
                apiKey,
                signature,
                null,
                deviceName,
                null,
                null,
                appId,
                appVersion,
                versionCode);
        return hash;
    }

    public long getTimestampInMillis() {
        return System.currentTimeMillis() + delta;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getPelnenexSession() {
        return pelnenexSession;
    }

    public ApiLogger getLogger() {
        return logger;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public long getServerDate() {
        return serverDate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDelta(long delta) {
        this.delta = delta;
    }

    public void setPelnenexSession(String pelnenexSession) {
        this.pelnenexSession = pelnenexSession;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }
}
