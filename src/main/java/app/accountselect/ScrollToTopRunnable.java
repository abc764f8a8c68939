/*
 * Scrolls the fragment's scroll view back to the top. It is posted, so it runs on a later
 * main-thread pass after the new adapter was set.
 */
package app.accountselect;

public final class ScrollToTopRunnable implements Runnable {
    public final SelectAccountsFragment fragment;

    public ScrollToTopRunnable(SelectAccountsFragment selectAccountsFragment) {
        this.fragment = selectAccountsFragment;
    }

    @Override
    public final void run() {
        this.fragment.binding.scrollView.scrollTo(0, 0);
    }
}
