// Stand-in for the Zendesk messaging SDK (not served by the registry): a plain stand-in that lets
// the app run; the resolved files are handed to the callback unchanged.
package zendesk.classic.messaging;

import java.util.List;

import zendesk.core.Callback;

public class UriResolver {
    public static void Code(UriResolver resolver, List<Object> files, Callback<Object> callback) {
        if (callback != null) {
            callback.onSuccess(files);
        }
    }
}
