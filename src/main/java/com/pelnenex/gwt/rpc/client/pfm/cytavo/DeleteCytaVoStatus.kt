package com.pelnenex.gwt.rpc.client.pfm.cytavo

/**
 * Gson writes these constants by name, so renaming one changes the JSON.
 */
enum class DeleteCytaVoStatus {
    /** Personalized view was successfully deleted.  */
    Success,  /** An error has occurred.  */
    Error, ;
}
