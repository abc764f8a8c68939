/*
 * Pairs a requester id and listener with the ApiFrequencyRequest that ranks it, plus a disabled
 * flag that ApiEventPolling sets to stop event delivery while a higher-ranked request with the
 * same id is active. Ordering and equality delegate to the frequency request.
 */
package com.pelnenex.api.v1.polling;

public class ApiRequester implements Comparable<ApiRequester> {
    private ApiFrequencyRequest apiFrequencyRequest;
    private ApiEventPolling.ApiRequesterListener listener;
    private String requesterId;
    private boolean disabled;

    public ApiRequester(String requesterId, ApiFrequencyRequest apiFrequencyRequest, ApiEventPolling.ApiRequesterListener listener) {
        this.requesterId = requesterId;
        this.apiFrequencyRequest = apiFrequencyRequest;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiRequester that = (ApiRequester) o;

        // If either side lacks a frequency request the two are unequal, even when both lack one,
        // unless they are the same instance.
        if (noFrequency() || that.noFrequency()) return false;
        return apiFrequencyRequest.equals(that.apiFrequencyRequest);
    }

    public long getEndTimestamp() {
        return apiFrequencyRequest.getEndTimestamp();
    }


    /**
     * Gives the shape of ApiEventPolling.DEFAULT: empty id, NORMAL_MODE delay, unlimited duration
     * and no listener.
     */
    public ApiRequester() {
        this("", new ApiFrequencyRequest(ApiFrequencyRequest.NORMAL_MODE, 0, ""), null);
    }

    public long getFrequency() {
        return apiFrequencyRequest.getFrequency();
    }

    @Override
    public int compareTo(ApiRequester another) {
        // A missing frequency request makes the two compare as equal instead of throwing.
        if (noFrequency() || another.noFrequency()) return 0;
        else return apiFrequencyRequest.compareTo(another.apiFrequencyRequest);
    }

    public ApiFrequencyRequest getApiFrequencyRequest() {
        return apiFrequencyRequest;
    }

    public ApiEventPolling.ApiRequesterListener getListener() {
        return listener;
    }

    public String getRequesterId() {
        return requesterId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean noFrequency() {
        return (apiFrequencyRequest == null);
    }

    public void setApiFrequencyRequest(ApiFrequencyRequest apiFrequencyRequest) {
        this.apiFrequencyRequest = apiFrequencyRequest;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
