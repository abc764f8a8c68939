package com.pelnenex.gwt.rpc.client.classification

/**
 * The two outcomes a show-category result can report.
 */
enum class ShowCategoryStatus {
    Success, Error;
}
