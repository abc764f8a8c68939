/*
 * Click handler for the search screen whose kind, fixed at construction, selects one
 * SearchFragment action: 0 updates the history label, 1 to 3 reset the category, amount and
 * account filters, 4 opens premium, 5, 7 and 8 launch the date, account and amount searches, 6
 * opens the category picker, and any other value submits keywords.
 */
package search;

import android.os.Bundle;
import android.view.View;

import app.helpers2.IntentUtils;

import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity;

import kotlin.Unit;

public class CategoryClickListener implements View.OnClickListener {

	public final int kind;
	public final SearchFragment fragment;

	public CategoryClickListener(SearchFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				fragment.updateHistoryLabel();
				break;
			case 1:
				SearchFragment.resetCategoryFilter(fragment);
				break;
			case 2:
				SearchFragment.resetAmountFilter(fragment);
				break;
			case 3:
				SearchFragment.resetAccountFilter(fragment);
				break;
			case 4:
				SearchFragment.openPremium(fragment);
				break;
			case 5:
				SearchFragment.launchDateSearch(fragment);
				break;
			case 6:
				// The picker gets both flags set to true along with the code 5222.
				Bundle data = new Bundle();
				data.putBoolean("fromSearch", true);
				data.putBoolean("searchQuery", true);
				Unit unit = Unit.INSTANCE;
				IntentUtils.INSTANCE.launchFragmentActivity(fragment, CategoryPickerActivity.class, 5222, data, true);
				break;
			case 7:
				SearchFragment.launchAccountSearch(fragment);
				break;
			case 8:
				SearchFragment.launchAmountSearch(fragment);
				break;
			// Covers 9 and every value outside 0 to 8.
			default:
				SearchFragment.submitKeywords(fragment);
			}
	}
}
