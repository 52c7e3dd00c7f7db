package app.tasks;

import android.content.Context;

import app.tasks.client.TaskClientImpl;

/**
 * Punto de acceso al cliente de AppSet ID.
 */
public abstract class ClientFactory {
	    /**
	     * Crea el cliente de AppSet ID.
	     */
	    public static TaskSource createClient(Context context) {
	        // Every call builds a new client; nothing is cached or shared.
	        return new TaskClientImpl(context);
	    }
}
