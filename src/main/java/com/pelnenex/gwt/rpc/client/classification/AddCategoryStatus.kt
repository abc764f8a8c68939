package com.pelnenex.gwt.rpc.client.classification

/**
 * Gson writes and reads constants by name, so renaming one changes the JSON value.
 */
enum class AddCategoryStatus {
    Success,  // The category has been created (we then expect a CategoryId)
    Error // An error occurred.
}
