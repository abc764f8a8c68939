/*
 * Declares no members; ObjectHolder implements it, giving the two a shared type.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

public interface DataHolder {
}
