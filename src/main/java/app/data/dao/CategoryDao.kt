package app.data.dao

/**
 * Room's name for the Category DAO; its queries are declared on [ResponseHandler].
 */
interface CategoryDao : ResponseHandler
