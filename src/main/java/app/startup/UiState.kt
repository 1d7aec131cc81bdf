package app.startup

/**
 * Loading state posted by BaseViewModel: [state] true shows the loading dialog with [message],
 * false hides it.
 */
class UiState(@JvmField val state: Boolean, @JvmField val message: String?)
