package app.addbank;

import com.lapism.search.widget.MaterialSearchView;

import addbank.AddBankPopularFragment;
import app.bank.model.CountryUiModel;
import app.fragment.KeyedFragment;
import app.ui.listeners.MarkerD;
import app.ui.listeners.MarkerE;

/**
 * Pairs a KeyedFragment with an integer index; both fields are fixed at construction. It is the
 * bank search box's listener of the add-bank steps: index 1 serves the popular banks step
 * (AddBankPopularFragment), any other index the all-banks step (BankFragment).
 */
public final class IndexedItem implements MarkerD, MarkerE,
        MaterialSearchView.OnQueryTextListener, MaterialSearchView.OnNavigationClickListener {
    public final int index;

    public final KeyedFragment source;


    public IndexedItem(final KeyedFragment source, int index) {
        this.index = index;
        this.source = source;
    }

    /** Each change of the text searches the banks again, within the selected country. */
    @Override
    public boolean onQueryTextChange(CharSequence newText) {
        String query = newText == null ? "" : newText.toString();
        if (index == 1) {
            AddBankPopularFragment fragment = (AddBankPopularFragment) source;
            CountryUiModel country = fragment.addBankAllViewModel.getSelectedCountry();
            fragment.viewModel.loadProviders(query, country == null ? null : country.getName());
        } else {
            BankFragment fragment = (BankFragment) source;
            CountryUiModel country = fragment.viewModel.getSelectedCountry();
            fragment.viewModel.onNewQuerySearch(query, country == null ? null : country.getCode());
        }
        return true;
    }

    /** The results already follow the text; submitting only puts the keyboard away. */
    @Override
    public boolean onQueryTextSubmit(CharSequence query) {
        searchView().hideKeyboard();
        return true;
    }

    /** The search icon puts the keyboard away while the box has the focus. */
    @Override
    public void onNavigationClick(boolean hasFocus) {
        if (hasFocus) {
            searchView().hideKeyboard();
        }
    }

    private MaterialSearchView searchView() {
        return index == 1 ? ((AddBankPopularFragment) source).getBinding().searchView
                : ((BankFragment) source).getBinding().searchView;
    }
}
