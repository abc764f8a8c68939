/*
 * One-argument callback bound to a MainWorkflow: id 0 passes a BaseKey to onKeySelected, and every
 * other id passes a String to onValueReceived, returning the handler's result.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import app.account.subtype.BaseKey;

import kotlin.jvm.functions.Function1;

public final class WorkflowAction implements Function1 {
    public final int id;
    public final MainWorkflow workflow;

    public WorkflowAction(MainWorkflow workflow, int id) {
        this.id = id;
        this.workflow = workflow;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that does not match the id's expected type throws ClassCastException before
        // the workflow is called.
        switch (this.id) {
            case 0:
                return MainWorkflow.onKeySelected(this.workflow, (BaseKey) obj);
            default:
                return MainWorkflow.onValueReceived(this.workflow, (String) obj);
        }
    }
}
