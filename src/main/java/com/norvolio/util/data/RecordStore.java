/*
 * Stores score tables in SharedPreferences named after init's argument, one string per table under
 * "records" + table, with rows joined by ';' and fields by ','. init must run before any read or
 * write.
 */
package com.norvolio.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvolio.util.view.AEBaseApplication;

/**
 * The records of each table (a suit count), kept as rows of time and score, best score first.
 */
public class RecordStore
{
    private static SharedPreferences preferences;

    public static void init(String name)
    {
        preferences = AEBaseApplication.getContext().getSharedPreferences(name + ".records", Context.MODE_PRIVATE);
    }

    /**
     * Rows of {time, score}, best score first; a table without records holds one row of score 0.
     */
    public static String[][] getRecords(int table)
    {
        // With nothing stored, the row "0:00,0" is returned, so records[0][1] always parses.
        String[] rows = preferences.getString("records" + table, "0:00,0").split(";");
        String[][] records = new String[rows.length][];
        for (int i = 0; i < rows.length; i++)
            records[i] = rows[i].split(",");
        return records;
    }

    public static void addRecord(int table, String time, int score)
    {
        String data = preferences.getString("records" + table, null);
        String rows = "";
        boolean placed = false;
        if (data != null)
        {
            for (String row : data.split(";"))
            {
                // The new row goes before the first row with a strictly lower score, so ties stay
                // after older rows. Rows 300 and 200 with score 250 become 300, 250, 200.
                if (!placed && score > Integer.parseInt(row.split(",")[1]))
                {
                    rows += ";" + time + "," + score;
                    placed = true;
                }
                rows += ";" + row;
            }
        }
        // If no lower score was found, or the table was empty, the row is appended last.
        if (!placed)
            rows += ";" + time + "," + score;
        // Every row was added with a leading ';', so substring(1) drops the first one.
        preferences.edit().putString("records" + table, rows.substring(1)).commit();
    }
}
