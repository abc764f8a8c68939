/*
 * Holds a configuration tree of plain value objects: top-level flags and texts plus one object per
 * feature area, such as provider lists, the overview header and toolbox, sharing, subscriptions,
 * rating thresholds, app info channels, a service message, a URL allow list, a dated character
 * calendar, a custom popup and a blocking screen. No code here assigns an instance field, so
 * values can only arrive from outside the class. Gson SerializedName annotations map JSON keys
 * that differ from the Java field names. Beyond the getters, the logic is a regular-expression
 * check of a URL against the allow list, a lookup of an AppInfo channel by name, and a lookup of
 * an image descriptor by name. The toString methods build readable dumps of the whole tree, and
 * several of them splice in the shared static label fragments.
 */
package com.pelnenex.androlinxo.domain.dynamicdata;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.data.shared.client.PelnenexDate;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Nothing in this class assigns the instance fields, and there are no setters or constructors, so
 * the annotation silences unused-member warnings for values that are filled in from outside.
 */
@SuppressWarnings("unused")
public class DynamicData {
    /**
     * Each label fragment starts with a comma and ends with an opening quote. The toString methods
     * here and in the nested types place one before a field value and close it with a quote
     * character, so the output reads like , title='value'. The fragments are static, so every
     * instance shares them.
     */
    private static String TITLE_LABEL = ", title='";
    private static String BADGE_LABEL = ", badge='";
    private static String MESSAGE_LABEL = ", message='";
    private static String ICON_LABEL = ", icon='";
    private static String SUBTITLE_LABEL = ", subtitle='";

    /**
     * Primitive fields keep Java defaults when they are never set: activate stays false and
     * fileRefresh stays 0. Every reference field stays null.
     */
    private boolean activate;
    private String url;
    private String title;
    private String badge;
    private String icon;
    private String subtitle;
    private int fileRefresh;
    /**
     * Any of the feature-area objects below may be null. Their getters pass that null through
     * unchanged, so callers must check it before dereferencing.
     */
    private Banners banners;
    private Interstitials interstitials;
    private OverviewHeader overviewHeader;
    private OverviewToolbox overviewToolbox;
    private Sharing sharing;
    /**
     * The field name is plural while its type is singular. Under Gson's default naming, the JSON
     * key is the field name, subscriptions.
     */
    private Subscription subscriptions;
    private AppRating appRating;
    private AppInfo appInfo;
    private ServiceMessage serviceMessage;
    private WhiteList whiteList;
    private Stealth stealth;
    private CustomPopup customPopup;
    private BlockingScreen blockingScreen;

    /**
     * These static accessors return the shared fragments, so code outside this class can produce
     * the same label text that toString emits.
     */
    public static String getTitleLabel() {
        return TITLE_LABEL;
    }

    public static String getBadgeLabel(){
        return BADGE_LABEL;
    }

    public static String getMessageLabel() {
        return MESSAGE_LABEL;
    }

    public static String getIconLabel() {
        return ICON_LABEL;
    }

    public static String getSubtitleLabel() {
        return SUBTITLE_LABEL;
    }

