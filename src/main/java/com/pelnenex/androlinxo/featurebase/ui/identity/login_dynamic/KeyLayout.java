/*
 * Base view for the login key rows. It inflates the given layout into itself, binds the views with
 * ButterKnife and stores the key's identifier. An optional section passed in by the caller can be
 * collapsed. Clicking the header flips the checkbox, and the checkbox change fades the section in
 * or out while rotating the header. The default KeyItem methods report an editable row that is
 * invalid, empty and without a value, and subclasses override what they support.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;

public class KeyLayout extends LinearLayout implements KeyItem
{
	private String key;
	private LinearLayout collapseLayout;

	@BindView(ViewIds.rlCollapse)
	RelativeLayout  rlCollapse;

	@BindView(ViewIds.cbCollapse)
	AppCompatCheckBox cbCollapse;

	public KeyLayout(final Context context, final Key key, final int layoutId, final LinearLayout collapseLayout) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout's views become children of this LinearLayout, and the
		// returned view is this layout itself.
		View       view     = inflater.inflate(layoutId, this, true);

		// ButterKnife picks the binding for the runtime class, so a subclass's fields and its text
		// watcher are ready once super() returns. That is why subclass constructors can use them
		// right away.
		ButterKnife.bind(this, view);

		setKey(key.getKey());

		this.collapseLayout = collapseLayout;
		// Without a section to collapse, the header is hidden.
		if (collapseLayout == null) {
			rlCollapse.setVisibility(GONE);
		}
		else {
			rlCollapse.setVisibility(VISIBLE);
		}
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public boolean hasText() {
		return false;
	}

	@Override
	public void setErrorVisible(final boolean visible) {

	}

	@Override
	public String getValue() {
		return null;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	@OnClick
	protected void onCollapseLayoutClick() {
		// Flipping the checkbox fires its checked-change listener, which runs
		// onCollapseButtonClick; the header click does not animate by itself.
		cbCollapse.setChecked(!cbCollapse.isChecked());
	}

	@OnCheckedChanged
	protected void onCollapseButtonClick(final boolean isChecked) {
		if (isChecked) {
			collapseLayout.setVisibility(VISIBLE);
		}

		int fromDegrees = 0;
		int toDegrees   = -180;

		float fromAlpha = 0.0f;
		float toAlpha   = 1.0f;

		if (!isChecked) {
			fromDegrees = -180;
			toDegrees = 0;

			fromAlpha = 1.0f;
			toAlpha = 0.0f;

		}

		// Pivot values are absolute pixels, and integer division halves the size: a 48-pixel-wide
		// header pivots at 24. Checked turns 0 to -180 degrees, unchecked turns back.
		RotateAnimation rotate = new RotateAnimation(
				fromDegrees,
				toDegrees,
				rlCollapse.getWidth()/2,
				rlCollapse.getHeight()/2
		);
		rotate.setDuration(200);
		// fillAfter keeps the final angle; without it the header would snap back to its first
		// pose.
		rotate.setFillAfter(true);
		rlCollapse.startAnimation(rotate);

		AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
		fade.setDuration(200);
		fade.setFillAfter(true);
		fade.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {

			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				if (!isChecked) {
					// isChecked is captured from the call that started this fade, so only a
					// closing fade sets GONE.
					collapseLayout.setVisibility(GONE);
				}
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {

			}
		});
		collapseLayout.startAnimation(fade);
	}
}
