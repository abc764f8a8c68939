/*
 * Gathers in one place the Android string resource ids used as tracking property keys. Each field
 * holds an R.string id, not the text, so it must be resolved through Resources to get the key
 * name. The class is abstract and holds only public static fields, so it cannot be instantiated
 * directly and every field is read straight from the class.
 */
package app.tracking3;

import com.pelnenex.androlinxo.featurebase.R;

public abstract class PropertyKeys {

    /**
     * Resource ids are generated by the Android build, so these ints carry no meaning of their own
     * and may differ between builds; compare or store the resolved strings, not the numbers.
     */
    public static final int accountKey = R.string.property_key_account;
    public static final int actionKey = R.string.property_key_action;
    /**
     * actionKey, actionTypeKey and typeKey read three different resources. Using one in place of
     * another sends the value under a different property name.
     */
    public static final int actionTypeKey = R.string.property_key_action_type;
    public static final int addBankModeKey = R.string.property_key_add_bank_mode;
    public static final int amountKey = R.string.property_key_amount;
    public static final int apiKey = R.string.property_key_api;
    public static final int bankAuthenticationTypeKey = R.string.property_key_bank_authentication_type;
    public static final int bankChannelTypeKey = R.string.property_key_bank_channel_type;
    public static final int bankConnectionCountKey = R.string.property_key_bank_connection_count;
    public static final int biometricAuthKey = R.string.property_key_biometric_auth;
    public static final int cardReferenceKey = R.string.property_key_card_reference;
    /**
     * categoryKey, startCategoryKey, destCategoryKey and subcategoryKey are four separate
     * resources.
     */
    public static final int categoryKey = R.string.property_key_category;
    public static final int conditionKey = R.string.property_key_condition;
    public static final int countryCodeKey = R.string.property_key_country_code;
    public static final int credentialTypeKey = R.string.property_key_credential_type;
    public static final int darkModeKey = R.string.property_key_dark_mode;
    /**
     * datePresetKey, startDateKey and endDateKey are three distinct resources.
     */
    public static final int datePresetKey = R.string.property_key_date_preset;
    public static final int descriptionKey = R.string.property_key_description;
    public static final int destinationKey = R.string.property_key_destination;
    public static final int destCategoryKey = R.string.property_key_dest_category;
    public static final int endDateKey = R.string.property_key_end_date;
    public static final int errorKey = R.string.property_key_error;
    public static final int filterKey = R.string.property_key_filter;
    public static final int isinCodeKey = R.string.property_key_isin_code;
    public static final int labelKey = R.string.property_key_label;
    public static final int markKey = R.string.property_key_mark;
    public static final int maxSlideIndexKey = R.string.property_key_max_slide_index;
    public static final int modeKey = R.string.property_key_mode;
    public static final int multipleCategorizationKey = R.string.property_key_multiple_categorization;
    public static final int nameKey = R.string.property_key_name;
    /**
     * newKey and newUserKey point to different resources, so they name different properties.
     */
    public static final int newKey = R.string.property_key_new;
    public static final int notificationThresholdKey = R.string.property_key_notification_threshold;
    /**
     * originKey, tabsOriginKey and tabsKey are three distinct resources.
     */
    public static final int originKey = R.string.property_key_origin;
    public static final int partnerKey = R.string.property_key_partner;
    public static final int positionKey = R.string.property_key_position;
    /**
     * From here on the fields no longer follow alphabetical order. Search the whole list before
     * adding a key, so that no second field is made for the same resource.
     */
    public static final int lastPositionKey = R.string.property_key_last_position;
    public static final int managementTypeKey = R.string.property_key_management_type;
    public static final int providerBranchNameKey = R.string.property_key_provider_branch_name;
    public static final int providerNameKey = R.string.property_key_provider_name;
    public static final int typeOfTransferKey = R.string.property_key_type_of_transfer;
    public static final int profilNameKey = R.string.property_key_profil_name;
    public static final int rootedDeviceKey = R.string.property_key_rooted_device;
    public static final int ruleIdentifierKey = R.string.property_key_rule_identifier;
    public static final int savingFamilyNameKey = R.string.property_key_saving_family_name;
    public static final int savingTypeKey = R.string.property_key_saving_type;
    public static final int savedKey = R.string.property_key_saved;
    public static final int selectAllKey = R.string.property_key_select_all;
    public static final int sourceKey = R.string.property_key_source;
    public static final int startCategoryKey = R.string.property_key_start_category;
    public static final int startDateKey = R.string.property_key_start_date;
    public static final int statusKey = R.string.property_key_status;
    public static final int subcategoryKey = R.string.property_key_subcategory;
    public static final int tabsOriginKey = R.string.property_key_tabs_origin;
    public static final int termsAcceptedKey = R.string.property_key_terms_accepted;
    public static final int requestIdentifierKey = R.string.property_key_request_identifier;
    public static final int usedSuggestionKey = R.string.property_key_used_suggestion;
    public static final int validCredentialKey = R.string.property_key_valid_credential;
    public static final int validPasswordKey = R.string.property_key_valid_password;
    public static final int newUserKey = R.string.property_key_new_user;
    public static final int serverSuccessKey = R.string.property_key_server_success;
    public static final int withGoalKey = R.string.property_key_with_goal;
    public static final int typeKey = R.string.property_key_type;
    public static final int tabsKey = R.string.property_key_tabs;
    /**
     * The only field taken from a property_value_ resource rather than a property_key_ one; it
     * still holds just an id.
     */
    public static final int isPremiumKey = R.string.property_value_is_premium;
}
