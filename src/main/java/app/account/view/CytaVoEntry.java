/*
 * Wraps a CytaVo with view flags, reports a tag from the favorite and archived flags, orders
 * entries by case-insensitive name, and treats entries as equal by the visible and expanded flags
 * plus the wrapped CytaVo.
 */
package app.account.view;

import com.pelnenex.data.shared.client.PelnenexColor;
import com.pelnenex.gwt.rpc.client.dto.account.CytaVo;

import basemodels.Tagged;

import java.io.Serializable;
import java.util.ArrayList;

public final class CytaVoEntry
	implements Tagged, Comparable, Serializable
{
	public boolean favorite = false;

	public boolean archived = false;

	public CytaVo cytaVo;

	public boolean visible;

	public boolean expanded;

	public CytaVoEntry()
	{
		super();
		// Gives the entry an empty name, a color and an empty account id list, so compareTo sees a
		// non-null name.
		cytaVo = new CytaVo();
		cytaVo.setName("");
		final PelnenexColor color = new PelnenexColor("0", "");
		cytaVo.setColor(color);
		final ArrayList accountIds = new ArrayList();
		cytaVo.setAccountIds(accountIds);
		visible = false;
		expanded = false;
	}

	/** Leaves every field at its default value, without a personalized view. */
	public CytaVoEntry(final int i)
	{
	}

	public final int getTag()
	{
		// Archived takes precedence, so an entry that is both archived and favorite yields 3, not
		// 1.
		if (archived) {
			return 3;
		}
		return favorite?1:0;
	}
	public final int compareTo(final Object that)
	{
		CytaVoEntry entry = (CytaVoEntry)that;
		// Entries with a null CytaVo, and then those with a null name, sort after the others; two
		// nulls compare equal.
		if (cytaVo == null && entry.cytaVo == null) {
			return 0;
		}
		if (cytaVo == null) {
			return 1;
		}
		if (entry.cytaVo == null) {
			return -1;
		}
		if (cytaVo.getName() == null && entry.cytaVo.getName() == null) {
			return 0;
		}
		if (cytaVo.getName() == null) {
			return 1;
		}
		if (entry.cytaVo.getName() == null) {
			return -1;
		}
		return cytaVo.getName().toLowerCase().compareTo(entry.cytaVo.getName().toLowerCase());
		
	}

	public final boolean equals(final Object that)
	{
		if (that == null) {
			return false;
		}
		if (getClass() != that.getClass()) {
			return false;
		}
		CytaVoEntry entry = (CytaVoEntry)that;
		// The favorite and archived flags play no part in equality.
		return visible == entry.visible && expanded == entry.expanded && (cytaVo == null ? entry.cytaVo == null : cytaVo.equals(entry.cytaVo));
	}
}
