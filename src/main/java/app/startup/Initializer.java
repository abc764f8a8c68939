/*
 * Contract for a startup component: build an object from a Context and list its dependencies.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    Object create(Context context);

    List dependencies();
}
