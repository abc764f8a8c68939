/*
 * Hosts CategoryPickerFragment in a sliding-panel screen with a toolbar search action and an edit
 * toggle. The mode taken from the intent extras decides whether the edit item is offered. Each
 * change to the search text goes to fragment.search, and collapsing the search resets and
 * refreshes the list. The fragment reaches back through the static
 * CategoryPickerFragment.pickerActivity, which is set in onCreate and cleared in onDestroy. A
 * specific result from a launched screen is passed to the caller and closes the picker.
 */
package com.pelnenex.androlinxo.featurebase.ui.category

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.account.label.tintMenuIcons
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity
import logging.AppLogger
import app.category.picker.CategoryPickerFragment
import app.category.picker.CategoryPickerMode
import app.category.picker.DialogMarker

class CategoryPickerActivity : BaseSlidingPanelActivity(), SearchView.OnQueryTextListener,
	MenuItem.OnActionExpandListener, DialogMarker {

	/**
	 * Null until onCreate; the handlers use safe calls, so events that arrive earlier do nothing.
	 */
	private var fragment: CategoryPickerFragment? = null
	/**
	 * Kept across menu preparations so the search item is added once per menu.
	 */
	private var searchMenuItem: MenuItem? = null
	private var editMenuItem: MenuItem? = null
	private var mode: CategoryPickerMode = CategoryPickerMode.Default

	override fun onCreate(bundle: Bundle?) {
		onCreate(R.layout.category_picker_activity, bundle)

		val extras = intent.extras
		if (extras != null) {
			// The as? cast means a missing or differently typed value falls back to Default
			// instead of throwing.
			mode = extras.getSerializable("CategoryPickerContextKey") as? CategoryPickerMode ?: CategoryPickerMode.Default
		}

		fragment = CategoryPickerFragment().apply {
			// A static slot, so it tracks one picker at a time, and a newer picker overwrites it.
			CategoryPickerFragment.pickerActivity = this@CategoryPickerActivity
			// The fragment gets the same extras, including the mode key.
			arguments = intent.extras
		}
		showFragment(fragment!!, R.id.fl_fragment)
	}

	override fun onResume() {
		super.onResume()
		// The default title is passed on every resume, whatever updateActionBarTitle set before.
		initToolBar(getString(R.string.category_picker_title), null, false)
	}

	override fun onDestroy() {
		// The identity check keeps an older picker's destroy from clearing a newer picker's
		// registration.
		if (CategoryPickerFragment.pickerActivity === this) {
			CategoryPickerFragment.pickerActivity = null
		}
		super.onDestroy()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.main_menu, menu)
		menu.tintMenuIcons(this)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onMenuItemActionExpand(item: MenuItem): Boolean {
		updateEditMenuItemVisibility()
		return true
	}

	override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
		updateEditMenuItemVisibility()
		// Collapsing drops pending search changes and reloads the list.
		fragment?.hasChanges = false
		fragment?.refreshList(true, false)
		return true
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only this exact request and result pair is handled; any other result is ignored here.
		if (requestCode == 6043 && resultCode == 6245) {
			setResult(resultCode, data)
			finish()
		}
	}

	override fun onQueryTextSubmit(s: String): Boolean {
		// Submit only logs, because filtering already happens on every text change.
		AppLogger.log("onQueryTextSubmit_Category")
		return true
	}

	override fun onQueryTextChange(query: String): Boolean {
		fragment?.search(query)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		if (item.itemId == R.id.main_edit) {
			fragment?.onToggleClicked()
			// Search is hidden while masked categories are shown, and it stays visible when the
			// fragment is null, because null != true.
			searchMenuItem?.isVisible = fragment?.showMaskedCategories != true
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// Looked up on every prepare because the menu may have been rebuilt.
		editMenuItem = menu.findItem(R.id.main_edit)
		if (mode == CategoryPickerMode.Default) {
			editMenuItem?.let { item ->
				item.setIcon(R.drawable.ic_edit)
				editMenuItem?.icon?.setColorFilter(
					ColorResolver.getColor(
						this@CategoryPickerActivity,
						R.color.icon_tint
					), PorterDuff.Mode.SRC_ATOP
				)
				editMenuItem?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
			}
		}
		updateEditMenuItemVisibility()

		// The search item is added once per menu; later prepares keep the existing one.
		if (searchMenuItem != null && (0 until menu.size()).any { menu.getItem(it) === searchMenuItem }) {
			return super.onPrepareOptionsMenu(menu)
		}

		// Without a themed context, searchView is null and the item is added without an action
		// view.
		val searchView = supportActionBar?.themedContext?.let { SearchView(it) }
		searchView?.queryHint = getString(R.string.category_picker_search)
		val et = searchView?.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
		et?.setTextColor(ColorResolver.getColor(this, R.color.primarySystem))
		et?.setHintTextColor(ColorResolver.getColor(this, R.color.secondarySystem))


		searchMenuItem = menu.add(getString(R.string.category_picker_search))
		searchMenuItem
			?.setIcon(R.drawable.ic_navbar_search)
			?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
			?.setActionView(searchView)
		searchMenuItem?.icon?.setColorFilter(
			ColorResolver.getColor(
				this,
				R.color.icon_tint
			), PorterDuff.Mode.SRC_ATOP
		)
		// menu.add just returned the item, so the !! cannot fail here.
		searchMenuItem!!.setOnActionExpandListener(this@CategoryPickerActivity)
		searchView?.setOnQueryTextListener(this)
		return super.onPrepareOptionsMenu(menu)
	}

	private fun updateEditMenuItemVisibility() {
		// The edit item is visible only in Default mode.
		editMenuItem?.isVisible = when (mode) {
			CategoryPickerMode.Default -> true
			else -> false
		}
	}

	//-----------------------------------------------------------------------------
	// Action bar title management
	//-----------------------------------------------------------------------------

	fun updateActionBarTitle(isHidden: Boolean, canDelete: Boolean) {
		// Hidden and deletable shows the delete title, hidden alone shows the hide title, and both
		// of those hide the edit item; otherwise the picker title returns and the edit item is
		// shown.
		if (isHidden && canDelete) {
			editMenuItem?.isVisible = false
			setActionBarTitle(getString(R.string.category_picker_edit_delete))
		} else if (isHidden) {
			editMenuItem?.isVisible = false
			setActionBarTitle(getString(R.string.category_picker_edit_hide))
		} else {
			editMenuItem?.isVisible = true
			setActionBarTitle(getString(R.string.category_picker_title))
		}
	}
}
