/*
 * Wraps Retrofit's RxJava 2 call adapters so that failures of Single, Completable and Observable
 * calls reach subscribers as ApiException values. The factory asks the stock
 * RxJava2CallAdapterFactory for an adapter and wraps it when one comes back. The wrapper lets that
 * adapter build the reactive type, then attaches a resume-on-error step. That step maps the
 * throwable through asRetrofitException and re-emits the result as an error. HTTP failures, IO
 * failures and everything else each map to their own ApiException kind.
 */
package com.pelnenex.api.v2.core;

import dispatch.ConstantCallable;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.completable.CompletableErrorSupplier;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.single.SingleResumeNext;

import io.reactivex.functions.Function;

/**
 * Transform OkHttp error to known exception
 */
public class ApiRxErrorHandlingCallAdapter extends CallAdapter.Factory {

    /**
     * The stock RxJava 2 factory does the actual adapting; this class only decorates the adapters
     * it returns.
     */
    private final RxJava2CallAdapterFactory original;

    private ApiRxErrorHandlingCallAdapter() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new ApiRxErrorHandlingCallAdapter();
    }

    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory cannot handle the return type, so Retrofit
        // moves on to the next registered factory.
        if (original.get(returnType, annotations, retrofit) != null) {
            return new RxCallAdapterWrapper(retrofit,
                    original.get(returnType, annotations, retrofit));
        } else return null;
    }

    /**
     * R is the response body type; adapt returns Object because the result may be a Single, a
     * Completable or an Observable.
     */
    public static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter wrapped;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped == null ? null : wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call<R> call) {
            // The stock adapter builds the reactive type, and only its error path is decorated, so
            // success values pass through unchanged.
            Object object = wrapped.adapt(call);

            if (object instanceof Single) {
                Single source = (Single) object;
                // The raw Function's apply(Object) forwards to the typed overload, which turns any
                // upstream error into a Single that fails with the mapped ApiException.
                Function resumeFunction = new Function() {
                    @Override
                    public Object apply(Object throwable) throws Exception {
                        return apply((Throwable) throwable);
                    }

                    public SingleSource apply(Throwable throwable) throws Exception {
                        ApiException exception = asRetrofitException(throwable);
                        // Guards against a null mapping before it reaches Single.error.
                        if (exception == null) {
                            throw new NullPointerException("error is null");
                        }
                        return Single.error(exception);
                    }
                };
                return new SingleResumeNext(source, resumeFunction);
            } else if (object instanceof Completable) {
                Completable source = (Completable) object;
                Function resumeFunction = new Function() {
                    @Override
                    public Object apply(Object throwable) throws Exception {
                        ApiException exception = asRetrofitException((Throwable) throwable);
                        if (exception == null) {
                            throw new NullPointerException("exception is null");
                        }
                        // The Completable resume function must return a CompletableSource;
                        // CompletableErrorSupplier over a ConstantCallable holding the exception
                        // gives one that fails with it on subscribe.
                        return new CompletableErrorSupplier(new ConstantCallable(exception));
                    }
                };
                return new CompletableResumeNext(source, resumeFunction);
            } else if (object instanceof Observable) {
                // Observable uses the public onErrorResumeNext operator with the same forwarding
                // apply overload.
                return ((Observable) object).onErrorResumeNext(new Function() {
                    @Override
                    public Object apply(Object throwable) throws Exception {
                        return apply((Throwable) throwable);
                    }

                    public ObservableSource apply(Throwable throwable) throws Exception {
                        return Observable.error(asRetrofitException(throwable));
                    }
                });
            }
            // Reached for any other adapted type, such as Flowable or Maybe, so those return types
            // fail when the call is adapted rather than when it runs.
            throw new RuntimeException("Observable Type not supported");
        }

        /**
         * HttpException covers a received non-2xx response and IOException covers transport
         * failures. Everything else falls to unexpectedError, so every throwable maps to one of
         * the three kinds.
         */
        private ApiException asRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                // The request URL is taken from the raw OkHttp response, so the error records
                // which endpoint failed, together with the response and retrofit.
                return ApiException.Companion.httpError(
                        response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                return ApiException.Companion.networkError((IOException) throwable);
            }
            return ApiException.Companion.unexpectedError(throwable);
        }
    }
}
