package tokens;

import app.account4.FragmentInjector;

public final class ClassToken extends FragmentInjector {
    /**
     * Shared single instance.
     */
    public static final ClassToken INSTANCE = new ClassToken();
}
