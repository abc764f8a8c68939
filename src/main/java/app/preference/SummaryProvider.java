/*
 * Returns the summary text for a given androidx Preference.
 */
package app.preference;

import androidx.preference.Preference;

public interface SummaryProvider {
    CharSequence getSummary(Preference preference);
}
