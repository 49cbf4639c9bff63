package app.routine.ui

/**
 * The global routine tab's view model: [GlobalRoutineViewModel], which [RoutineViewModelFactory] builds.
 */
typealias RoutineViewModel = GlobalRoutineViewModel
