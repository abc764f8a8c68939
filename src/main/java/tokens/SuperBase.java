package tokens;

import app.account4.FragmentInjector;

/**
 * Declares no members; it is used only as a type.
 */
public abstract class SuperBase extends FragmentInjector {
}
