/*
 * Shows a flat list of connection log entries in a RecyclerView, mixing three kinds of row chosen
 * by each item's integer tag: log rows, date section headers and a connection counter. The tag
 * also serves as the view type, so onCreateViewHolder inflates the layout that matches the value
 * onBindViewHolder later switches on. The two must agree, or the casts in onBindViewHolder fail.
 * The same list is handed to the sticky header handler through getAdapterData.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenex.androlinxo.model.CytaVoRow;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.sticky_header.handler.StickyHeaderHandler;
import com.pelnenex.androlinxo.featurebase.helper.DateFormatter;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.model.ValmeBexCounter;
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.model.ValmeBexRow;
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.model.ValmeBexSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ConnexionLogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderHandler {

	/**
	 * Holder for log rows. ButterKnife fills its fields in the constructor, so they can be used as
	 * soon as the holder exists.
	 */
	protected class RowViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ivStatus)
		ImageView ivStatus;
		@BindView(R.id.tvLog)
		TextView tvLog;

		public RowViewHolder(final View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected class SectionViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvDate)
		TextView tvDate;

		public SectionViewHolder(final View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Holder for the counter row, used for every tag other than 0 and 1.
	 */
	protected class CounterViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvConnexion)
		TextView tvConnexion;

		public CounterViewHolder(final View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * The caller's list is stored as given, not copied, and every count, type lookup and bind
	 * reads it directly.
	 */
	private final ArrayList<CytaVoRow> items;

	public ConnexionLogsAdapter(final ArrayList<CytaVoRow> items) {
		super();
		this.items = items;
	}

	@Override
	public final List<?> getAdapterData() {
		// Returns the live list rather than a copy, so the header handler sees the same items the
		// adapter binds.
		return items;
	}

	@Override
	public final int getItemCount() {

		return items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// The tag doubles as the view type. onCreateViewHolder treats 0 and 1 specially and any
		// other value as the counter.
		return items.get(position).getTag();
	}

	/**
	 * No work is needed when a header is attached.
	 */
	@Override
	public final void headerAttached(final RecyclerView.ViewHolder holderHeader) {

	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		// Tag 0 is a log row, 1 a date section, anything else the counter
		if (items.get(position).getTag() == 0) {
			// Tag 0 items must be ValmeBexRow and bound to a RowViewHolder, or these casts
			// throw ClassCastException.
			final ValmeBexRow log = (ValmeBexRow) (items.get(position));
			final RowViewHolder rowViewHolder = (RowViewHolder) holder;

			// Compute device
			final String device;
			// An unavailable device takes precedence over an unavailable browser. Only when both
			// are available are the device name and version formatted into the device_version
			// string.
			if (log.deviceUnavailable) {
				device = AppContext.getContext().getString(R.string.unavailable_device);
			} else if (log.browserUnavailable) {
				device = AppContext.getContext().getString(R.string.unavailable_browser);
			} else {
				device = String.format(Locale.getDefault(), AppContext.getContext().getString(R.string.device_version), log.device, log.version);
			}

			// Compute Status
			String status;
			// The icon and the base status text follow the accepted flag. For a failure, a listed
			// failure kind replaces the generic text, while a null kind keeps it.
			if (log.accepted) {
				rowViewHolder.ivStatus.setImageDrawable(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ic_connexion_accepted));
				status = AppContext.getContext().getString(R.string.statut_connexion_accepted);
			} else {
				rowViewHolder.ivStatus.setImageDrawable(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ic_connexion_failed));
				status = AppContext.getContext().getString(R.string.statut_connexion_failed);
				if (log.failure != null) {
					// Failure kinds not listed here keep the generic failed text.
					switch (log.failure) {
						case InvalidIdentifier:
							status = AppContext.getContext().getString(R.string.statut_connexion_failed_identifier);
							break;
						case InvalidPassword:
							status = AppContext.getContext().getString(R.string.statut_connexion_failed_password);
							break;
						case InvalidDeviceToken:
							status = AppContext.getContext().getString(R.string.statut_connexion_failed_device_token);
							break;
					}
				}
			}

			// Build the resulting SpannableStringBuilder
			final SpannableStringBuilder ssBuilder = new SpannableStringBuilder();

			// Add 1st line
			final String firstLine = String.format(Locale.getDefault(), status, DateFormatter.format(log.date, "HH:mm"), device);
			// The status string itself is the format, with the HH:mm time and the device text as
			// its arguments.
			ssBuilder.append(firstLine);
			// The first span covers exactly the first line, from 0 to its length.
			ssBuilder.setSpan(
					new ForegroundColorSpan(ContextCompat.getColor(rowViewHolder.itemView.getContext(), R.color.default_text_color)),
					0, firstLine.length(),
					0
			);

			// Add 2nd line
			ssBuilder.append("\n");
			// This second line holds the IP address, formatted through the ip_address string.
			String browser = String.format(Locale.getDefault(), AppContext.getContext().getString(R.string.ip_address), log.ipAddress);
			ssBuilder.append(browser);
			// The second span starts at the first line's length, so it also covers the newline.
			// For example, a 20-character first line and a 12-character IP line give spans 0 to 20
			// and 20 to 33.
			ssBuilder.setSpan(
					new ForegroundColorSpan(ContextCompat.getColor(rowViewHolder.itemView.getContext(), R.color.light_text_color)),
					firstLine.length(),
					ssBuilder.length(),
					0
			);
			rowViewHolder.tvLog.setText(ssBuilder);
		} else if (items.get(position).getTag() == 1) {
			final ValmeBexSection section = (ValmeBexSection) (items.get(position));
			final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

			// Section headers show their date with weekday, day, month name, year and time.
			sectionViewHolder.tvDate.setText(DateFormatter.formatHeader(section.date, "EEE d MMMM yyyy HH:mm"));
		} else {
			final ValmeBexCounter connexionCounter = (ValmeBexCounter) (items.get(position));
			final CounterViewHolder counterViewHolder = (CounterViewHolder) holder;

			// The counter text comes from the n_connexion plural resource, picked by count.
			counterViewHolder.tvConnexion.setText(ErrorFormatter.formatPlural(R.plurals.n_connexion, connexionCounter.count));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// View type 0 maps to the log row layout and 1 to the section layout. Every other value
		// falls through to the counter layout, matching the else branch of onBindViewHolder.
		if (viewType == 0) {
			// Inflating against the parent without attaching gives the view the parent's layout
			// params, while the RecyclerView still adds the view itself.
			final View itemView = LayoutInflater.from(parent.getContext())
												.inflate(R.layout.connexion_log_row, parent, false);

			return new RowViewHolder(itemView);
		}

		if (viewType == 1) {
			final View itemView = LayoutInflater.from(parent.getContext())
												.inflate(R.layout.welcome_section, parent, false);

			return new SectionViewHolder(itemView);
		}

		final View itemView = LayoutInflater.from(parent.getContext())
											.inflate(R.layout.connexion_log_counter, parent, false);
		return new CounterViewHolder(itemView);
	}
}
