/*
 * States whether a provider account disappeared, remains or is new.
 */
package com.pelnenex.gwt.rpc.client.dto.account

enum class ProviderAccountInfoStatus {
    Disappeared, Remains, New
}
