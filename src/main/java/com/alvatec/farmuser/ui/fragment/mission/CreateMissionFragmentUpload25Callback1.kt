package com.alvatec.farmuser.ui.fragment.mission

/**
 * Scrolls the fragment's list to its last item.
 */
internal class CreateMissionFragmentUpload25Callback1 (private val fragment: CreateMissionFragment):
    (Any?) -> Unit {
    override fun invoke(p: Any?) {
        with(fragment) {
            // itemCount minus one is the last index; an empty adapter gives -1.
            adapter.doNotifyItemChanged(adapter.itemCount - 1)
        }
    }
}
