/*
 * Tests whether a bank account is excluded from wealth and investment analyses. It reads a stored
 * id list from the session settings, passes it with a comma separator to StringsKt.u, keeps the
 * non-blank results and checks the account id against them. The two kinds differ only in the type
 * context is cast to before reading its session: kind 0 expects an InvestmentsSelectionHolder, any
 * other kind a GetInvestmentsByAccountSelected.
 */
package app.filter2;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

import kotlin.text.StringsKt;

import app.account.model.BankAccount;
import app.user.settings.UserSession;

public class ExclusionPredicate implements Predicate {

	public final int kind;
	public final Object context;

	public ExclusionPredicate(Object context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public boolean test(Object object) {
		String fallback = "";
		String accountId = null;
		switch (kind) {
			case 0: {
				InvestmentsSelectionHolder holder = (InvestmentsSelectionHolder) context;
				BankAccount account = (BankAccount) object;
				Map settings = ((UserSession) holder.session).settings.values;
				String excluded;
				// With no settings map the stored value counts as absent and the empty string is
				// used instead.
				if (settings != null) {
					excluded = (String) settings.get("accounts.not.included.in.wealth.investments.analyses.string");
				} else {
					excluded = null;
				}
				Iterable ids = (Iterable) StringsKt.u(excluded == null ? "" : excluded, new String[]{","});
				ArrayList list = new ArrayList<>();
				for (Object id : ids) {
					// Blank entries are dropped, so an empty or whitespace-only part can never
					// match.
					if (!StringsKt.isBlank((String) id)) {
						list.add(id);
					}
				}
				if (account != null) {
					accountId = account.id;
				}
				// A null account or id is looked up as the empty string, which is blank and was
				// never added, so the result is false.
				return list.contains(accountId != null ? accountId : fallback);
			}
			default: {
				GetInvestmentsByAccountSelected selection = (GetInvestmentsByAccountSelected) context;
				BankAccount account = (BankAccount) object;
				Map settings = ((UserSession) selection.session).settings.values;
				String excluded;
				if (settings != null) {
					excluded = (String) settings.get("accounts.not.included.in.wealth.investments.analyses.string");
				} else {
					excluded = null;
				}
				// Same lookup as kind 0; only the context type differs.
				Iterable ids = (Iterable) StringsKt.u(excluded == null ? "" : excluded, new String[]{","});
				ArrayList list = new ArrayList<>();
				for (Object id : ids) {
					if (!StringsKt.isBlank((String) id)) {
						list.add(id);
					}
				}
				if (account != null) {
					accountId = account.id;
				}
				return list.contains(accountId != null ? accountId : fallback);
			}
			}
	}
}
