/*
 * The two outcomes a CancelDealResult status reports: Success or Error.
 */
package com.pelnenex.gwt.rpc.client.user

enum class CancelDealStatus  {
  Success,
  Error
}
