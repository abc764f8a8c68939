package com.pelnenex.api.v1.converter;

import com.google.gson.Gson;
import com.pelnenex.api.v1.core.ApiConfig;
import com.pelnenex.api.v1.core.ApiLogger;
import com.pelnenex.api.v1.core.ApiRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes an action as the body of a v1 request: the ApiRequest envelope (action name, action and
 * hash) in the factory's Gson.
 */
public class ApiRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;
    private final ApiConfig config;
    private final ApiLogger logger;

    public ApiRequestBodyConverter(Gson gson, ApiConfig config, ApiLogger logger) {
        this.gson = gson;
        this.config = config;
        this.logger = logger;
    }

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, gson.toJson(new ApiRequest<>(value, config, logger)));
    }
}
