// Stand-in for the AT Internet tracker SDK (not served by the registry): a plain stand-in that
// lets the app run; it keeps its settings and sends nothing.
package com.atinternet.tracker;

public class Tracker {
    private final Configuration configuration;
    private TrackerListener listener;

    Tracker(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setLog(String log, SetConfigCallback callback, boolean sync) {
        configuration.put("log", log);
    }

    public void setSecuredLog(String log, SetConfigCallback callback, boolean sync) {
        configuration.put("logSSL", log);
    }

    public void setListener(TrackerListener listener) {
        this.listener = listener;
    }

    public TrackerListener getListener() {
        return listener;
    }
}
