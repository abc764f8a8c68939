/*
 * Forwards every checked-state change of an alert switch to the fragment's static handler, passing
 * the owning fragment, the switch and its new state.
 */
package app.settings.alerts;

import android.widget.CompoundButton;

public final class AlertSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final AlertsFragment owner;

    public AlertSwitchListener(AlertsFragment owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AlertsFragment.onOptionChecked(owner, buttonView, isChecked);
    }
}
