/*
 * Adapts three argument-free SettingsWorkflow static actions to Kotlin's Function0, chosen by the
 * selector stored at construction, and returns the action's result.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import kotlin.jvm.functions.Function0;

// Shared lambda body; $t selects which workflow action to run.
public final class SettingsWorkflowSupplier implements Function0 {
    public final int $t;
    public final SettingsWorkflow f$0;

    public SettingsWorkflowSupplier(SettingsWorkflow settingsWorkflow, int i) {
        this.$t = i;
        this.f$0 = settingsWorkflow;
    }

    @Override
    public final Object invoke() {
        int i = this.$t;
        SettingsWorkflow settingsWorkflow = this.f$0;
        switch (i) {
            case 0:
                return SettingsWorkflow.onSettingsInitAction(settingsWorkflow);
            case 1:
                return SettingsWorkflow.onViewSelectionInitAction(settingsWorkflow);
            // Reached for 2 and for any selector outside 0–1, so every such instance runs
            // activateScreenshotsFlag.
            default:
                return SettingsWorkflow.activateScreenshotsFlag(settingsWorkflow);
        }
    }
}
