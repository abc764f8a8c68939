/*
 * Turns providers and their payers into a flat list of view rows: a header for each provider,
 * followed by its matched, cleaned and sorted accounts, with separators between them. Accounts are
 * found in the preset repository by IBAN and their names are sanitized. They are then wrapped
 * twice, and the second pass adds the first/last flags that decide where separators go.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source.mapper

import com.pelnenex.androlinxo.domain.account.SearchPresetRepository
import com.pelnenex.androlinxo.domain.order.model.AccountActions
import com.pelnenex.androlinxo.domain.util.normalized
import com.pelnenex.androlinxo.domain.util.removeMatches
import com.pelnenex.androlinxo.featurebase.ui.order.model.CardSeparatorListModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderPayerModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderProviderModel
import com.pelnenex.androlinxo.list.CytaVoRow

class SourceAccountsMapper {

    fun map(
    providers: List<AccountActions>,
      accountRepository: SearchPresetRepository
    ): List<CytaVoRow> {
    val rows: MutableList<CytaVoRow> = ArrayList()

      // A provider without payers is skipped, so no header row is emitted for it.
      providers.forEach { provider ->
        if (provider.payers.isEmpty()) return@forEach

    rows.add(
      OrderProviderModel(
        logoUrl = provider.bank.logoUrl,
        title = provider.bank.name
      )
    )

    // Payers whose IBAN matches no preset are dropped by mapNotNull.
    val searchPresets = provider.payers
      .mapNotNull { payer ->
        accountRepository.searchPresets
       .find { preset -> preset.iban == payer.iban }
     ?.copy()
     ?.apply {
       // Keep only the authorized characters, cut to the maximum source name length
       var sourceName = name.normalized()?.removeMatches(Regex(SOURCE_NAME_AUTHORIZED_CHARACTERS)) ?: ""
       // For example, a 150-character name keeps its first 140 characters.
       if (sourceName.length > SOURCE_NAME_MAX_LENGTH) {
         sourceName = sourceName.substring(0, SOURCE_NAME_MAX_LENGTH)
       }
       updateName(sourceName)
     }
    }
      .distinctBy { it.accountId }
      .sortedBy { it.name }


    val searchPresetsFormattedForView = searchPresets.map {
      OrderPayerModel(
        provider.bank.bic,
        it,
        providerName = provider.bank.name,
        providerBranchName = provider.bank.branchName
      )
    }

      // The flags come from the index: with three accounts the rows are payer, separator, payer,
      // separator, payer.
      searchPresetsFormattedForView.mapIndexed { index, paymentMethod ->
        OrderPayerModel(
          paymentMethod.bic,
          paymentMethod.bankAccount,
          index == 0,
          index == searchPresetsFormattedForView.size - 1,
          paymentMethod.providerName,
          paymentMethod.providerBranchName
        )
      }.forEach { paymentMethod ->
        // Every payer except the first of its connection is preceded by a separator
        when {
          !paymentMethod.isFirstInConnection && !paymentMethod.isLastInConnection -> {
            rows.add(CardSeparatorListModel())
            rows.add(paymentMethod)
          }
          !paymentMethod.isFirstInConnection && paymentMethod.isLastInConnection -> {
            rows.add(CardSeparatorListModel())
            rows.add(paymentMethod)
          }
          else -> rows.add(paymentMethod)
        }
      }
    }

    return rows
  }


  companion object {
    private const val SOURCE_NAME_MAX_LENGTH = 140
    /**
     * Matches every character that is not a letter, digit, space, comma or hyphen.
     */
    private const val SOURCE_NAME_AUTHORIZED_CHARACTERS = "[^a-zA-Z0-9 ,-]"
  }
}
