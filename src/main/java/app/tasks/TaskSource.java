package app.tasks;

import com.google.android.gms.tasks.Task;

/**
 * Cliente que entrega su resultado mediante una tarea.
 */
public interface TaskSource  {
    /**
     * Devuelve la tarea para que otras capas puedan añadir listeners.
     *
     * @return Tarea generada por el cliente.
     */
    Task getTask();
}
