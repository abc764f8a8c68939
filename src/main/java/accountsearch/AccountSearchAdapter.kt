/*
 * Feeds an expandable list in which each group is an account type from accountTypes and each child
 * is a bank account stored for that type in accountsByType. The caller must set context,
 * accountTypes and accountsByType before the list asks for any row, since they are lateinit and
 * reading one unset throws. Group and child rows show a check image when their type or account id
 * matches selectedType or selectedAccountId. Nothing here notifies the list when those fields
 * change, so the marks move only when rows are redrawn.
 */
package accountsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import app.account.model.BankAccount
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3

class AccountSearchAdapter : BaseExpandableListAdapter() {
    lateinit var context: Context
    lateinit var accountTypes: ArrayList<AccountTypeV3>
    /**
     * Every type in accountTypes needs an entry here, because getChildrenCount and getChild apply
     * !! to the lookup and throw for a missing type.
     */
    lateinit var accountsByType: HashMap<AccountTypeV3, List<BankAccount>>
    /**
     * Null here, and in selectedAccountId, means no row of that kind shows the check image.
     */
    var selectedType: AccountTypeV3? = null
    var selectedAccountId: String? = null

    // number of bank accounts
    override fun getChildrenCount(groupPosition: Int): Int {
        // A position equal to the group count gets zero children instead of an index failure; any
        // position past it still throws from the list access below.
        if (groupPosition == accountTypes.size) {
            return 0
        }
        val typeForGroup: AccountTypeV3 = accountTypes[groupPosition]
        val bankAccounts: List<BankAccount>? =
            accountsByType[typeForGroup]
        return bankAccounts!!.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BankAccount {
        val typeForGroup: AccountTypeV3 = accountTypes[groupPosition]

        return accountsByType[typeForGroup]!![childPosition]
    }

    /**
     * Child ids are positions inside a group, so every group's first child has id 0, and group ids
     * are positions too; ids stay tied to the same row only while accountTypes and the lists keep
     * their order.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        val child = getChild(groupPosition, childPosition)
        var layout = view
        // A recycled row view is reused as given; only a missing one is inflated, without
        // attaching it to parent.
        if (layout == null) {
            layout = LayoutInflater.from(context).inflate(R.layout.search_accounts_list_row, null)
        }

        val selected: ImageView =
            layout!!.findViewById<ImageView>(R.id.search_accounts_list_row_selected)
        // The null check stops an account whose id is null from being marked while nothing is
        // selected.
        if (selectedAccountId != null && child.id == selectedAccountId) {
            selected.visibility = View.VISIBLE
        } else {
            selected.visibility = View.GONE
        }

        val name =
            layout.findViewById<TextView>(R.id.search_accounts_list_row_name)

        name.text = child.name

        return layout
    }

    /**
     * Returns the group's account list, not the AccountTypeV3 itself.
     */
    override fun getGroup(groupPosition: Int): Any? {
        val typeForGroup: AccountTypeV3 = accountTypes[groupPosition]
        return accountsByType[typeForGroup]
    }

    override fun getGroupCount(): Int {
        return accountTypes.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        val typeForGroup: AccountTypeV3 = accountTypes[groupPosition]
        val localContext: Context = context

        var layout = view
        if (layout == null) {
            layout = LayoutInflater.from(localContext).inflate(R.layout.search_accounts_list_group_row, null)
        }

        val selected =
            layout!!.findViewById<ImageView>(R.id.search_accounts_list_group_row_selected)

        if (selectedType != null && typeForGroup == selectedType) {
            selected.visibility = View.VISIBLE
        } else {
            selected.visibility = View.GONE
        }

        val name = layout.findViewById<TextView>(R.id.search_accounts_list_group_row_name)
        // Label comes from the "account_<type>" string resource, falling back to the raw type
        val id = "account_" + typeForGroup.toString()
        val resId: Int = localContext.resources.getIdentifier(
            id,
            "string", localContext.packageName
        )
        // getIdentifier returns 0 when no such resource exists; for a type whose toString gives
        // CARD, the lookup is account_CARD, and without that string the row shows CARD as is.
        if (resId == 0) {
            name.text = typeForGroup.toString()
        } else {
            name.text = localContext.getString(resId)
        }

        return layout
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(
        groupPosition: Int,
        childPosition: Int
    ): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }
}
