package app.data.repository

import app.model.Resource

/**
 * Each previous bookmark pairs a type name (first) with a question id (second).
 */
class BookmarkQuestionUpdate(val repository: QBankRepo, val prevBookmarkedQuestion: List<Pair<String, Int>>, val currBookmarkedQuestion: List<Int>) {

    suspend operator fun invoke(): Resource.Success<Unit> {
        // Update previous bookmarks with their own type
        for (quest in prevBookmarkedQuestion){
            // Each previous bookmark is updated under its own stored type.
            repository.getUserProgressCount(quest.second, "true", quest.first)
        }

        // Update current bookmarks as study
        for (quest in currBookmarkedQuestion){
            // Current bookmarks carry no type, so every one is updated as "study"; this runs after
            // the previous ones.
            repository.getUserProgressCount(quest, "true", "study")
        }

        // Return success call
        return Resource.Success(Unit)
    }
}
