/*
 * Lets the user invite friends by email, either typed in or picked from a list built from the
 * device contacts. updateSendButton enables sending only for an address that passes isValidEmail
 * and is not yet in the "emailShared" preference set, which isEmailShared reads and
 * saveSharedEmail extends. Once permission request 100 is granted, loadEmailContacts and
 * loadPhoneContacts fill the two shared maps. buildContactList then joins them by display name
 * into a sorted InviteContact list, and setAdapter shows that list or an empty-contacts dialog.
 * onResume resets the send controls and starts a background thread.
 */
package com.pelnenex.androlinxo.featurebase.ui.social;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.daterange2.ViewClickHandler;
import sentinels.DialogController;
import app.invite.AccountCardAction;
import app.invite.InviteContact;
import app.invite.InviteEmailCallback;
import app.invite.InviteSearchListener;
import app.receiver.DispatchRunnable;
import app.tracking.data.BaseEncoder;
import app.tracking3.TrackerManager;
import app.ui.listeners.MultiTextWatcher;
import observers.SharedPreferencesStore;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui.BadgeView;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.auth.EmailFriendAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InviteActivity
extends BaseSlidingPanelActivity {

	public EditText emailInput;
	public ContentResolver contentResolver;
	public BadgeView doneBadge;
	public ImageView sendButton;
	/**
	 * Each value is a two-element list of display name and Base64 photo text, empty when the row
	 * has no photo, keyed by the row index as a string; it stays null until loadPhoneContacts sees
	 * at least one row.
	 */
	public HashMap phoneContacts;
	/**
	 * Each value is a two-element list of display name and email address, keyed by the row index
	 * as a string; it stays null until loadEmailContacts sees at least one row.
	 */
	public HashMap emailContacts;
	public static final int DEFAULT_FLAG = 0;
	public final Object lock = new Object();
	/**
	 * Replaced by a fresh list on every buildContactList call, which also returns it.
	 */
	public ArrayList filteredContacts;
	public ProgressBar progressBar;
	public ListView contactList;
	/**
	 * The adapter that setAdapter creates for the contact list; it stays null while no contact has
	 * been shown.
	 */
	public AccountCardAction emailHelper;

	public InviteActivity()
	{
		super();
		this.filteredContacts = new ArrayList();


	} // end constructor InviteActivity

	public final void sendInvite(final String address)
	{
		String email = address.trim();

		((ApiInterface) ((ObjectHolder) this.getRootPresenter()).apiInterface).send(new EmailFriendAction(email, null, false)).enqueue(new InviteEmailCallback(this, address));

	} // end method sendInvite

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{

		// The base class's layout overload has to run first, since every findViewById below looks
		// into that layout.
		this.onCreate(R.layout.invite_activity, savedInstanceState);

		this.sendButton = ((ImageView) this.findViewById(R.id.send_manual_email));
		this.doneBadge = ((BadgeView) this.findViewById(R.id.send_manual_email_done));
		this.emailInput = ((EditText) this.findViewById(R.id.add_send_mail));
		this.progressBar = ((ProgressBar) this.findViewById(R.id.pb_load));
		this.contactList = ((ListView) this.findViewById(R.id.invite_contact_list));

		((EditText) this.findViewById(R.id.add_send_mail)).addTextChangedListener(new MultiTextWatcher(this, 5));
		this.sendButton.setOnClickListener(new ViewClickHandler(this, 9));

	} // end onCreate

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu)
	{

		int contactSearchBar = R.string.contact_search_bar;
		MenuItem menuItem = menu.add(this.getString(contactSearchBar));
		// Built on the action bar's themed context so the search field matches the toolbar theme.
		SearchView searchView = new SearchView(this.getSupportActionBar().getThemedContext());
		searchView.setQueryHint(this.getString(contactSearchBar));
		searchView.setFocusable(true);
		searchView.requestFocusFromTouch();
		TextView searchEditText = (TextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
		searchEditText.setTextColor(Color.WHITE);
		searchEditText.setHintTextColor(Color.WHITE);
		int views = R.drawable.ic_navbar_search;
		// Shows the item in the bar when there is room, and keeps the search view collapsed to its
		// icon until it is tapped.
		int icon = MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW;
		menuItem.setIcon(views).setActionView(searchView).setShowAsActionFlags(icon);
		searchView.setOnQueryTextListener(new InviteSearchListener(this, 0));

		return true;

	} // end onCreateOptionsMenu

	@Override
	public final void onRequestPermissionsResult(final int requestCode, final String[] permission, final int[] grantResults)
	{
		switch (requestCode) {

			// Only request code 100 is handled; results for any other code are ignored.
			case 100:

				// an interrupted request delivers no results
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
				{
					// Both maps must be filled before buildContactList runs; a denial closes the
					// screen instead.
					this.loadEmailContacts();
					this.loadPhoneContacts();
				} 
				else 
				{
					this.finish();
				} 

				break;

		} // end switch

	} // end method onRequestPermissionsResult

	@Override
	public final void onResume()
	{
		super.onResume();

		// Runs on every resume, as does the screen-display tracking event below, so each return to
		// the screen is tracked again.
		this.initToolBar(this.getString(R.string.invite_friend), null, false);
		((TrackerManager) ((ObjectHolder) this.getRootPresenter()).tracker).track(R.array.SharingInviteEmailScreenDisplayed);
		// Gives the button the same disabled, system-colored look that updateSendButton uses for
		// invalid text, until valid input arrives.
		this.sendButton.clearColorFilter();
		this.sendButton.setColorFilter(BaseEncoder.getColorCompat(R.color.primarySystem));
		this.sendButton.setEnabled(false);
		this.sendButton.setVisibility(View.VISIBLE);
		// Sets the badge up as a check on the positive color; updateSendButton shows it in place
		// of the send button for addresses already invited.
		this.doneBadge.setBackgroundColorResId(R.color.primaryPositive);
		this.doneBadge.setImageResId(R.drawable.ic_check);
		// The badge is hidden and the progress bar shown while the background thread runs.
		this.doneBadge.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.VISIBLE);
		(new Thread(new DispatchRunnable(this, 11))).start();

	} // end method onResume

	public final boolean isEmailShared(final String email)
	{
		HashSet storedSet = new HashSet();
		Set sharedMails = ((SharedPreferencesStore) this.preferences).getStringSet("emailShared", storedSet);

		return sharedMails.contains(email);

	} // end method isEmailShared

	/**
	 * For each email entry, looks for a phone entry with the same display name and a non-empty
	 * photo; the first such entry supplies the photo, and otherwise the photo is "". Entries whose
	 * address fails isValidEmail are dropped either way. Both maps are locked with the email map
	 * first, so other code that holds both must take them in this order to avoid deadlock.
	 */
	public static List buildContactList(final InviteActivity activity)
	{
		activity.filteredContacts = new ArrayList();

		synchronized (activity.emailContacts) 
		{ 

			Iterator iterator = activity.emailContacts.entrySet().iterator();

			while (iterator.hasNext()) 
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				List emailContact = (List) entry.getValue();
				boolean matched = false;

				synchronized (activity.phoneContacts) 
				{

					Iterator phoneIterator = activity.phoneContacts.entrySet().iterator();

					while (phoneIterator.hasNext()) 
					{
						Map.Entry phoneEntry = (Map.Entry) phoneIterator.next();
						List phoneContact = (List) phoneEntry.getValue();
						String emailContactName = (String) emailContact.get(0);
						Object phoneContactName = phoneContact.get(0);

						if (emailContactName.equals(phoneContactName) && phoneContact.get(1) != null && !((String) phoneContact.get(1)).equals("") && BaseEncoder.isValidEmail((String) emailContact.get(1))) 
						{

							InviteContact contact = new InviteContact();
							contact.name = ((String) emailContact.get(0));
							contact.email = ((String) emailContact.get(1));
							contact.photo = ((String) phoneContact.get(1));
							contact.invited = activity.isEmailShared((String) emailContact.get(1));
							activity.filteredContacts.add(contact);
							matched = true;

							break;
						}
					}

				} 

				// Reached when no phone entry qualified; the same address check applies, so an
				// invalid address never appears in the list.
				if (!matched && BaseEncoder.isValidEmail((String) emailContact.get(1))) 
				{
					InviteContact contact = new InviteContact();
					contact.name = ((String) emailContact.get(0));
					contact.email = ((String) emailContact.get(1));
					contact.photo = "";
					contact.invited = activity.isEmailShared((String) emailContact.get(1));
					activity.filteredContacts.add(contact);
				} 

			}

		} 

		// Orders by InviteContact's natural ordering, so the key order of the maps has no effect
		// on what is shown.
		Collections.sort(activity.filteredContacts);

		// The returned list is the same object that filteredContacts now holds.
		return activity.filteredContacts;

	} // end method buildContactList

	/**
	 * Has three outcomes. A valid address already invited shows the check badge instead of the
	 * button. A valid new address shows an enabled send button in the premium color. Anything else
	 * shows a disabled send button in the system color.
	 */
	public static void updateSendButton(final InviteActivity activity, final CharSequence text)
	{
		if (BaseEncoder.isValidEmail(text.toString())) 
		{
			if (activity.isEmailShared(text.toString())) 
			{
				activity.doneBadge.setVisibility(View.VISIBLE);
				activity.sendButton.setVisibility(View.GONE);
			} 
			else 
			{
				activity.doneBadge.setVisibility(View.GONE);
				activity.sendButton.setVisibility(View.VISIBLE);
				activity.sendButton.setEnabled(true);
				// Icon and tint are reset in both visible branches, so the state left by the
				// previous keystroke is always overwritten.
				activity.sendButton.setImageResource(R.drawable.ic_send);
				activity.sendButton.clearColorFilter();
				activity.sendButton.setColorFilter(BaseEncoder.getColorCompat(R.color.primaryPremium));
			} 
		} 
		else 
		{
			activity.doneBadge.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.sendButton.setEnabled(false);
			activity.sendButton.setImageResource(R.drawable.ic_send);
			activity.sendButton.clearColorFilter();
			activity.sendButton.setColorFilter(BaseEncoder.getColorCompat(R.color.primarySystem));
		} 

	} // end method updateSendButton

	public static void saveSharedEmail(final InviteActivity activity, final String email)
	{
		Set sharedMails = ((SharedPreferencesStore) activity.preferences).getStringSet("emailShared", new HashSet());
		// Adding an address already present leaves the set unchanged, so repeated invites store it
		// once.
		sharedMails.add(email);
		((SharedPreferencesStore) activity.preferences).putStringSet("emailShared", sharedMails);

	} // end method saveSharedEmail

	/**
	 * The contacts built in the background reach the list here, on the UI thread: no contact
	 * shows the empty-contacts dialog.
	 */
	public static void setAdapter(final InviteActivity activity, final List contacts)
	{
		// Hidden on both outcomes, so the spinner does not stay up once contacts arrive.
		activity.progressBar.setVisibility(View.GONE);
		if (contacts == null || contacts.isEmpty()) {
			showEmptyContactsDialog(activity);
			return;
		}
		activity.emailHelper = new AccountCardAction(activity, contacts);
		activity.contactList.setAdapter(activity.emailHelper);
	}

	public static void showEmptyContactsDialog(final InviteActivity activity)
	{
		String message = activity.getString(R.string.empty_contacts);
		((DialogController) activity.dialogsRepository).showMessageDialog(message, null, null, null, null, Boolean.FALSE);

	} // end method showEmptyContactsDialog

	public final void loadPhoneContacts()
	{
		// Reads every data row with all its columns, so one contact can yield several entries.
		// Only photo rows carry bytes in data15, which is why buildContactList skips entries with
		// empty photo text.
		Cursor phones = this.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, null, null, "data3 ASC");
		try
		{

		if (phones != null && phones.getCount() > 0) 
		{
			// Replaced only when the cursor has rows; with none, the previous map (or null) stays.
			this.phoneContacts = new HashMap();
			phones.moveToFirst();
			int i = 0;

			do
			{
				String name = phones.getString(phones.getColumnIndex("display_name"));
				byte[] photoBytes = phones.getBlob(phones.getColumnIndex("data15"));
				String encodedImage = "";

				if (photoBytes != null && photoBytes.length > 0) 
				{
					// Base64.DEFAULT inserts line breaks into longer output, and the text is
					// stored with them.
					encodedImage = Base64.encodeToString(photoBytes, Base64.DEFAULT);
				} 

				ArrayList contactdetails = new ArrayList();
				contactdetails.add(name);
				contactdetails.add(encodedImage);
				// The keys are only running indexes "0", "1", and so on; a HashMap does not keep
				// the query's sort order.
				this.phoneContacts.put(String.valueOf(i++), contactdetails);

			} while (phones.moveToNext());

			phones.close();

		} 
		}
		finally
		{
			// Closes the cursor even when a column lookup or read throws.
			if (phones != null) phones.close();
		}

	} // end method loadPhoneContacts

	public final void loadEmailContacts()
	{
		// data1 in this table is the email address, so a contact with several addresses gives one
		// entry per address.
		Cursor emails = this.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, null, null, "display_name ASC");
		try
		{

		if (emails != null && emails.getCount() > 0) 
		{
			// As with the phone map, it is replaced only when rows exist; otherwise the previous
			// value stays.
			this.emailContacts = new HashMap();
			emails.moveToFirst();
			int i = 0;

			do
			{
				String name = emails.getString(emails.getColumnIndex("display_name"));
				String email = emails.getString(emails.getColumnIndex("data1"));
				ArrayList contactdetails = new ArrayList();
				contactdetails.add(name);
				contactdetails.add(email);
				this.emailContacts.put(String.valueOf(i++), contactdetails);

			} while (emails.moveToNext());

			emails.close();

		} 
		}
		finally
		{
			if (emails != null) emails.close();
		}

	} // end method loadEmailContacts

} // end class InviteActivity
