package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

// Kinds 0 and 1 that R8 had merged into UpcomingCallbackRunnable (UpcomingBehaviour's success and
// failure lambdas, which UpcomingBehaviour holds inline); nothing builds them. Out of the build (README).
final class UpcomingCallbackRunnableInternals {
    void run() {
        switch (kind) {
            case 0: {
                UpcomingBehaviour.invokeSuccessListener(callback);
                break;
            }
            case 1: {
                UpcomingBehaviour.invokeFailureListener(callback);
                break;
            }
        }
    }
}
