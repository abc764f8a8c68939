// Stand-in for the AT Internet tracker SDK (not served by the registry): told how a hit went.
package com.atinternet.tracker;

public interface TrackerListener {
    enum HitStatus { Failed, Success }

    void sendDidEnd(HitStatus status, String message);
}
