package events

import app.account.view.CytaVoEntry

/**
 * Posted on the EventBus when the personalised views or their filter change: the views the user
 * keeps in view, and whether the filter leaves some views out (the action bar of every
 * BaseSlidingPanelActivity shows it).
 */
class ViewFilterEntry(
    @JvmField val views: List<CytaVoEntry>,
    @JvmField val viewFilterEnabled: Boolean
)
