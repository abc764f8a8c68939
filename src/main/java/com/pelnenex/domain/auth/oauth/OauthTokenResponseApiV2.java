/*
 * Gson fills the four private fields from the snake_case keys of the token answer through their
 * SerializedName names. The getters only read them, and a key absent from the JSON leaves its
 * field null.
 */
package com.pelnenex.domain.auth.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the v2 OAuth endpoint.
 */
public class OauthTokenResponseApiV2 {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * Kept as a String, so a caller that needs a number must parse it.
     */
    @SerializedName("expires_in")
    private String expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
