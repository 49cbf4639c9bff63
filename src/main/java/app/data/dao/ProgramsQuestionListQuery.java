package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion;
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionOption;
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the cursor built from the given query into ProgramsQuestion objects, decoding
 * the options, statistics and tags columns through the dao's converters.
 */
public class ProgramsQuestionListQuery implements Callable<List<ProgramsQuestion>> {
    public final i.w.j_2 query;
    public final ProgramsQuestionDaoImpl dao;

    public ProgramsQuestionListQuery(ProgramsQuestionDaoImpl programsQuestionDao, i.w.j_2 query) {
        this.dao = programsQuestionDao;
        this.query  = query;
    }

    @Override
    public List<ProgramsQuestion> call() throws Exception {
        // The cursor is opened before the try, so the finally block only runs once a cursor exists
        // to close.
        Cursor cursor = i.w.p.b_2.c(dao.database, this.query, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the query may
            // return its columns in any order, but every name listed here must be present.
            int idIndex = i.o.a.o(cursor, "id");
            int optionsIndex = i.o.a.o(cursor, "options");
            int statisticsIndex = i.o.a.o(cursor, "statistics");
            int tagsIndex = i.o.a.o(cursor, "tags");
            int questionIndex = i.o.a.o(cursor, "question");
            int imageIndex = i.o.a.o(cursor, "image");
            int levelIndex = i.o.a.o(cursor, "level");
            int upVotesIndex = i.o.a.o(cursor, "up_votes");
            int downVotesIndex = i.o.a.o(cursor, "down_votes");
            int createdDateIndex = i.o.a.o(cursor, "created_date");
            int modifiedDateIndex = i.o.a.o(cursor, "modified_date");
            int categoryIndex = i.o.a.o(cursor, "category");
            int isBookmarkedIndex = i.o.a.o(cursor, "is_bookmarked");
            // The list is sized to the row count up front; an empty result skips the loop and
            // returns an empty list rather than null.
            ArrayList<ProgramsQuestion> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {

                // getInt gives 0 for a NULL column, while getString gives null, so nullable text
                // fields reach the converters and the constructor as null.
                int id = cursor.getInt(idIndex);
                String options = cursor.getString(optionsIndex);
                List<ProgramsQuestionOption> optionsList = dao.optionsConverter.parse(options);
                String statics = cursor.getString(statisticsIndex);
                ProgramsQuestionStatistics staticStats = dao.statisticsConverter.parse(statics);
                String tags = cursor.getString(tagsIndex);
                List<String> stringList = dao.tagsConverter.parse(tags);
                String question = cursor.getString(questionIndex);
                String image = cursor.getString(imageIndex);

                int level = cursor.getInt(levelIndex);
                int upVotes = cursor.getInt(upVotesIndex);
                int downVotes = cursor.getInt(downVotesIndex);
                String createdDate = cursor.getString(createdDateIndex);
                String modifiedDate = cursor.getString(modifiedDateIndex);
                int category = cursor.getInt(categoryIndex);
                String bookmark = cursor.getString(isBookmarkedIndex);
                // The argument order must match the ProgramsQuestion constructor, since several
                // neighbouring arguments share the same type.
                list.add(new ProgramsQuestion(id,optionsList,
                        staticStats, stringList, question,image, level,upVotes
                        ,downVotes, createdDate,modifiedDate, category, bookmark));

            }
            return list;
        } finally {
            // The finally block closes the cursor and calls B() on the query whether reading
            // succeeded or threw, including when a converter fails.
            cursor.close();
            this.query.B();
        }
    }
}
