// Stand-in for the Mobile Ads SDK's full-screen ad request: carries the extras given to its builder.
package mobileads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Request {
    final Map<Class<?>, Bundle> extras;

    Request(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** Keeps the extras in this builder, so every later build() carries them. */
        public Builder addExtras(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        public Request build() {
            return new Request(new HashMap<>(extras));
        }
    }
}
