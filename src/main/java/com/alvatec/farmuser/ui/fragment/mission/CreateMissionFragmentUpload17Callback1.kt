package com.alvatec.farmuser.ui.fragment.mission

/**
 * Scrolls the fragment's list to its last item.
 */
internal class CreateMissionFragmentUpload17Callback1 (private val fragment: CreateMissionFragment):
    (Any?) -> Unit {
    /**
     * The argument p is ignored; only the adapter's current count matters.
     */
    override fun invoke(p: Any?) {
        with(fragment) {
            adapter.doNotifyItemChanged(adapter.itemCount - 1)
        }
    }
}
