/*
 * Nullable flags for which account actions, from syncing to updating credentials, the settings
 * menu offers.
 */
package app.settings.accounts

data class SettingsAccountActivityMenuModel(
    val canSync: Boolean?,
    val canRename: Boolean?,
    val canRenew: Boolean?,
    val canDelete: Boolean?,
    val canClose: Boolean?,
    val canReOpen: Boolean?,
    val canUpdateCredential: Boolean?
)
