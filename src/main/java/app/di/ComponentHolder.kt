package app.di

/**
 * Placeholder parameter of the component constructors; always passed null and never read.
 */
class ComponentHolder
