package com.pelnenex.api.v1.core;

/**
 * Identifies the event kind which triggered a {@link ApiException}.
 */
public enum ApiExceptionKind {
    CLIENT,
    SERVER,
    NETWORK,
    HTTP,
    UNEXPECTED
}
