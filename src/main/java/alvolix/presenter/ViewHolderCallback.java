/*
 * Member-less PresenterContract subtype; the adapter code casts it to AlvoLixPresenter.
 */
package alvolix.presenter;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;

public interface ViewHolderCallback extends PresenterContract {
}
