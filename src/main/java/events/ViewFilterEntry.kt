package events

import app.model2.ItemList

import app.account.view.CytaVoEntry

/**
 * Posted on the EventBus when the personalised views or their filter change: the views the user
 * keeps in view, and whether the filter leaves some views out (the action bar of every
 * BaseSlidingPanelActivity shows it). It is the app.model2.ItemList the view lists subscribe to
 * (items: every view, each expanded when kept in view; enabled), so both hear one post.
 */
class ViewFilterEntry(
    @JvmField val views: List<CytaVoEntry>,
    @JvmField val viewFilterEnabled: Boolean,
    all: List<CytaVoEntry> = views
) : ItemList(ArrayList(all), viewFilterEnabled)
