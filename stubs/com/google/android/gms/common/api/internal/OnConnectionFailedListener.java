// Stand-in for Play services' internal connection-failure listener of a client (no calls made on it here).
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
