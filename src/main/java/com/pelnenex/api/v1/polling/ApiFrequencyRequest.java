/*
 * Describes one polling request: a delay in seconds between polls (frequency), a lifetime in
 * seconds (duration, 0 meaning unlimited) and its creation time. Requests are ordered so that
 * faster polling ranks higher.
 */
package com.pelnenex.api.v1.polling;

import java.util.concurrent.TimeUnit;

public class ApiFrequencyRequest implements Comparable<ApiFrequencyRequest> {
    /**
     * NORMAL_MODE and FAST_MODE are frequencies in seconds between polls; FAST_MODE_DURATION is a
     * duration in seconds.
     */
    public static final int NORMAL_MODE = 30;
    public static final int FAST_MODE = 2;
    public static final int FAST_MODE_DURATION = 15;
    public static final int INFINITE_DURATION = 0;

    private int frequency;
    private int duration;
    private long timestamp;
    private String requestId;

    public ApiFrequencyRequest(int frequency, int duration, String requesterId) {
        this.timestamp = System.currentTimeMillis();
        this.frequency = frequency;
        this.duration = duration;
        this.requestId = requesterId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApiFrequencyRequest)) return false;

        ApiFrequencyRequest request = (ApiFrequencyRequest) o;

        // requestId is not compared, so requests with the same numbers created in the same
        // millisecond are equal whatever their ids.
        if (timestamp != request.timestamp) return false;
        if (frequency != request.frequency) return false;
        if (duration != request.duration) return false;
        return true;
    }


    /**
     * Created at 1,000 ms with a duration of 15, the end is 1,000 + 15,000 = 16,000 ms; unlimited
     * requests return 0.
     */
    public long getEndTimestamp() {
        if (duration == INFINITE_DURATION) return 0;
        return timestamp + TimeUnit.SECONDS.toMillis(duration);
    }

    @Override
    public String toString() {
        return timestamp + " - " + requestId + " : " + frequency + "/" + duration;
    }

    @Override
    public int compareTo(ApiFrequencyRequest request) {
        if (frequency > request.frequency) {
            return -1;
        } else if (frequency < request.frequency) {
            return 1;
        } else {
            if (getEndTimestamp() > request.getEndTimestamp()) {
                return -1;
            } else if (getEndTimestamp() < request.getEndTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public int getDuration() {
        return duration;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
