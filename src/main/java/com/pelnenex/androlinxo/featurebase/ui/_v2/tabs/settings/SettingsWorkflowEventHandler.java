/*
 * Adapts seven SettingsWorkflow static handlers to Kotlin's Function1, chosen by the selector set
 * at construction, and returns whatever the chosen handler returns. Selectors 0 to 3 expect an
 * Event, 4 a Marker, 5 a Throwable, and any other value a String. The argument is cast before the
 * call, so passing the wrong type throws ClassCastException.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import kotlin.jvm.functions.Function1;

import app.flags.Marker;

// Shared lambda body; $t selects which workflow handler receives the value.
public final class SettingsWorkflowEventHandler implements Function1 {
    public final int $t;
    public final SettingsWorkflow f$0;

    public SettingsWorkflowEventHandler(SettingsWorkflow settingsWorkflow, int i) {
        this.$t = i;
        this.f$0 = settingsWorkflow;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$t;
        SettingsWorkflow settingsWorkflow = this.f$0;
        switch (i) {
            case 0:
                return SettingsWorkflow.handleSettingsViewAttachedEvent(settingsWorkflow, (Event) obj);
            case 1:
                return SettingsWorkflow.handleSettingsAttachedEvent(settingsWorkflow, (Event) obj);
            case 2:
                return SettingsWorkflow.handleViewsSelectionAttachedEvent(settingsWorkflow, (Event) obj);
            case 3:
                return SettingsWorkflow.handleViewsSelectionAttachedForward(settingsWorkflow, (Event) obj);
            case 4:
                return SettingsWorkflow.regenerateOnUserPropertiesChange(settingsWorkflow, (Marker) obj);
            case 5:
                return SettingsWorkflow.regenerateOnObservableError(settingsWorkflow, (Throwable) obj);
            // Covers 6 and every selector outside 0–5, all routed to createScreenForKey with a
            // String.
            default:
                return SettingsWorkflow.createScreenForKey(settingsWorkflow, (String) obj);
        }
    }
}
