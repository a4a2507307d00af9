/*
 * Local SQLite store of GK questions. onCreate creates the table and inserts one row for each
 * non-blank line of the asset, split on '|'. onUpgrade drops the table and loads it again.
 * GetQuestion parses the asked-ID text into a list, builds a NOT IN filter with one placeholder
 * per ID, and returns one random remaining row as a QuestionData.
 */
package com.norvivel.online.money.daily.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvivel.online.money.daily.model.QuestionData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The GK questions. On first open the table is filled from assets/gk_questions.txt, one question
 * a line: Question|Ans1|Ans2|Ans3|Ans4|Answer. A question's ID is its line number (from 1).
 */
public class DbHelper extends SQLiteOpenHelper
{
    static final String DATABASE_NAME = "gk_quiz.db";
    /**
     * Raising this makes the next open run onUpgrade, which drops and refills the table.
     */
    static final int DATABASE_VERSION = 1;
    static final String TABLE_QUESTION = "question";
    static final String QUESTION_FILE = "gk_questions.txt";

    Context context;

    public DbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TABLE_QUESTION + " (ID INTEGER PRIMARY KEY, Question TEXT, Ans1 TEXT, Ans2 TEXT, Ans3 TEXT, Ans4 TEXT, Answer TEXT)");
        try
        {
            // Read as UTF-8 so that non-ASCII text in the asset keeps its characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(QUESTION_FILE), "UTF-8"));
            String line;
            int id = 0;
            while ((line = reader.readLine()) != null)
            {
                // Blank lines are skipped before the counter moves, so IDs count questions, not
                // file lines. With a blank second line, the third line gets ID 2.
                if (line.trim().equals(""))
                {
                    continue;
                }
                // split takes a regex, so the pipe must be escaped. A line needs at least six
                // fields, since fewer throws ArrayIndexOutOfBoundsException, which the IOException
                // catch does not handle; extra fields are ignored.
                String[] part = line.split("\\|");
                id = id + 1;
                ContentValues values = new ContentValues();
                values.put("ID", id);
                values.put("Question", part[0].trim());
                values.put("Ans1", part[1].trim());
                values.put("Ans2", part[2].trim());
                values.put("Ans3", part[3].trim());
                values.put("Ans4", part[4].trim());
                values.put("Answer", part[5].trim());
                db.insert(TABLE_QUESTION, null, values);
            }
            reader.close();
        }
        catch (IOException e)
        {
            // An I/O failure leaves the table created but holding only the rows inserted so far.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
        // Refilled from the asset alone, so no earlier rows survive.
        onCreate(db);
    }

    /**
     * askedIds is a List's toString() of the IDs already asked, like "[3, 7]" or "[]". Returns a
     * random question not among them, or null when none is left.
     */
    public QuestionData GetQuestion(String askedIds)
    {
        List<String> ids = new ArrayList<String>();
        // For "[3, 7]", the brackets go, the split gives "3" and " 7", and trimming yields 3 and
        // 7. "[]" gives one empty piece, which is dropped, leaving the list empty.
        for (String id : askedIds.replace("[", "").replace("]", "").split(","))
        {
            if (!id.trim().equals(""))
            {
                ids.add(id.trim());
            }
        }

        String sql = "SELECT ID, Question, Ans1, Ans2, Ans3, Ans4, Answer FROM " + TABLE_QUESTION;
        // With no IDs the filter is left out, so any row can be picked.
        if (ids.size() > 0)
        {
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < ids.size(); i++)
            {
                // One ? per ID, bound from the array below; two IDs give "WHERE ID NOT IN (?,?)".
                marks.append(i == 0 ? "?" : ",?");
            }
            sql = sql + " WHERE ID NOT IN (" + marks + ")";
        }
        // Random ordering with LIMIT 1 picks one random row from those left; if every ID is
        // excluded, the query returns no rows.
        sql = sql + " ORDER BY RANDOM() LIMIT 1";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, ids.toArray(new String[0]));
        QuestionData questionData = null;
        // No row means every question has been asked, and null is returned.
        if (cursor.moveToFirst())
        {
            questionData = new QuestionData(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
        }
        cursor.close();
        // The database is closed after each call, so every GetQuestion opens it again.
        db.close();
        return questionData;
    }
}
