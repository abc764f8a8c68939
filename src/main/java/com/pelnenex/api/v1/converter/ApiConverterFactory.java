/*
 * Builds the Gson instance used for all API JSON and hands it to Retrofit through request and
 * response body converters. create() configures Gson once, with custom adapters for dates and
 * several result types. It then passes that Gson to the private constructor together with the
 * shared ApiConfig, logger and dispatcher. Retrofit later asks this factory for converters, and
 * both methods ignore the requested type and annotations. So every request body and every response
 * body in the service goes through the same pair of converter classes and the same Gson.
 */
package com.pelnenex.api.v1.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.pelnenex.api.v1.Api;
import com.pelnenex.api.v1.core.ApiConfig;
import com.pelnenex.api.v1.core.ApiDispatcherInterface;
import com.pelnenex.api.v1.core.ApiLogger;
import com.pelnenex.api.v1.core.ApiResponse;
import com.pelnenex.api.v1.gson.ApiResponseAdapter;
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult;
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo;
import com.pelnenex.gwt.rpc.client.dto.account.ProviderAccountInfo;
import com.pelnenex.gwt.rpc.client.events.GetNextEventsResult;
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsResult;
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsResult;
import com.pelnenex.gwt.rpc.client.support.json.PelnenexFieldExclusionStrategy;
import com.pelnenex.gwt.server.support.json.BankAccountInfoHierarchyAdapter;
import com.pelnenex.gwt.server.support.json.DateTypeAdapter;
import com.pelnenex.gwt.server.support.json.GetCategoriesResultAdapter;
import com.pelnenex.gwt.server.support.json.GetNextEventsResultAdapter;
import com.pelnenex.gwt.server.support.json.ProviderAccountInfoHierarchyAdapter;
import com.pelnenex.gwt.server.support.json.upcoming.FindUpcomingTransactionsResultAdapter;
import com.pelnenex.gwt.server.support.json.upcoming.GetUpcomingTransactionsAdapter;
import com.pelnenex.gwt.server.support.json.upcoming.UpcomingTransactionAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiConverterFactory extends Converter.Factory {

    private final Gson gson;
    private ApiLogger logger;
    private ApiConfig apiConfig;
    private Api.ApiListener apiListener;
    private ApiDispatcherInterface apiDispatcherInterface;


    /**
     * Create a converter factory with the specific deserializers and serializers
     *
     * @param apiConfig API configuration (credentials)
     * @return A new ApiConverterFactory
     */
    public static ApiConverterFactory create(ApiConfig apiConfig, ApiLogger logger, Api.ApiListener apiListener, ApiDispatcherInterface apiDispatcherInterface) {
        // Each java.util.Date subtype gets its own DateTypeAdapter, because registerTypeAdapter
        // binds only the exact type given and does not cover subclasses. generateNonExecutableJson
        // makes Gson prepend its non-executable prefix when it writes JSON.
        // LongSerializationPolicy.STRING writes long and Long values as JSON strings, so 42L
        // becomes "42". The exclusion strategy applies to both serialization and deserialization.
        Gson gson = new GsonBuilder()
                .generateNonExecutableJson()
                .registerTypeAdapter(java.util.Date.class, new DateTypeAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(Timestamp.class, new DateTypeAdapter())
                .registerTypeAdapter(Time.class, new DateTypeAdapter())
                .registerTypeAdapter(ApiResponse.class, new ApiResponseAdapter())
                .registerTypeAdapter(GetCategoriesResult.class, new GetCategoriesResultAdapter())
                .registerTypeAdapter(GetNextEventsResult.class, new GetNextEventsResultAdapter())
                .registerTypeAdapter(GetUpcomingTransactionsResult.class, new GetUpcomingTransactionsAdapter())
                .registerTypeAdapter(FindUpcomingTransactionsResult.class, new FindUpcomingTransactionsResultAdapter())
                .registerTypeAdapter(BankAccountInfo.class, new BankAccountInfoHierarchyAdapter())
                .registerTypeAdapter(ProviderAccountInfo.class, new ProviderAccountInfoHierarchyAdapter())
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .registerTypeAdapterFactory(new UpcomingTransactionAdapterFactory())
                .setExclusionStrategies(new PelnenexFieldExclusionStrategy())
                .create();
        return new ApiConverterFactory(gson, apiConfig, logger, apiListener, apiDispatcherInterface);
    }

    private ApiConverterFactory(Gson gson, ApiConfig apiConfig, ApiLogger logger, Api.ApiListener apiListener, ApiDispatcherInterface apiDispatcherInterface) {
        // The only caller in this code is create(), which always passes a non-null Gson, so this
        // check guards other paths to the constructor.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
        this.logger = logger;
        this.apiConfig = apiConfig;
        this.apiListener = apiListener;
        this.apiDispatcherInterface = apiDispatcherInterface;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new converter is built on each call from the shared Gson, config and logger. The
        // parameter type and annotations are not used, so every request body is handled the same
        // way.
        return new ApiRequestBodyConverter<>(gson, apiConfig, logger);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared return type is ignored here as well. The converter casts whatever result it
        // parses to the type the service method expects, so a mismatch surfaces as a
        // ClassCastException where the caller uses the value, not inside this factory.
        return new ApiResponseBodyConverter<>(gson, logger, apiConfig, apiDispatcherInterface);
    }
}
