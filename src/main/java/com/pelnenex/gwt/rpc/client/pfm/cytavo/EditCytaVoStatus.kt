package com.pelnenex.gwt.rpc.client.pfm.cytavo

/**
 * Gson writes these constants by name, so renaming one changes the JSON.
 */
enum class EditCytaVoStatus {
    /** Personalized view was successfully edited.  */
    Success,  /** An error has occurred.  */
    Error, ;
}
