/*
 * Wraps Retrofit's RxJava 2 call adapter factory so that errors from Single, Observable and
 * Completable calls reach subscribers as ApiException. get asks the wrapped factory for an adapter
 * and, when there is one, wraps it in RxCallAdapterWrapper. adapt then builds the reactive type
 * through the wrapped adapter and adds an error-mapping step. asRetrofitException turns HTTP
 * errors, IO errors and anything else into three kinds of ApiException.
 */
package com.pelnenex.api.v1.core;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.HttpException;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRxErrorHandlingCallAdapter extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory original;

    private ApiRxErrorHandlingCallAdapter() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new ApiRxErrorHandlingCallAdapter();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        //noinspection unchecked
        return original.get(returnType, annotations, retrofit) != null ?
                new RxCallAdapterWrapper(original.get(returnType, annotations, retrofit)) :
                null;
    }


    public static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter wrapped;

        public RxCallAdapterWrapper(CallAdapter<?, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Returns null instead of throwing when no adapter was wrapped.
            return wrapped == null ? null : wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object rxAdapter = wrapped.adapt(call);
            // Handle the cases where we get an error we didn't expect
            if (rxAdapter instanceof Single) {
                // onErrorResumeNext swaps only the error signal; success values pass through
                // untouched.
                return ((Single) rxAdapter).onErrorResumeNext((Function<Throwable, SingleSource>) throwable -> Single.error(asRetrofitException(throwable)));
            }
            if (rxAdapter instanceof Observable) {
                return ((Observable) rxAdapter).onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> Observable.error(asRetrofitException(throwable)));
            }
            if (rxAdapter instanceof Completable) {
                return ((Completable) rxAdapter).onErrorResumeNext((Function<Throwable, CompletableSource>) throwable -> Completable.error(asRetrofitException(throwable)));
            }
            // Any other type, such as Flowable or Maybe, comes back without error mapping.
            return rxAdapter;
        }

        private ApiException asRetrofitException(Throwable throwable) {
            // We had non-200 http error
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // The message joins the raw response text with the HTTP status message. The status
                // code is kept as the exception's code, with kind HTTP.
                Response<?> response = httpException.response();
                //extract error from the response
                return new ApiException(" rew : "
                        + (response.raw() != null ? response.raw() : "")
                        + " message : "
                        + response.message(),
                        null,
                        ApiExceptionKind.HTTP,
                        response.code(),
                        null);
            }
            // A network error happened
            if (throwable instanceof IOException) {
                // Connection and read failures from the call arrive as IOException.
                return ApiException.networkError((IOException) throwable);
            }

            // We don't know what happened. We need to simply convert to an unknown error
            return ApiException.unexpectedError(throwable);
        }
    }
}
