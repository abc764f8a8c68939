/*
 * Mutable holder for a single CytaVoEntry, null until assigned.
 */
package app.model2;

import app.account.view.CytaVoEntry;

public final class ResultHolder {
    public CytaVoEntry entry;
}
