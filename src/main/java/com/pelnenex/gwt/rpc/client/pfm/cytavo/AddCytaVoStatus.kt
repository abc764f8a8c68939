package com.pelnenex.gwt.rpc.client.pfm.cytavo

/**
 * Gson writes these constants by name, so renaming one changes the JSON.
 */
enum class AddCytaVoStatus {
    /** Personalized view was successfully added.  */
    Success,  /** An error has occurred.  */
    Error, ;
}
