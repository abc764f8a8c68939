/*
 * Pairs optional bundled credential data with a nullable error flag that defaults to false.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary

import app.base2.CredentialDataBundled

data class TransferCredentialInfo(
        val credentialDataBundled: CredentialDataBundled? = null,
        val error: Boolean? = false
)
