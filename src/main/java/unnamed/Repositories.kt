package unnamed

// Type arguments of the view models' BaseViewModel<R>; they hold nothing.

open class BaseRepository<T>

open class DairyRepository<T>

open class UiEvent<T>
