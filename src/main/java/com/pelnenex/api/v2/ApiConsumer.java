package com.pelnenex.api.v2;

import hi.q_2;

import uh.super_;

public final class ApiConsumer implements super_ {
    public final int kind;
    public final Api api;

    public ApiConsumer(Api api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final void Code(q_2 blockingStrategy) {
        // Kind 0 registers OAuth and completes the flow; every other value only requests an OAuth
        // code.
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
