package app.header;

/**
 * A screen whose list shows a sticky header: the header decoration tells it the height of the
 * header it draws, so the screen can lay out what sits under the header.
 */
public interface TrackedScreen {
    void sendHeightCurrentHeader(int height);
}
