/*
 * Empty abstract base that makes its subclasses usable as API options.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

public abstract class AuthCallbacks implements Api.ApiOptions {

}
