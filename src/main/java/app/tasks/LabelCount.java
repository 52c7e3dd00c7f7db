package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable auxiliar que asocia una etiqueta con un número.
 */
public final class LabelCount extends AbstractSafeParcelable {
    /**
     * Creador estándar requerido por Parcelable para reconstruir la instancia desde un Parcel.
     */
    public static final Parcelable.Creator<LabelCount> CREATOR = new LabelCountCreator();
    /**
     * Written as field 1 (string) and field 2 (int). LabelCountCreator reads the same ids, so both
     * sides must change together.
     */
    private final String label;
    private final int count;

    /**
     * Construye el objeto de transporte que asocia un string con un número.
     *
     * @param label etiqueta.
     * @param count número asociado a la etiqueta.
     */
    public LabelCount(String label, int count ) {
        // Neither value is checked; a null label is stored and written as is.
        this.label = label;
        this.count = count;
    }

    /**
     * Escribe la etiqueta y el número en el Parcel de destino.
     *
     * @param parcel destino donde se almacenan los datos serializados.
     * @param i banderas auxiliares (no utilizadas).
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.label, false);
        // Unlike the string, the int field has no null flag and is always written, zero included.
        SafeParcelWriter.writeInt(parcel, 2, this.count);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Devuelve el número asociado a la etiqueta.
     *
     * @return número almacenado.
     */
    public final int getCount() {
        return this.count;
    }

    /**
     * Devuelve la etiqueta.
     *
     * @return etiqueta almacenada.
     */
    public final String getLabel() {
        return this.label;
    }
}
