/*
 * Polls a server event queue through ApiInterface and passes each batch of events to registered
 * listeners, at a rate chosen from competing requesters. register must succeed first: it stores
 * the Rx scheduler and the queue id, and until then startPolling does nothing. adjustFrequency
 * picks the requester ranked highest by compareTo as currentApiRequester, or DEFAULT when none
 * remain, and callers restart polling so its delay takes effect. Each poll resumes from
 * minEventNumber, and network-type errors schedule a restart ten seconds later.
 */
package com.pelnenex.api.v1.polling;

import app.util.Strings;

import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.api.v1.core.ApiCallback;
import com.pelnenex.api.v1.core.ApiException;
import com.pelnenex.api.v1.core.ApiExceptionKind;
import com.pelnenex.api.v1.core.ApiLogger;
import com.pelnenex.gwt.rpc.client.events.EventRegisterAction;
import com.pelnenex.gwt.rpc.client.events.EventRegisterResult;
import com.pelnenex.gwt.rpc.client.events.GetNextEventsAction;
import com.pelnenex.gwt.rpc.client.events.GetNextEventsResult;
import com.pelnenex.gwt.rpc.client.pfm.events.AbstractSyncEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;

import util.TypeHolder;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

public class ApiEventPolling {

    private static final String LOG_TAG = "ApiEventPolling";
    /**
     * Fallback with an empty id, a NORMAL_MODE delay, no end and no listener; it is never put in
     * apiRequesters, so it only sets the delay and never receives events.
     */
    private static final ApiRequester DEFAULT = new ApiRequester();
    private static final int RESTARTER_DELAY_SECONDS = 10;
    private static final int RESTARTER_MAX_NUMBER_THREAD = 1;
    private final List<ApiRequester> apiRequesters;
    private ApiInterface api;
    private ApiLogger logger;

    public ApiEventPolling(ApiInterface api, ApiLogger logger) {
        this.api = api;
        this.logger = logger;
        this.apiRequesters = new ArrayList<>();
        this.currentApiRequester = DEFAULT;
        // -1 marks an unregistered queue; startPolling returns early until register's callback
        // stores a real id.
        this.queueId = -1;
    }

    public boolean addRequester(int frequency, String requesterId, ApiRequesterListener listener) {
        return addRequester(frequency, 0, requesterId, listener);
    }

    /**
     * With requester "x" at 30 seconds present, adding "x" at 2 seconds for 15 seconds disables
     * the old one and polls every 2 seconds. Adding "x" at 30 again returns false, because an
     * equal ranking is rejected.
     */
    public boolean addRequester(int frequency, int duration, String requesterId, ApiRequesterListener listener) {
        ApiRequester apiRequester = new ApiRequester(requesterId, new ApiFrequencyRequest(frequency, duration, requesterId), listener);
        boolean added = false;
        if (checkIfSameBetterRequesterExists(apiRequester)) {
            apiRequesters.add(apiRequester);
            if (adjustFrequency()) {
                restart();
            }
            added = true;
        }
        return added;
    }

    public boolean addRequester(String requesterId, ApiRequesterListener listener) {
        return addRequester(ApiFrequencyRequest.NORMAL_MODE, 0, requesterId, listener);
    }

    /**
     * Replaces the first requester with this id whose frequency differs, using an unlimited
     * duration; if there is none, nothing changes and the listener argument is dropped.
     */
    public void updateRequester(int frequency, String requesterId, ApiRequesterListener listener) {
        ApiRequester newApiRequester = new ApiRequester(requesterId, new ApiFrequencyRequest(frequency, 0, requesterId), listener);
        ApiRequester oldApiRequester = null;
        for (ApiRequester apiRequester : apiRequesters) {
            if (apiRequester.getRequesterId().equals(requesterId) && apiRequester.getFrequency() != frequency) {
                oldApiRequester = apiRequester;
                break;
            }
        }

        if (oldApiRequester != null) {
            apiRequesters.remove(oldApiRequester);
            apiRequesters.add(newApiRequester);
            if (adjustFrequency()) {
                restart();
            }
        }
    }

