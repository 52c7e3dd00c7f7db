// Stand-in for the Mobile Ads SDK's full-screen content callback: every event does nothing unless
// overridden.
package mobileads;

public class FullScreenCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onShowFailed(AdFailure error) {
    }

    public void onClicked() {
    }

    public void onImpression() {
    }
}
