package app.invite;

import app.backstack.BackstackManager;

/*
 * Out of the build (README): the branches of InviteSearchListener for its other index, a search
 * host ('BackstackManager': query handler, empty and non-empty query callbacks) of another screen
 * that R8 had merged into it; nothing creates that index and no file holds that host. Kept verbatim.
 */
final class InviteSearchListenerInternals {
/*
            default:
                ((BackstackManager) this.host).getQueryHandler().onQuery(str);
                // The length is read, so str must be non-null here. An empty query versus a
                // non-empty one selects the host callback.
                if (str.length() > 0) {
                    ((BackstackManager) this.host).onQueryNotEmpty();
                } else {
                    ((BackstackManager) this.host).onQueryEmpty();
                }
                return true;
*/

/*
            default:
                ((BackstackManager) this.host).getQueryHandler().onQuery(str);
                return true;
*/
}
