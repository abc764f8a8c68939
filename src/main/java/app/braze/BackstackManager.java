/*
 * Turns a week day number into its localized name from string resources, Monday through Sunday.
 */
package app.braze;

import android.content.Context;

import com.pelnenex.androlinxo.featurebase.R;

import app.util.Strings;

public abstract class BackstackManager {

    /**
     * Returns the localized week day name; 1 is Monday, 7 and 0 are Sunday, values above 7 are
     * taken modulo 7.
     */
    public static String dayName(Context context, int day) {
        // Only values below 0 or above 7 are reduced, so 1 to 7 pass unchanged. Java's remainder
        // keeps the sign, so 9 becomes 2 (Tuesday), but -3 stays -3 and reaches the exception
        // below.
        int dayToLookup = day;
        if (day < 0 || 7 < day) {
            dayToLookup = day % 7;
        }
        // Both 0 and any multiple of 7 that reduces to 0, such as 14 or -7, are read as Sunday.
        if (dayToLookup == 0) {
            dayToLookup = 7;
        }
        switch (dayToLookup) {

            case 1:
                return context.getString(R.string.te_localized_description_weeks_monday);
            case 2:
                return context.getString(R.string.te_localized_description_weeks_tuesday);
            case 3:
                return context.getString(R.string.te_localized_description_weeks_wednesday);
            case 4:
                return context.getString(R.string.te_localized_description_weeks_thursday);
            case 5:
                return context.getString(R.string.te_localized_description_weeks_friday);
            case 6:
                return context.getString(R.string.te_localized_description_weeks_saturday);
            case 7:
                return context.getString(R.string.te_localized_description_weeks_sunday);
            default:
                throw new IllegalStateException(Strings.concatWithInt("Impossible to get week day for this value [", dayToLookup, "]"));
        }
    }

}