    /**
     * Returns true as soon as any allow-list entry, compiled as a regular expression, is found
     * somewhere in url. Returns false when whiteList or its urls list is null, when the list is
     * empty, or when no entry matches. An entry with invalid regex syntax makes Pattern.compile
     * throw PatternSyntaxException out of this method.
     */
    public boolean isWhiteListed(String url) {
        if( whiteList != null && whiteList.getUrls() != null ) {
            for (String u : whiteList.getUrls()) {
                if (Pattern.compile(u).matcher(url).find()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Writes the top-level fields in declaration order. String concatenation writes a null
        // reference as the text null and calls each nested object's own toString, so one call
        // dumps the whole tree.
        return "DynamicData{" +
                "activate=" + activate +
                ", url='" + url + '\'' + TITLE_LABEL + title + '\'' + BADGE_LABEL + badge + '\''+ ICON_LABEL + icon + '\''
                + SUBTITLE_LABEL + subtitle + '\'' +
                ", fileRefresh='" + fileRefresh + "', banners='" + banners +
                "', interstitials='" + interstitials + "', overviewHeader='" + overviewHeader +
                "', overviewToolbox='" + overviewToolbox + "', sharing='" + sharing +
                "', subscriptions='" + subscriptions + "', appRating='" + appRating +
                "', appInfo='" + appInfo + "', serviceMessage='" + serviceMessage +
                "', whiteList='" + whiteList + "', stealth='" + stealth +
                "', customPopup='" + customPopup +
                "', blockingScreen='" + blockingScreen +
                "'}";
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AppRating getAppRating() {
        return appRating;
    }

    public String getBadge() {
        return badge;
    }

    public Banners getBanners() {
        return banners;
    }

    public BlockingScreen getBlockingScreen() {
        return blockingScreen;
    }

    public CustomPopup getCustomPopup() {
        return customPopup;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive int.
     */
    public int getFileRefresh() {
        return fileRefresh;
    }

    public String getIcon() {
        return icon;
    }

    public Interstitials getInterstitials() {
        return interstitials;
    }

    public OverviewHeader getOverviewHeader() {
        return overviewHeader;
    }

    public OverviewToolbox getOverviewToolbox() {
        return overviewToolbox;
    }

    public ServiceMessage getServiceMessage() {
        return serviceMessage;
    }

    public Sharing getSharing() {
        return sharing;
    }

    public Stealth getStealth() {
        return stealth;
    }

    public Subscription getSubscriptions() {
        return subscriptions;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public WhiteList getWhiteList() {
        return whiteList;
    }

    /**
     * Returns false when the flag was never set, since a primitive boolean defaults to false.
     */
    public boolean isActivate() {
        return activate;
    }

    /**
     * This is a non-static inner class, as is every nested class in this file except the enum, so
     * each instance is bound to an enclosing DynamicData instance.
     */
    public class AppInfo {
        private List<AppInfoChannel> channels;

        /**
         * Scans channels in list order and compares names with case-sensitive equals. The first
         * channel whose name equals channelName is returned, so later duplicates are never
         * reached, and null comes back when nothing matches. Example: for channels named beta and
         * default, querying default returns the second entry.
         */
        public AppInfoChannel getChannel(String channelName) {
            for (AppInfoChannel channel : channels) {
                if (channel.getName().equals(channelName)) {
                    return channel;
                }
            }
            return null;
        }

        /**
         * Contains no per-user logic; it returns exactly what getDefaultChannel returns.
         */
        public AppInfoChannel getChannelForUser() {
            return getDefaultChannel();
        }

        /**
         * Delegates to getChannel with the literal name default, so it returns null when no
         * channel carries that exact name.
         */
        public AppInfoChannel getDefaultChannel() {
            return getChannel("default");
        }

        @Override
        public String toString() {
            return "AppInfo{" +
                    "channels=" + channels +
                    '}';
        }

        public List<AppInfoChannel> getChannels() {
            return channels;
        }
    }


    /**
     * The thresholds are boxed Integer and Boolean, so an absent value reads as null rather than 0
     * or false. Callers must null-check before unboxing or comparing with primitives.
     */
    public class AppRating {
        private Integer rateId;
        private Integer minBuildNumber;
        private Integer minDaysAfterAuthorize;
        private Integer minDaysBetweenPropositionsAfterClosing;
        private Integer minDaysSinceCreation;
        private Integer minUses;
        private Integer minMonthSinceRefuse;
        private Integer minDaysBetweenPropositions;
        private Integer maxDaysSinceLastSync;
        private Boolean forcePropositionIfAlreadyDismissed;
        private Boolean proposeOnNextConnection;
        private Popup popup;

        @Override
        public String toString() {
            // Prints rateId, minBuildNumber, minDaysAfterAuthorize, minDaysBetweenPropositions,
            // forcePropositionIfAlreadyDismissed and popup. The remaining thresholds do not appear
            // in this text.
            return "AppRating{" +
                    "rateId=" + rateId +
                    ", minBuildNumber=" + minBuildNumber +
                    ", minDaysAfterAuthorize=" + minDaysAfterAuthorize +
                    ", minDaysBetweenPropositions=" + minDaysBetweenPropositions +
                    ", forcePropositionIfAlreadyDismissed=" + forcePropositionIfAlreadyDismissed +
                    ", popup=" + popup +
                    '}';
        }

        public Integer getMaxDaysSinceLastSync() {
            return maxDaysSinceLastSync;
        }

        public Integer getMinBuildNumber() {
            return minBuildNumber;
        }

        public Integer getMinDaysAfterAuthorize() {
            return minDaysAfterAuthorize;
        }

        public Integer getMinDaysBetweenPropositions() {
            return minDaysBetweenPropositions;
        }

        public Integer getMinDaysBetweenPropositionsAfterClosing() {
            return minDaysBetweenPropositionsAfterClosing;
        }

        public Integer getMinDaysSinceCreation() {
            return minDaysSinceCreation;
        }

        public Integer getMinMonthSinceRefuse() {
            return minMonthSinceRefuse;
        }

        public Integer getMinUses() {
            return minUses;
        }

        public Popup getPopup() {
            return popup;
        }

        public Boolean getProposeOnNextConnection() {
            return proposeOnNextConnection;
        }

        public Integer getRateId() {
            return rateId;
        }

        /**
         * The getter uses an is prefix but returns a Boolean wrapper, so it can yield null as well
         * as true or false.
         */
        public Boolean isForcePropositionIfAlreadyDismissed() {
            return forcePropositionIfAlreadyDismissed;
        }

        /**
         * This class is nested two levels deep, so an instance needs an AppRating, which in turn
         * needs a DynamicData. It shares its simple name with CustomPopup.Popup, so references
         * must name the enclosing class.
         */
        public class Popup {
            private String title;
            private String message;
            private String title2;
            private String message2;
            private String positiveButton;
            private String negativeButton;
            private String negativeButtonUrl;
            private String postponeButton;
            private String closeButton;

            @Override
            public String toString() {
                // TITLE_LABEL follows the brace directly, so the output begins Popup{,
                // title='...'.
                return "Popup{" +
                        TITLE_LABEL + title + '\'' +
                        MESSAGE_LABEL + message + '\'' +
                        ", title2='" + title2 + '\'' +
                        ", message2='" + message2 + '\'' +
                        ", positiveButton='" + positiveButton + '\'' +
                        ", negativeButton='" + negativeButton + '\'' +
                        ", postponeButton='" + postponeButton + '\'' +
                        ", closeButton='" + closeButton + '\'' +
                        ", negativeButtonUrl='" + negativeButtonUrl + '\'' +
                        '}';
            }

            public String getCloseButton() {
                return closeButton;
            }

            public String getMessage() {
                return message;
            }

            public String getMessage2() {
                return message2;
            }

            public String getNegativeButton() {
                return negativeButton;
            }

            public String getNegativeButtonUrl() {
                return negativeButtonUrl;
            }

            public String getPositiveButton() {
                return positiveButton;
            }

            public String getPostponeButton() {
                return postponeButton;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
            }
        }
    }

    /**
     * Provider names are kept as plain strings, not BannerProvider values. The list may be null,
     * empty or hold duplicates, and it is returned exactly as stored.
     */
    public class Banners {
        private List<String> providers;

        @Override
        public String toString() {
            return "Banners{" +
                    "providers=" + providers +
                    '}';
        }

        public List<String> getProviders() {
            return providers;
        }
    }

    /**
     * Pairs the screen content with unblockedVersion. That value is a string kept verbatim, and
     * nothing in this class compares or parses it.
     */
    public class BlockingScreen {
        private Screen screen;
        private String unblockedVersion;

        @Override
        public String toString() {
            return "BlockingScreen{" +
                    "screen=" + screen +
                    "unblockedVersion" + unblockedVersion +
                    '}';
        }

        public Screen getScreen() {
            return screen;
        }

        public String getUnblockedVersion() {
            return unblockedVersion;
        }

        /**
         * Each getter returns its stored string, or null when the value was never set.
         */
        public class Screen {
            private String title;
            private String message;
            private String link;
            private String primaryButton;

            @Override
            public String toString() {
                return "Popup{" +
                        ", title='" + title + '\'' +
                        ", message='" + message + '\'' +
                        ", link='" + link + '\'' +
                        ", primaryButton='" + primaryButton + '\'' +
                        '}';
            }

            public String getLink() {
                return link;
            }

            public String getMessage() {
                return message;
            }

            public String getPrimaryButton() {
                return primaryButton;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * This class is separate from AppRating.Popup despite the shared simple name. Its Popup
     * carries only title, message and primaryButton, so code must import or qualify the intended
     * one.
     */
    public class CustomPopup {
        private Popup popup;

        @Override
        public String toString() {
            return "CustomPopup{" +
                    "popup=" + popup +
                    '}';
        }

        public Popup getPopup() {
            return popup;
        }

        public class Popup {
            private String title;
            private String message;
            private String primaryButton;

            @Override
            public String toString() {
                return "Popup{" +
                        ", title='" + title + '\'' +
                        ", message='" + message + '\'' +
                        ", closeButton='" + primaryButton + '\'' +
                        '}';
            }

            public String getMessage() {
                return message;
            }

            public String getPrimaryButton() {
                return primaryButton;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Has the same shape as Banners: an ordered list of provider strings that may be null, empty
     * or contain duplicates, all returned as given.
     */
    public class Interstitials {
        private List<String> providers;

        @Override
        public String toString() {
            return "Interstitials{" +
                    "providers=" + providers +
                    '}';
        }

        public List<String> getProviders() {
            return providers;
        }
    }

    /**
     * Banner provider: a partner (facebook) or the default provider (pelnenex)
     */
    public enum BannerProvider {
        /**
         * The constants are lowercase, so name() and valueOf use lowercase text. For example,
         * valueOf of pelnenex succeeds while valueOf of PELNENEX throws IllegalArgumentException.
         */
        pelnenex,
        facebook
    }

    /**
     * Repeats the top-level url, title, badge, icon and subtitle fields and adds an image and a
     * forceDisplay flag. The two sets of fields are independent, and nothing here copies one into
     * the other.
     */
    public class OverviewHeader {
        private String url;

        /**
         * The JSON key is image while the Java field is headerImage. Renaming the field keeps the
         * mapping; changing the annotation value breaks it.
         */
        @SerializedName("image")
        private PelnenexImageDataModel headerImage;
        private String title;
        private String badge;
        private String icon;
        private String subtitle;
        /**
         * This flag is boxed, so isForceDisplay returns null, not false, when the value is absent.
         */
        private Boolean forceDisplay;

        @Override
        public String toString() {
            return "OverviewHeader{" +
                    "url='" + url + '\'' +
                    ", image='" + headerImage + '\'' +
                    TITLE_LABEL + title + '\'' + BADGE_LABEL + badge + '\'' + ICON_LABEL + icon + '\'' +
                    SUBTITLE_LABEL + subtitle + '\'' +
                    ", forceDisplay='" + forceDisplay + '\'' +
                    '}';
        }

        public String getBadge() {
            return badge;
        }

        public PelnenexImageDataModel getHeaderImage() {
            return headerImage;
        }

        public String getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public Boolean isForceDisplay() {
            return forceDisplay;
        }
    }

    /**
     * Holds the same fields as OverviewHeader, with the image field declared last under the name
     * toolboxImage. Both classes read it from the image key.
     */
    public class OverviewToolbox {
        private String url;
        private String title;
        private String badge;
        private String icon;
        private String subtitle;
        private Boolean forceDisplay;

        @SerializedName("image")
        private PelnenexImageDataModel toolboxImage;

        @Override
        public String toString() {
            return "OverviewToolbox{" +
                    "url='" + url + '\''
                    + TITLE_LABEL + title + '\'' + BADGE_LABEL + badge + '\'' + ICON_LABEL + icon + '\''
                    + SUBTITLE_LABEL + subtitle + '\'' +
                    ", forceDisplay='" + forceDisplay + '\'' +
                    ", image='" + toolboxImage + '\'' +
                    '}';
        }

        public String getBadge() {
            return badge;
        }

        public String getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public PelnenexImageDataModel getToolboxImage() {
            return toolboxImage;
        }

        public String getUrl() {
            return url;
        }

        public Boolean isForceDisplay() {
            return forceDisplay;
        }
    }

    /**
     * Every field here is a String, serial included, so serial values compare by text rather than
     * by number. For example, 10 and 010 are different values.
     */
    public class ServiceMessage {
        private String serial;

        private String title;

        private String message;

        private String link;

        private String dismissButton;

        private String linkButton;

        @Override
        public String toString() {
            return "ServiceMessage{" +
                    "serial='" + serial + '\'' +
                    TITLE_LABEL + title + '\'' + MESSAGE_LABEL + message + '\'' +
                    ", link='" + link + '\'' +
                    ", dismissButton='" + dismissButton + '\'' +
                    ", linkButton='" + linkButton + '\'' +
                    '}';
        }

        public String getDismissButton() {
            return dismissButton;
        }

        public String getLink() {
            return link;
        }

        public String getLinkButton() {
            return linkButton;
        }

        public String getMessage() {
            return message;
        }

        public String getSerial() {
            return serial;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Groups a title, subtitle and header with two nested parts: Generic, which holds a title and
     * message, and Dialog, which holds the proposition thresholds and their popup.
     */
    public class Sharing {
        private String title;
        private String subtitle;
        private String header;
        private Generic generic;
        private Dialog dialog;

        @Override
        public String toString() {
            return "Sharing{" +
                    "title='" + title + '\''
                    + SUBTITLE_LABEL + subtitle + '\'' +
                    ", header='" + header + '\'' +
                    ", generic=" + generic + '\'' +
                    ", dialog=" + dialog + '\''
                    + '}';
        }

        public Dialog getDialog() {
            return dialog;
        }

        public Generic getGeneric() {
            return generic;
        }

        public String getHeader() {
            return header;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Holds only a title and a message. Its toString prints the message before the title.
         */
        public class Generic {
            private String title;
            private String message;

            @Override
            public String toString() {
                return "Generic{" +
                        "message='" + message + '\'' +
                        TITLE_LABEL + title + '\'' +
                        '}';
            }

            public String getMessage() {
                return message;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * The thresholds are boxed, as in AppRating, so each getter may return null when its value
         * is absent.
         */
        public class Dialog {
            /**
             * Reads the popup key into the nested PelnenexSharingDialogPopup type, not into either
             * of the classes named Popup.
             */
            @SerializedName("popup")
            private PelnenexSharingDialogPopup popup;
            private Integer sharingId;

            private Integer minBuildNumber;

            private Integer minDaysAfterRating;

            private Integer minDaysBetweenPropositions;

            private Boolean forcePropositionIfAlreadyDismissed;

            @Override
            public String toString() {
                return "Dialog{" +
                        "shareId='" + sharingId + '\'' +
                        ", minBuildNumber='" + minBuildNumber + '\'' +
                        ", minDaysAfterAuthorize='" + minDaysAfterRating + '\'' +
                        ", minDaysBetweenPropositions='" + minDaysBetweenPropositions + '\'' +
                        ", forcePropositionIfAlreadyDismissed='" + forcePropositionIfAlreadyDismissed + '\'' +
                        ", popup='" + popup + '\'' +
                        '}';
            }


            public Integer getMinBuildNumber() {
                return minBuildNumber;
            }

            public Integer getMinDaysAfterRating() {
                return minDaysAfterRating;
            }

            public Integer getMinDaysBetweenPropositions() {
                return minDaysBetweenPropositions;
            }

            public PelnenexSharingDialogPopup getPopup() {
                return popup;
            }

            public Integer getSharingId() {
                return sharingId;
            }

            public Boolean isForcePropositionIfAlreadyDismissed() {
                return forcePropositionIfAlreadyDismissed;
            }


            /**
             * This class is nested three levels deep, so an instance needs a Dialog, which needs a
             * Sharing, which needs a DynamicData.
             */
            public class PelnenexSharingDialogPopup {
                private String title;

                private String message;

                private String negativeButton;

                private String postponeButton;

                @Override
                public String toString() {
                    return "Popup{" +
                            TITLE_LABEL + title + '\'' +
                            MESSAGE_LABEL + message + '\'' +
                            ", negativeButton='" + negativeButton + '\'' +
                            ", postponeButton='" + postponeButton + '\'' +
                            '}';
                }

                public String getMessage() {
                    return message;
                }

                public String getNegativeButton() {
                    return negativeButton;
                }

                public String getPostponeButton() {
                    return postponeButton;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }

    /**
     * Keeps calendar as a list of date and character pairs in their given order. Nothing here
     * sorts the list or checks for repeated dates.
     */
    public class Stealth {
        private List<DateChar> calendar;

        @Override
        public String toString() {
            return "Stealth{" +
                    "calendar=" + calendar +
                    '}';
        }

        public List<DateChar> getCalendar() {
            return calendar;
        }

        /**
         * character is a String, so it can hold more than one character, be empty, or be null.
         */
        public class DateChar {
            private PelnenexDate date;
            private String character;

            @Override
            public String toString() {
                return "DateChar{" +
                        "date=" + date +
                        ", character=" + character +
                        '}';
            }

            public String getCharacter() {
                return character;
            }

            public PelnenexDate getDate() {
                return date;
            }
        }
    }

    /**
     * The single features field holds one Feature object despite its plural name.
     */
    public class Subscription {
        private Feature features;
        private String moreInfo;

        @Override
        public String toString() {
            return "Subscription{" +
                    "features=" + features +
                    ", moreInfo='" + moreInfo + '\'' +
                    '}';
        }

        public Feature getFeatures() {
            return features;
        }

        public String getMoreInfo() {
            return moreInfo;
        }

        /**
         * width and height are boxed Integer and may be null. They sit beside imagesUrl, which
         * lists the image at three scales.
         */
        public class Feature {
            private String accessibility;
            private ImagesUrl imagesUrl;
            private Integer width;
            private Integer height;

            @Override
            public String toString() {
                return "Feature{" +
                        "accessibility='" + accessibility + '\'' +
                        ", imagesUrl=" + imagesUrl +
                        ", width=" + width +
                        ", height=" + height +
                        '}';
            }

            public String getAccessibility() {
                return accessibility;
            }

            public Integer getHeight() {
                return height;
            }

            public ImagesUrl getImagesUrl() {
                return imagesUrl;
            }

            public Integer getWidth() {
                return width;
            }

            /**
             * The keys 1x, 1.5x and 2x are not valid Java identifiers, so each field needs
             * SerializedName to receive its value.
             */
            public class ImagesUrl {
                @SerializedName("1x")
                private String image_1x;
                @SerializedName("1.5x")
                private String image_15x;
                @SerializedName("2x")
                private String image_2x;

                @Override
                public String toString() {
                    // Prints the 1.5x entry first, then 1x and 2x, which is not the order the
                    // fields are declared in.
                    return "ImagesUrl{" +
                            "image_15x='" + image_15x + '\'' +
                            ", image_1x='" + image_1x + '\'' +
                            ", image_2x='" + image_2x + '\'' +
                            '}';
                }

                public String getImage_15x() {
                    return image_15x;
                }

                public String getImage_1x() {
                    return image_1x;
                }

                public String getImage_2x() {
                    return image_2x;
                }
            }
        }
    }

    /**
     * Each entry in urls is treated by isWhiteListed as a regular expression, not a literal URL.
     * Because the first match returns, list order only decides which pattern is tried first.
     */
    public class WhiteList {
        private List<String> urls;

        @Override
        public String toString() {
            return "WhiteList{" +
                    "urls=" + urls +
                    '}';
        }

        public List<String> getUrls() {
            return urls;
        }
    }

    /**
     * Serves as the image type for both OverviewHeader and OverviewToolbox. It holds an
     * accessibility string and a list of named descriptors that getDescriptor searches.
     */
    public class PelnenexImageDataModel {
        private String accessibility;
        private List<Descriptor> descriptors;

        /**
         * Returns the first descriptor whose name equals key, or null when key is null or nothing
         * matches. The list is read through getDescriptors.
         */
        public Descriptor getDescriptor(final String key) {
            // A null key returns before the loop, so no descriptor is ever compared against null.
            if (key == null) {
                return null;
            }

            for(Descriptor   descriptor : getDescriptors()) {
                String n = descriptor.getName();
                // n is checked for null first, so a descriptor without a name is skipped instead
                // of throwing. The first match wins: for names small, large and large, the key
                // large returns the first large entry.
                if (n != null && n.equals(key)) {
                    return descriptor;
                }
            }

            return null;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "accessibility='" + accessibility + '\'' +
                    ", descriptors='" + descriptors + '\'' +
                    '}';
        }

        public String getAccessibility() {
            return accessibility;
        }

        public List<Descriptor> getDescriptors() {
            return descriptors;
        }

        /**
         * width and height are stored as strings, not numbers, so callers that need sizes must
         * parse them and handle text that is absent or not numeric.
         */
        public class Descriptor
        {
            private String name;
            private String url;
            private String width;
            private String height;

            @Override
            public String toString() {
                return "Descriptor{" +
                        "name='" + name + '\'' +
                        ", url='" + url + '\'' +
                        ", width='" + width + '\'' +
                        ", height='" + height + '\'' +
                        '}';
            }

            public String getHeight() {
                return height;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}
