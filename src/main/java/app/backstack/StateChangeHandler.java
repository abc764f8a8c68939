/*
 * Registers scopes for the keys of a new backstack state, then hands the change on to
 * backstack.next. On the first call it puts the global scope binding into the registry, restores
 * Backstack services that have no scope tags yet from saved global state, and tags the global
 * binding's services with the global scope name. Every call then adds the new keys to keyHistory,
 * gives each key a scope tag, reusing one it already has, and registers an empty ScopeBinding for
 * tags not yet in the registry. All of this state lives in the shared ScopeManager.
 */
package app.backstack;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.network.ApiResponseHolder;
import app.state.BackstackState;

public class StateChangeHandler  implements StateChangeListener {

	public final Backstack backstack;

	public StateChangeHandler(Backstack backstack) {
		this.backstack = backstack;
	}

	@Override
	public void handleStateChange(CategoryPickerPresenter stateChange, Transition2 completionCallback) {
		Backstack backstack = this.backstack;
		ScopeManager scopeManager = backstack.keyHolder;
		KeyList keys = CategoryPickerPresenter.keysFrom(stateChange.newState);
		// A pending reset is cleared here and turned into a pending notify, so one state change
		// consumes it.
		if(scopeManager.pendingReset) {
			scopeManager.pendingReset = false;
			scopeManager.pendingNotify = true;
		}

		boolean initialized = scopeManager.initialized;
		ApiResponseHolder registry = scopeManager.registry;
		// The global scope is registered once, before the first key scopes
		if(!initialized && !registry.hasKeyWithName("__SIMPLE_STACK_INTERNAL_GLOBAL_SCOPE__")) {
			ScopeBinding globalBinding = scopeManager.scopeBinding.binding;
			((Map) registry.payload).put(scopeManager.scopeKey, globalBinding);

			for (Map.Entry entry : (Set<Map.Entry>) globalBinding.entries()) {
				String name = (String) entry.getKey();
				Object service = entry.getValue();
				IdentityHashMap scopeBindings = scopeManager.scopeBindings;
				// Only services with no scope tags are restored; one already bound to a scope
				// keeps its current state.
				if(!scopeBindings.containsKey(service) || ((Set) scopeBindings.get(service)).isEmpty()) {
					BackstackState state = scopeManager.state;
					if(state.map.containsKey("__SIMPLE_STACK_INTERNAL_GLOBAL_SCOPE__") && service instanceof Backstack) {
						BackstackState globalState = state.getState("__SIMPLE_STACK_INTERNAL_GLOBAL_SCOPE__");
						if(globalState != null && globalState.map.containsKey(name)) {
							((Backstack) service).restore(globalState.getState(name));
						}
					}
				}

				// Tag sets are LinkedHashSets keyed by service identity, so equal but distinct
				// services get separate sets and tags keep insertion order.
				if(ScopeManager.shouldRegister("__SIMPLE_STACK_INTERNAL_GLOBAL_SCOPE__", scopeBindings, service)) {
					Set tags = (Set) scopeBindings.get(service);
					if(tags == null) {
						tags = new LinkedHashSet<>();
						scopeBindings.put(service, tags);
					}
					tags.add("__SIMPLE_STACK_INTERNAL_GLOBAL_SCOPE__");
				}
			}

		}

		// Set even when the registry already held the global scope, so the global block runs on
		// the first call at most.
		scopeManager.initialized = true;
		scopeManager.keyHistory.addAll(keys);

		for (Object key : keys.keys) {
			IdentityHashMap scopeTags = scopeManager.scopeTags;
			// Tags are keyed by key identity: a key seen before keeps its tag, a new one gets a
			// random UUID.
			String scopeTag = scopeTags.containsKey(key) ? (String) scopeTags.get(key) : UUID.randomUUID().toString();

			scopeTags.put(key, scopeTag);
			// A fresh UUID is never null, so this only throws for a key already mapped to null.
			if(scopeTag == null) {
				throw new IllegalArgumentException("Scope tag provided by scope key cannot be null!");
			}

			if(!registry.hasKeyWithName(scopeTag)) {
				ScopeBinding scopeBinding = new ScopeBinding();
				List explicitParentScopes = Collections.emptyList();
				// New key scopes have no explicit parents, are not retained and include the global
				// scope.
				ScopeRegistration registration = new ScopeRegistration(key, scopeTag, explicitParentScopes, false, true);
				((Map) registry.payload).put(registration, scopeBinding);
			}
		}

		// Forwarding comes last, after every key's scope is in the registry.
		backstack.next.handleStateChange(stateChange, completionCallback);

	}
}
