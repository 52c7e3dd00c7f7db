/*
 * Loads a whole asset file into memory as string arrays, one per non-blank line, decoding it as
 * UTF-8.
 */
package storage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a data file the app ships in its assets: one record a line, fields split by ';'.
 */
public abstract class AssetData {
    public static List<String[]> read(Context context, String name) {
        List<String[]> records = new ArrayList<String[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines of only whitespace are skipped; other lines keep their spaces, so fields
                // are not trimmed.
                if (!line.trim().isEmpty()) {
                    // Limit -1 keeps trailing empty fields: "5;;" gives three fields, "5", "" and
                    // "", so every line keeps its field count.
                    records.add(line.split(";", -1));
                }
            }
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception naming the file.
            throw new IllegalStateException("Cannot read " + name, e);
        }
        return records;
    }
}
