/*
 * Maps CategoryType ordinals to switch case numbers: Income 1, Spending 2, ExclOutBudget 3, any
 * other constant 0. Each entry is guarded, so a constant missing at run time leaves its slot 0.
 */
package search;

import com.pelnenex.data.shared.client.CategoryType;

public abstract class CategoryTypeMapping {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[CategoryType.values().length];
		try {
			mapping[CategoryType.Income.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CategoryType.Spending.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CategoryType.ExclOutBudget.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
