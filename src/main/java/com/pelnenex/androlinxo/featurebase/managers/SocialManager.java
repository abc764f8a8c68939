/*
 * Sends sponsor codes to the API using the user repository, tracker and API client it holds. The
 * reply is handled by a kind 0 ManagerCallback, which posts sponsor events on this manager's bus.
 */
package com.pelnenex.androlinxo.featurebase.managers;

import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.user.AddSponsorCodeAction;

import org.greenrobot.eventbus.EventBus;

import tracking.Tracker2;
import user.UserRepository;

public class SocialManager {
    protected final UserRepository userRepository;
    protected final Tracker2 tracker;
    protected final ApiInterface api;

    private EventBus bus;

    public SocialManager(UserRepository userRepository, Tracker2 tracker, ApiInterface api) {
        this.userRepository = userRepository;
        this.tracker = tracker;
        this.api = api;
        bus = EventBus.getDefault();
    }

    /**
     * This static accessor is how ManagerCallback reaches the private bus, which is the default
     * EventBus set in the constructor.
     */
    public static EventBus getBus(SocialManager manager) {
        return manager.bus;
    }

    /**
     * Ajout d'un code sponsor à l'user
     *
     * @param code sponsor
     */
    public void addSponsorCode(String code) {
        // The outcome comes back through the callback as SponsorUpdatedEvent or SponsorErrorEvent,
        // not as a return value.
        api.send(new AddSponsorCodeAction(code))
            .enqueue(new ManagerCallback(this, 0));
    }
}
