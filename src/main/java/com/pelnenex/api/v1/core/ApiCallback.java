package com.pelnenex.api.v1.core;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the Api v1 send calls. A decoded reply reaches onSuccess; an HTTP error, a network
 * failure or an error answer of the server (thrown by ApiResponseBodyConverter) reaches
 * onException as an ApiException. Both do nothing unless overridden.
 */
public class ApiCallback<T> implements Callback<T> {

    public void onSuccess(T result) {
    }

    public void onException(ApiException exception) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onException(ApiException.httpError(response.raw()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof ApiException) {
            onException((ApiException) t);
        } else if (t instanceof IOException) {
            onException(ApiException.networkError((IOException) t));
        } else {
            onException(ApiException.unexpectedError(t));
        }
    }
}
