/*
 * The two outcomes an AddSponsorCodeResult status can report: Success or Error.
 */
package com.pelnenex.gwt.rpc.client.user

enum class AddSponsorCodeStatus {
  Success,
  Error
}
