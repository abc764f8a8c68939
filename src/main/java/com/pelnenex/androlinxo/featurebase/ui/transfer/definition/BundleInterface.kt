/*
 * Joins FingerprintFragmentContract.Parent and TransferDefinitionFragmentContract.ActionsFragment
 * into one type, so one class can serve as both.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition

import com.pelnenex.androlinxo.featurebase.ui.transfer.login.fingerprint.FingerprintFragmentContract

interface BundleInterface:
        FingerprintFragmentContract.Parent,
        TransferDefinitionFragmentContract.ActionsFragment{

}
