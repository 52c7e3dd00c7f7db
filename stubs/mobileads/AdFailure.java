// Stand-in for the Mobile Ads SDK's ad error: why a full-screen ad could not show.
package mobileads;

public class AdFailure {
    private final String message;

    public AdFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdFailure{message=" + message + "}";
    }
}
