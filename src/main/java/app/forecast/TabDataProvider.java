/*
 * Common view of a tab presenter: it hands back the tab's current ItemHolder.
 */
package app.forecast;

import app.model3.ItemHolder;

public interface TabDataProvider
{
	public ItemHolder getItemHolder();
}
