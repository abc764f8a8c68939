/*
 * Builds an upsell dialog whose title and message depend on a PremiumDialogType. Construction
 * pulls the tracking origin writer and tracker from the app component and sets the window
 * animation. onCreate inflates the layout, finds the views, attaches two
 * PremiumDialogClickListener instances (index 0 to dismiss, 1 for the action) and fills in the
 * texts. The listener reads origin, tracker, saveTrackingOrigin and dialogContext back from this
 * object at click time, so any origin change made in onCreate is the value that gets recorded.
 */
package app.premium

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.launch.AppUtils
import app.injection.FeatureComponent
import app.tracking.EventCategory
import tracking.Tracker2
import tracking.TrackingOrigin
import app.tracking2.TrackingOriginWriter
import com.pelnenex.androlinxo.featurebase.R
import sentinels.PremiumDialogType

class PremiumDialog(
    context: Context,
    type: PremiumDialogType? = null,
    origin: TrackingOrigin = EventCategory.DEFAULT
) : AlertDialog(context) {
    /**
     * This is kept as the constructor context, and the click listener uses it as the context to
     * launch the in-app activity from.
     */
    val dialogContext = context
    lateinit var saveTrackingOrigin: TrackingOriginWriter
    lateinit var tracker: Tracker2
    var feature = type
    /**
     * Starts as the constructor value, which is DEFAULT unless a value is given, and may be
     * replaced in onCreate for the search, check and wealth types.
     */
    var origin: TrackingOrigin = origin
    /**
     * These three views are lateinit and are set in onCreate, so touching them before the dialog
     * is created throws UninitializedPropertyAccessException.
     */
    lateinit var title: TextView
    lateinit var message: TextView
    lateinit var actionButton: Button

    init {
        // The cast assumes the app component is a FeatureComponent; otherwise construction throws
        // ClassCastException.
        val component = AppUtils.getAppComponent() as FeatureComponent
        component.userRepositoryProvider.get()
        saveTrackingOrigin = component.createContactsRepository()
        tracker = component.trackerProvider.get()
        // The window and its attributes are both null-checked, and when either is missing the
        // dialog keeps the default animation.
        val window = window
        if (window != null) {
            val attributes = window.attributes
            if (attributes != null) {
                attributes.windowAnimations = R.style.Dialog_Animation
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.premium_dialog)
        title = findViewById(R.id.premium_dialog_title)
        message = findViewById(R.id.premium_dialog_message)
        actionButton = findViewById(R.id.premium_dialog_action_button)
        lateinit var dissmissButton: Button
        dissmissButton = findViewById(R.id.premium_dialog_dismiss_button)
        // Index 0 makes the listener dismiss and index 1 runs the upgrade flow, so these values
        // must match the listener's when branches.
        dissmissButton.setOnClickListener(
            PremiumDialogClickListener(
                this,
                0
            )
        )
        actionButton.setOnClickListener(
            PremiumDialogClickListener(
                this,
                1
            )
        )
        // A null feature or any unlisted type falls into the else branch, which leaves the
        // layout's own text in place and the origin unchanged.
        when (feature) {
            PremiumDialogType.TRANSACTION_ANALYZE -> {
                title.setText(context.getString(R.string.premium_dialog_analyze_title))
                message.setText(context.getString(R.string.premium_dialog_analyze_message))
            }

            PremiumDialogType.TRANSACTION_CUSTOM_CATEGORY -> {
                title.setText(context.getString(R.string.premium_dialog_customcat_title))
                message.setText(context.getString(R.string.premium_dialog_customcat_message))
            }

            PremiumDialogType.TOOLBOX_UPCOMING -> {
                title.setText(context.getString(R.string.premium_dialog_upcoming_title))
                message.setText(context.getString(R.string.premium_dialog_upcoming_message))
            }

            PremiumDialogType.TRANSACTION_TRANSFER -> {
                title.setText(context.getString(R.string.premium_dialog_toolboxoptout_title))
                message.setText(context.getString(R.string.premium_dialog_toolboxoptout_message))
            }

            PremiumDialogType.TRANSACTION_SEARCH -> {
                title.setText(context.getString(R.string.premium_dialog_search_title))
                message.setText(context.getString(R.string.premium_dialog_search_message))
                // Setting origin here, after construction, means a SEARCH dialog records SEARCH
                // even if the caller passed another origin.
                origin = EventCategory.SEARCH
            }

            PremiumDialogType.VIEWS_CREATE_NEW_VIEW -> {
                title.setText(context.getString(R.string.premium_dialog_views_create_title))
                message.setText(context.getString(R.string.premium_dialog_views_create_message))
            }

            PremiumDialogType.VIEWS_NAME -> {
                title.setText(context.getString(R.string.premium_dialog_views_name_title))
                message.setText(context.getString(R.string.premium_dialog_views_name_message))
            }

            PremiumDialogType.VIEWS_TYPE -> {
                title.setText(context.getString(R.string.premium_dialog_views_type_title))
                message.setText(context.getString(R.string.premium_dialog_views_type_message))
            }

            PremiumDialogType.VIEWS_COLOR -> {
                title.setText(context.getString(R.string.premium_dialog_views_color_title))
                message.setText(context.getString(R.string.premium_dialog_views_color_message))
            }

            PremiumDialogType.VIEWS_ADD_ACCOUNT_OR_CHANGE_VIEW -> {
                title.setText(context.getString(R.string.premium_dialog_views_account_change_view_title))
                message.setText(context.getString(R.string.premium_dialog_views_account_change_view_message))
            }

            PremiumDialogType.ACCOUNT_DETAILED_ACCOUNT_TYPE -> {
                title.setText(context.getString(R.string.premium_dialog_detailed_account_type_title))
                message.setText(context.getString(R.string.premium_dialog_detailed_account_type_message))
            }

            PremiumDialogType.CHECK_ASSETS -> {
                title.setText(context.getString(R.string.premium_dialog_check_feature_title))
                message.setText(context.getString(R.string.premium_dialog_check_feature_title_message))
                origin = EventCategory.CHECK
            }

            PremiumDialogType.WEALTH_ASSETS -> {
                title.setText(context.getString(R.string.premium_dialog_wealth_feature_title))
                message.setText(context.getString(R.string.premium_dialog_wealth_feature_title_message))
                // WEALTH is the one origin the click listener checks for, and it triggers an extra
                // wealth tracking event.
                origin = EventCategory.WEALTH
            }

            else -> {
            }
        }
    }

}
