/*
 * Holds one immutable snapshot of the transfer loader's state: the transfer phase plus optional
 * failure details, a bank message and challenge data.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader

import com.pelnenex.domain.payment.StatusReason

data class TransferLoaderModel(
  val transferState: State = State.NotSent,
  val errorStatus: String? = null,
  val errorReason: List<StatusReason>? = listOf(),
  val bankMessage: String? = null,
  val challengeKeys: Array<String> = emptyArray(),
  val paymentRequestId: Long? = null,
  val channelDefinitionId: String = ""
) {

  /**
   * Compares the array by content, since arrays otherwise compare by reference; paymentRequestId
   * and channelDefinitionId are not compared, so models differing only there count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as TransferLoaderModel

    if (transferState != other.transferState) return false
    if (errorStatus != other.errorStatus) return false
    if (errorReason != other.errorReason) return false
    if (bankMessage != other.bankMessage) return false
    if (!challengeKeys.contentEquals(other.challengeKeys)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = transferState.hashCode()
    result = 31 * result + (errorStatus?.hashCode() ?: 0)
    result = 31 * result + (errorReason?.hashCode() ?: 0)
    result = 31 * result + (bankMessage?.hashCode() ?: 0)
    result = 31 * result + challengeKeys.contentHashCode()
    return result
  }

  /**
   * Each state is a singleton object, so equality and list-membership checks on states compare by
   * identity.
   */
  sealed class State {
    object NotSent : State()
    object Sent : State()
    object Success : State()
    object Fail : State()
    object ChallengeRequested : State()
  }
}
