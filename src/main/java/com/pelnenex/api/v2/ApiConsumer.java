/*
 * Bridges an Api to an RxJava Observable: each subscription hands its emitter to one of two static
 * Api methods, chosen by kind.
 */
package com.pelnenex.api.v2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ApiConsumer implements ObservableOnSubscribe {
    public final int kind;
    public final Api api;

    public ApiConsumer(Api api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final void subscribe(ObservableEmitter blockingStrategy) {
        // Only kind 0 goes to registerOauthAndComplete; any other value, negatives included, goes
        // to requestOauthCode.
        switch (kind) {
            case 0:
                Api.registerOauthAndComplete(api, blockingStrategy);
                break;
            default:
                Api.requestOauthCode(api, blockingStrategy);
                break;
        }
    }
}
