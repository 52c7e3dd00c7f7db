package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable simple que agrupa dos cadenas.
 */
public final class StringPair extends AbstractSafeParcelable {
    /**
     * Creador estándar requerido por Parcelable para reconstruir la instancia desde un Parcel.
     */
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    /**
     * These are written as fields 1 and 2. StringPairCreator reads the same ids, so renumbering
     * one side alone makes the value come back null.
     */
    private final String key;
    private final String value;

    /**
     * Construye el par clave-valor.
     *
     * @param key   primera cadena del par.
     * @param value segunda cadena del par.
     */
    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Serializa las cadenas que integran el par en el Parcel de destino.
     *
     * @param parcel destino donde se transmiten los datos.
     * @param i banderas de escritura, no utilizadas.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header records the object's length, so a reader can skip unknown fields and stop at
        // the end.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.key, false);
        SafeParcelWriter.writeString(parcel, 2, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
