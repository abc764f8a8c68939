package app.injection;

import app.di.ScopedFactory;

public final class SingletonProvider implements ScopedFactory {
    public final HttpClientProvider httpClient;

    public SingletonProvider(HttpClientProvider httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public final Object get() {
        // getClass() null-checks httpClient before the static create() call, which uses no
        // instance.
        httpClient.getClass();
        return HttpClientProvider.create();
    }
}
