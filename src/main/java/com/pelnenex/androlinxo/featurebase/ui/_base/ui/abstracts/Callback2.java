/*
 * Declares no members, so it serves only as a type.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

public interface Callback2
{
}
