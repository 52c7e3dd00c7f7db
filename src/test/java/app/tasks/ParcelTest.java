/*
 * Robolectric tests that LabelCount and StringPair survive a write and a read through Parcel. They
 * also check that a hand-built SafeParcel with one unknown field and one missing field still
 * reads, and that a truncated parcel throws. A last test checks that the AppSet client's task is
 * already complete and that two separate clients give the same id.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.ParcelableData;

/** Parcels and the AppSet client. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Reading starts at the data position, which sits at the end after writing, so the parcel is
     * rewound to 0 before it is returned.
     */
    private static Parcel written(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void valuesRoundTrip() {
        LabelCount back = LabelCount.CREATOR.createFromParcel(written(new LabelCount("vidas", 3)));
        assertEquals("vidas", back.getLabel());
        assertEquals(3, back.getCount());
        assertNull(LabelCount.CREATOR.createFromParcel(written(new LabelCount(null, 3))).getLabel());

        StringPair pair = new StringPair("clave", "valor");
        StringPair pairBack = StringPair.CREATOR.createFromParcel(written(pair));
        // Comparing the marshalled bytes of both writes catches any field lost or changed on the
        // way back, without naming StringPair's fields.
        assertArrayEquals(written(pair).marshall(), written(pairBack).marshall());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new ParcelableData(), 0);
        parcel.setDataPosition(0);
        assertNotNull(parcel.readParcelable(getClass().getClassLoader(), ParcelableData.class));
        // Position equal to size means reading used up exactly what writeParcelable wrote.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void unknownFieldsSkippedMissingOnesZeroAndWrongEndThrows() {
        Parcel parcel = Parcel.obtain();
        // Field 9 comes first and is one LabelCount does not read. Field 1 holds the label. No
        // count field is written, so the count must come back as its default, 0.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "extra", false);
        SafeParcelWriter.writeString(parcel, 1, "a", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        LabelCount back = LabelCount.CREATOR.createFromParcel(parcel);
        assertEquals("a", back.getLabel());
        assertEquals(0, back.getCount());

        Parcel cut = written(new StringPair("clave", "valor"));
        // Cutting off the last 4 bytes leaves the parcel shorter than what was written, so
        // createFromParcel must throw rather than return a partial pair.
        cut.setDataSize(cut.dataSize() - 4);
        assertThrows(RuntimeException.class, () -> StringPair.CREATOR.createFromParcel(cut));
    }

    @Test
    public void appSetClientGivesTheAppsId() {
        Task task = ClientFactory.createClient(RuntimeEnvironment.getApplication()).getTask();
        // The task is checked at once, without waiting, so it must already be complete when it is
        // returned.
        assertTrue(task.isSuccessful());
        String id = ((LabelCount) task.getResult()).getLabel();
        assertNotNull(id);
        // A second, separate client must give the same id, so the id has to outlive the client
        // object.
        Task again = ClientFactory.createClient(RuntimeEnvironment.getApplication()).getTask();
        assertEquals(id, ((LabelCount) again.getResult()).getLabel());
        assertEquals("app_set_id", AppSetIdConstants.APP_SET_ID_INFO.getName());
        assertEquals(1L, AppSetIdConstants.APP_SET_ID_INFO.getVersion());
    }
}
