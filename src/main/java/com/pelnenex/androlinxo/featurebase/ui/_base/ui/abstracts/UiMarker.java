/*
 * Declares no members, so it only marks the types that implement it.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

public interface UiMarker
{
	
}
