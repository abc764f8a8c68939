/*
 * Abstract AppUtils subclass that declares no members of its own.
 */
package tokens;

import app.ui2.AppUtils;

public abstract class ElseBase extends AppUtils {
}
