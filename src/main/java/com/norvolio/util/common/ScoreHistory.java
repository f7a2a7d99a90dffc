/*
 * Records a finished game into RecordStore and keeps its "time,score" string, along with whether
 * it beat the previous best of its table.
 */
package com.norvolio.util.common;

import com.norvolio.util.data.RecordStore;

/**
 * The last game's record ("time,score") and whether it beat the best of its table.
 */
public class ScoreHistory
{
    public static boolean newRecord;

    private static String lastRecord;

    public static void record(int table, int score, String time)
    {
        // Compared with the best row before the new one is added; getRecords puts the best first,
        // and an empty table reports score 0.
        newRecord = score > Integer.parseInt(RecordStore.getRecords(table)[0][1]);
        RecordStore.addRecord(table, time, score);
        lastRecord = time + "," + score;
    }

    public static String lastRecord()
    {
        return lastRecord;
    }

    public static int scoreOf(String record)
    {
        // Parses the "time,score" form built in record.
        return Integer.parseInt(record.split(",")[1]);
    }

    public static String timeOf(String record)
    {
        return record.split(",")[0];
    }
}
