/*
 * Abstract raw ArrayList subclass that adds only the constant NONE, equal to zero.
 */
package app.account4;

import java.util.ArrayList;

public abstract class BaseActionList extends ArrayList {
    public static final int NONE = 0;
}
