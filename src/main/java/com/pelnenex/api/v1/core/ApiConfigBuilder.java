/*
 * Collects client settings through chained setters and validates them in build(). Timeouts default
 * to 60 and debug defaults to false, while the other fields stay null until they are set. build()
 * constructs the ApiConfig first and then checks the key, the transformed secret, the URL and the
 * version, in that order. It throws for the first of these that is null or blank after trimming.
 */
package com.pelnenex.api.v1.core;

public class ApiConfigBuilder {
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * These fields are package-private so that ApiConfig's constructor can read them directly.
     */
    String apiKey;
    String apiSecret;
    String apiUrl;
    String apiVersion;
    boolean debug = false;
    int readTimeout = DEFAULT_TIMEOUT;
    int writeTimeout = DEFAULT_TIMEOUT;
    int connectTimeout = DEFAULT_TIMEOUT;

    String deviceFamily;
    String deviceName;
    String deviceType;
    String appId;
    String appVersion;
    String versionCode;

    ApiLogger logger;

    /**
     * Validation reads from the built ApiConfig, so the secret check sees the value after
     * ApiConfig's transformation, not the raw input. A string of only spaces fails the same way an
     * empty one does.
     */
    public ApiConfig build() throws IllegalStateException {
        ApiConfig apiConfig = new ApiConfig(this);
        if (apiConfig.getApiKey() == null || apiConfig.getApiKey().trim().length() == 0)
            throw ApiException.clientError("API Key needed");
        if (apiConfig.getApiSecret() == null || apiConfig.getApiSecret().trim().length() == 0)
            throw ApiException.clientError("API Secret needed");
        if (apiConfig.getApiUrl() == null || apiConfig.getApiUrl().trim().length() == 0)
            throw ApiException.clientError("API Url needed");
        if (apiConfig.getApiVersion() == null || apiConfig.getApiVersion().trim().length() == 0)
            throw ApiException.clientError("API Version needed");
        return apiConfig;
    }

    public ApiConfigBuilder apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public ApiConfigBuilder apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public ApiConfigBuilder apiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public ApiConfigBuilder apiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public ApiConfigBuilder appId(String appId) {
        this.appId = appId;
        return this;
    }

    public ApiConfigBuilder appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ApiConfigBuilder connectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ApiConfigBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ApiConfigBuilder deviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
        return this;
    }

    public ApiConfigBuilder deviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public ApiConfigBuilder deviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public ApiConfigBuilder logger(ApiLogger logger) {
        this.logger = logger;
        return this;
    }

    public ApiConfigBuilder readTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public ApiConfigBuilder versionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public ApiConfigBuilder writeTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

}