    /**
     * Requesters with a null id are skipped. The adjustFrequency result is not used, so a running
     * poll keeps the delay it was subscribed with until the next restart.
     */
    public void removeRequester(String requesterId) {
        ApiRequester foundApiRequester = null;
        for (ApiRequester apiRequester : apiRequesters) {
            String apiRequesterId = apiRequester.getRequesterId();
            if (apiRequesterId != null) {
                if (apiRequesterId.equals(requesterId)) {
                    foundApiRequester = apiRequester;
                    break;
                }
            }
        }
        if (foundApiRequester != null) {
            apiRequesters.remove(foundApiRequester);
        }
        adjustFrequency();
    }

    private ApiRequester currentApiRequester;

    /**
     * Returns true when the caller should restart: a non-DEFAULT requester was chosen, or the list
     * emptied while the current one was not DEFAULT. Equality includes the creation timestamp, so
     * a registered requester differs from DEFAULT unless it was created in the same millisecond.
     */
    private boolean adjustFrequency() {
        synchronized (this) {
            boolean restart = false;
            removeOutdatedRequest();
            // The smallest frequency value wins; on a tie, the unlimited requester (end 0) or else
            // the earliest-ending one wins.
            ApiRequester newApiRequester = apiRequesters.size() == 0 ? DEFAULT : Collections.max(apiRequesters);
            if (!newApiRequester.equals(DEFAULT)) {
                currentApiRequester = newApiRequester;
                restart = true;

                ApiRequesterListener listener = newApiRequester.getListener();
                if (listener != null) {
                    listener.onAdjustFrequency(apiRequesters, currentApiRequester);
                }
            } else if (!currentApiRequester.equals(DEFAULT)) {
                currentApiRequester = DEFAULT;
                restart = true;
            }
            return restart;
        }
    }

    /**
     * Removal goes through the iterator so the loop can continue, and enableSameApiRequester only
     * flips flags, so it does not disturb that iterator.
     */
    private void removeOutdatedRequest() {
        for (Iterator<ApiRequester> iterator = apiRequesters.iterator(); iterator.hasNext(); ) {
            ApiRequester apiRequester = iterator.next();
            ApiFrequencyRequest apiFrequencyRequest = apiRequester.getApiFrequencyRequest();
            if (apiFrequencyRequest.getDuration() > 0 && (apiFrequencyRequest.getEndTimestamp() < System.currentTimeMillis())) {
                logger.log(LOG_TAG, "---removeOutdatedRequest---");
                logger.log(LOG_TAG, "remove requester " + apiRequester.getRequesterId());
                iterator.remove();
                enableSameApiRequester(apiRequester.getRequesterId());
                logger.log(LOG_TAG, "---------------------------");
            }
        }
    }

    /**
     * Returns true when the new requester may be added, judged against only the first one with the
     * same id. If the new one ranks higher and is finite, the old one is disabled. If it ranks
     * higher and is unlimited, the old one is removed. An equal or lower rank gives false. Removal
     * waits until after the loop, because removing inside the for-each would throw
     * ConcurrentModificationException.
     */
    private boolean checkIfSameBetterRequesterExists(ApiRequester apiRequester) {
        boolean validNewApiRequester = true;
        String oldApiRequester = null;
        boolean finite = apiRequester.getApiFrequencyRequest().getDuration() > 0;
        for (ApiRequester requester : apiRequesters) {
            if (requester.getRequesterId().equals(apiRequester.getRequesterId())) {
                if (apiRequester.compareTo(requester) > 0) {
                    if (finite) {
                        requester.setDisabled(true);
                    } else {
                        oldApiRequester = requester.getRequesterId();
                    }
                } else {
                    validNewApiRequester = false;
                }
                break;
            }
        }
        if (oldApiRequester != null) {
            removeRequester(oldApiRequester);
        }
        return validNewApiRequester;
    }

