package tokens;

import app.account4.FragmentInjector;

public final class FinalToken extends FragmentInjector {
    /**
     * Shared single instance.
     */
    public static final FinalToken INSTANCE = new FinalToken();
}
