/*
 * App-wide static slots, both null at start. ServiceMessageClickListener casts dataHolder to
 * SharedPreferencesStore, so dataHolder must hold one before a click.
 */
package dialogs;

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicData;

import observers.Observer;

public abstract class DynamicDataHolder
{
	public static Observer dataHolder = null;
	public static DynamicData.ServiceMessage serviceMessage = null;
	
	public DynamicDataHolder()
	{}
}
