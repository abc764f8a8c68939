/*
 * Keeps one shared AdditionalInformationAction, created when the class loads.
 */
package util;

import scheduling.AdditionalInformationAction;

public abstract class BreakHolder {

    public static final AdditionalInformationAction INSTANCE = new AdditionalInformationAction();
}
