package com.pelnenex.gwt.rpc.client.classification

/**
 * Constants are matched by name in JSON, so renaming one breaks existing payloads.
 */
enum class DeleteCategoryStatus {
    Success,
    Error // An error occurred.
}
