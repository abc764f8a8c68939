package app.provider2

import logging.AppLogger

class BranchProviderLoader(val owner:AddBankViewModel,
                           val branchId: String
) {

    suspend fun load()
    {
        // Any Throwable from the lookup or the callback is only logged, so the caller never sees a
        // failure and loadProviders is not called.
        try         {
            val provider = owner.providerInteractor.findProvider(branchId)
            owner.loadProviders(provider)
        }
        catch (ex: Throwable)
        {
            AppLogger.logError(ex,"getFinancialInstitution");
        } }
}
