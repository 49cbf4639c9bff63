/*
 * Runs a prepared Room query on a ProgramsQuestionDaoImpl's database and builds one
 * ProgramsQuestion per row, in cursor order. call() resolves thirteen column positions by name.
 * For each row it reads ints and Strings directly and passes the options, statistics and tags text
 * to three converters held by the dao.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion;
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionOption;
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ProgramsQuestionListQuery implements Callable<List<ProgramsQuestion>> {
    /**
     * Released when call() finishes, so it is used for one call() only.
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Holds the database handle and the options, statistics and tags converters shared with the
     * dao's other work.
     */
    public final ProgramsQuestionDaoImpl dao;

    public ProgramsQuestionListQuery(ProgramsQuestionDaoImpl programsQuestionDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = programsQuestionDao;
        this.query  = query;
    }

    @Override
    public List<ProgramsQuestion> call() throws Exception {
        // Plain cursor, no copy and no cancellation signal; arguments must already be bound into
        // the query.
        Cursor cursor = androidx.room.util.DBUtil.query(dao.__db, this.query, false, null);
        try {
            // Looked up once by name; a missing column makes getColumnIndexOrThrow throw before
            // any row is read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int optionsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "options");
            int statisticsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "statistics");
            int tagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int questionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int imageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int levelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int upVotesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "up_votes");
            int downVotesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "down_votes");
            int createdDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_date");
            int modifiedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
            int categoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int isBookmarkedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_bookmarked");
            // Sized to the row count; zero rows return an empty list.
            ArrayList<ProgramsQuestion> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {

                int id = cursor.getInt(idIndex);
                String options = cursor.getString(optionsIndex);
                // options text becomes a List<ProgramsQuestionOption>; NULL or malformed input is
                // handled, or rejected, by optionsConverter.
                List<ProgramsQuestionOption> optionsList = dao.optionsConverter.parse(options);
                String statics = cursor.getString(statisticsIndex);
                ProgramsQuestionStatistics staticStats = dao.statisticsConverter.parse(statics);
                String tags = cursor.getString(tagsIndex);
                // tags is stored as one text column and split into a List<String> by
                // tagsConverter.
                List<String> stringList = dao.tagsConverter.parse(tags);
                String question = cursor.getString(questionIndex);
                String image = cursor.getString(imageIndex);

                int level = cursor.getInt(levelIndex);
                int upVotes = cursor.getInt(upVotesIndex);
                int downVotes = cursor.getInt(downVotesIndex);
                String createdDate = cursor.getString(createdDateIndex);
                String modifiedDate = cursor.getString(modifiedDateIndex);
                int category = cursor.getInt(categoryIndex);
                // is_bookmarked is read as a String, not a number, and passed on unchanged.
                String bookmark = cursor.getString(isBookmarkedIndex);
                // Arguments are positional and must follow the ProgramsQuestion constructor's
                // order.
                list.add(new ProgramsQuestion(id,optionsList,
                        staticStats, stringList, question,image, level,upVotes
                        ,downVotes, createdDate,modifiedDate, category, bookmark));

            }
            // Every value has been copied out of the cursor before the finally closes it.
            return list;
        } finally {
            // The finally block closes the cursor and calls release() on the query whether reading
            // succeeded or threw, including when a converter fails.
            cursor.close();
            this.query.release();
        }
    }
}
