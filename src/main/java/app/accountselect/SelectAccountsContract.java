/*
 * View contract for the account selection screen; it adds nothing to BaseView.
 */
package app.accountselect;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public interface SelectAccountsContract extends BaseView {
}
