package tokens;

import app.account4.FragmentInjector;

public final class ConstToken extends FragmentInjector {
    /**
     * Shared single instance.
     */
    public static final ConstToken INSTANCE = new ConstToken();
}