    /**
     * Only a success carrying a queue id stores it, resets minEventNumber and, with autoStart,
     * starts polling; a failure is only logged.
     */
    public void register(Scheduler scheduler, final boolean autoStart) throws ApiException {
        synchronized (this) {
            logger.log(LOG_TAG, "---register---");
            this.scheduler = scheduler;
            EventRegisterAction eventRegisterAction = new EventRegisterAction();
            api.send(eventRegisterAction).enqueue(new ApiCallback<EventRegisterResult>() {
                @Override
                public void onException(@NotNull ApiException exception) {
                    logger.log(LOG_TAG, "---registerAfterException---");
                }

                @Override
                public void onSuccess(EventRegisterResult success) {
                    if (success != null && success.getQueueId() != null) {
                        logger.log(LOG_TAG, "---registerSuccess---");
                        queueId = success.getQueueId();
                        minEventNumber = 0;
                        if (autoStart) {
                            restart();
                        }
                    } else {
                        logger.log(LOG_TAG, "---registerSuccess but error with result object---");
                    }
                }
            });
        }
    }

    /**
     * Unlike stopPolling, this also forgets the queue id, event position and chosen requester, so
     * register must run again; the requester list is kept.
     */
    public void finish() {
        synchronized (this) {
            running = false;
            logger.log(LOG_TAG, "---finish---");
            minEventNumber = 0;
            queueId = -1;
            currentApiRequester = DEFAULT;
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    private boolean running;

    public void stopPolling() {
        synchronized (this) {
            running = false;
            logger.log(LOG_TAG, "---stopPolling---");
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    public void startPolling() {
        synchronized (this) {
            if (this.scheduler == null || this.queueId == -1) {
                return;
            }
            // Disposing any earlier subscription first keeps a single poll loop running.
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = null;
            }
            logger.log(LOG_TAG, "---startPolling---");
            running = true;

            // Captured once per start; DEFAULT or an unlimited requester gives 0, which the
            // takeUntil check treats as never expiring.
            final long currentApiRequesterEndTimeStamp = currentApiRequester.getEndTimestamp();
            logger.log(LOG_TAG, "currentApiRequester id" + currentApiRequester.getRequesterId());
            logger.log(LOG_TAG, "currentApiRequesterFrequency " + currentApiRequester.getApiFrequencyRequest().toString());
            final GetNextEventsAction getNextEventsAction = new GetNextEventsAction(queueId, minEventNumber);
            Consumer<GetNextEventsResult> onNext = new Consumer<GetNextEventsResult>() {
                @Override
                public void accept(GetNextEventsResult pssResult) throws Exception {
                    logger.log(LOG_TAG, "---GetNextEventResult---");
                    synchronized (ApiEventPolling.this) {
                        // Drops results that arrive after stopPolling or restart has already run.
                        if (disposable != null && disposable.isDisposed()) {
                            logger.log(LOG_TAG, "isDisposed");
                            logger.log(LOG_TAG, "-----------------------");
                            return;
                        }
                    }
                    synchronized (ApiEventPolling.this) {
                        if (!running) {
                            return;
                        }
                    }
                    ArrayList<AbstractSyncEvent<?>> events = pssResult.getEvents();
                    if (events != null) {
                        if (events.size() > 0) {
                            logger.log(LOG_TAG, "we have " + events.size() + " events");

                            @SuppressWarnings("rawtypes")
                            AbstractSyncEvent event = (AbstractSyncEvent) Strings.getFromEnd(events, 1);

                            // Writes the new position into the same action object this
                            // subscription repeats.
                            minEventNumber = event.getEventNumber();
                            getNextEventsAction.setMinEventNumber(minEventNumber);

                            logger.log(LOG_TAG, "the new minEventNumber is" + minEventNumber);
                        }
                    }
                    // The batch, possibly null or empty, reaches only enabled requesters with a
                    // listener; a disabled one stays listed but hears nothing until
                    // enableSameApiRequester clears its flag.
                    synchronized (apiRequesters) {
                        for (ApiRequester apiRequester : apiRequesters) {
                            ApiRequesterListener listener = apiRequester.getListener();
                            if (listener != null && !apiRequester.isDisabled()) {
                                logger.log(LOG_TAG, "onEvent emitted for " + apiRequester.getRequesterId());
                                listener.onEvents(events);
                            }
                        }
                    }
                    logger.log(LOG_TAG, "-----------------------");
                }
            };
            PollingCallbacks onError = new PollingCallbacks(this);
            PollingCallbacks onComplete = new PollingCallbacks(this);
            // Errors end the chain and reach handlePollingError; repeatWhen resubscribes only
            // after normal completion. Its delay is read when the chain is subscribed, so a change
            // of requester applies only through restart.
            disposable = api.sendRx(getNextEventsAction)
                    .subscribeOn(TypeHolder.POOLED_SCHEDULER)
                    .observeOn(scheduler)
                    // re-polls after the current requester's frequency in seconds
                    .repeatWhen(completed -> completed.delay(currentApiRequester.getFrequency(), TimeUnit.SECONDS))
                    // once the current requester's period is over, adjust the frequency and restart
                    .takeUntil(getNextEventsResult -> {
                        // Returning false does not keep this loop alive, since restart disposes
                        // it; otherwise the stream completes once running turns false.
                        if (currentApiRequesterEndTimeStamp > 0 && System.currentTimeMillis() > currentApiRequesterEndTimeStamp) {
                            adjustFrequency();
                            restart();
                            return false;
                        } else return !running;
                    })
                    .subscribe(onNext, onError, onComplete);
        }
    }

    private Disposable disposable;
    private Scheduler scheduler;
    private int queueId;
    private long minEventNumber;

    private void restart() {
        stopPolling();
        startPolling();
    }

    public boolean isNotRegistered() {
        return queueId == -1;
    }

    /**
     * Clears the disabled flag on every requester with this id, so a requester disabled for a
     * finite higher-ranked one receives events again once that one expires.
     */
    private void enableSameApiRequester(String requesterId) {
        for (ApiRequester requester : apiRequesters) {
            if (requester.getRequesterId().equals(requesterId)) {
                logger.log(LOG_TAG, "enableSameApiRequester apiRequester with id " + requester.getRequesterId() + " is re-enabled");
                requester.setDisabled(false);
            }
        }
    }

    public void handlePollingError(Throwable e) throws Exception {
        logPollingError(e);
    }

    private void adjustAndRestart() {
        adjustFrequency();
        restart();
    }

    private void logPollingError(Throwable e) throws Exception {
        if (e != null) {
            logger.log(LOG_TAG, "Error on event polling " + e.getMessage());

            logger.log(LOG_TAG, "ExceptionClass " + e.getClass().getSimpleName());
        }
        if (e == null) {
            logger.log(LOG_TAG, "Null event throwable");
        } else {
            StringWriter errorWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(errorWriter));
            String stackTrace = errorWriter.toString();
            logger.log(LOG_TAG, "stack trace: " + stackTrace);
        }
        restartAfterNoConnectivity(e);
    }

    /**
     * Runs on normal completion; it only logs, so a loop ended by stopPolling or takeUntil is not
     * restarted here.
     */
    public void onPollingRun() throws Exception {
        logger.log(LOG_TAG, "Event run");
    }

    /**
     * Any other error leaves polling stopped until something starts it again.
     */
    private void restartAfterNoConnectivity(Throwable e) {
        if (e == null
                || e instanceof NullPointerException
                || e instanceof UnknownHostException
                || (e instanceof ApiException && ((ApiException) e).getKind() == ApiExceptionKind.NETWORK)
        ) {
            // A new one-thread executor per retry; shutdown still lets the already scheduled
            // delayed task run under the default policy, and the thread then ends.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(RESTARTER_MAX_NUMBER_THREAD);
            scheduledThreadPoolExecutor.schedule(this::adjustAndRestart, RESTARTER_DELAY_SECONDS, TimeUnit.SECONDS);
            scheduledThreadPoolExecutor.shutdown();
        }
    }

    public interface ApiRequesterListener {
        void onAdjustFrequency(List<ApiRequester> requesters, ApiRequester selectedApiRequester);

        /**
         * A batch may be null or empty.
         */
        void onEvents(ArrayList<AbstractSyncEvent<?>> results);
    }

}
