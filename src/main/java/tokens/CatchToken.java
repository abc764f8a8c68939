package tokens;

import app.account4.FragmentInjector;

public final class CatchToken extends FragmentInjector {
    /**
     * Shared single instance.
     */
    public static final CatchToken INSTANCE = new CatchToken();
}
