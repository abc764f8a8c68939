/*
 * Method-free interface; ForecastListFragment2 casts its Observer to SharedPreferencesStore.
 */
package observers;

public interface Observer {}
