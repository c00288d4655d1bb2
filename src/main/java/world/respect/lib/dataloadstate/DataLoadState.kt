/*
 * Models a load as loading, ready with data, or nothing loaded with a reason; the covariant T lets
 * the Nothing-typed states fit any DataLoadState.
 */
package world.respect.lib.dataloadstate

sealed class DataLoadState<out T>

class DataLoadingState : DataLoadState<Nothing>()

data class DataReadyState<T>(
    val data: T,
) : DataLoadState<T>()

data class NoDataLoadedState(
    val reason: Reason,
) : DataLoadState<Nothing>() {

    enum class Reason { NOT_FOUND }
}
