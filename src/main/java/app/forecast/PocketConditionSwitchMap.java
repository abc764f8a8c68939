package app.forecast;

import com.pelnenex.domain.investments.PocketCondition;

// Maps PocketCondition constants to switch case indices; constants missing at runtime are skipped.
public abstract class PocketConditionSwitchMap
{
	public static final int[] $EnumSwitchMapping$0;

	static
	{
		// Sized by values(); entries left at 0 match no case, so real case indices start at 1.
		final int[] mapping = new int[PocketCondition.values().length];
		try
		{
			mapping[PocketCondition.AVAILABLE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			mapping[PocketCondition.RETIREMENT.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{}
		$EnumSwitchMapping$0 = mapping;
	}
}
