package com.alvatec.farmuser.ui.fragment.mission

import android.view.View

import androidx.core.os.bundleOf

import com.google.gson.Gson
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CreateMissionAddButton
import com.alvatec.farmuser.data.CreateMissionGoods
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionMachine
import com.alvatec.farmuser.data.CreateMissionPlot
import com.alvatec.farmuser.data.CreateMissionRemark
import com.alvatec.farmuser.data.CreateMissionRepeat
import com.alvatec.farmuser.data.CreateMissionTime
import com.alvatec.farmuser.data.CreateMissionType
import com.alvatec.farmuser.data.CreateMissionType3
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.ui.adapter.CreateMissionAdapter
import com.alvatec.farmuser.ui.fragment.repository.SelectBatchFragment
import com.garvadex.source_view.image_view.ImageViewActivity

internal class ItemClickListener(
    private val adapter: CreateMissionAdapter,
    private val fragment: CreateMissionFragment
) : (View, Int) -> Unit {
    /**
     * Handles a click by row type, then by view.id for rows with several buttons. A null item ends
     * the click with no effect.
     */
    override fun invoke(view: View, position: Int) {
        val item = adapter.getItem(position) ?: return
        // Branches are tried in order, so a row that matches two of these types takes the first
        // one.
        when {
            item is CreateMissionType3 -> {
                SelectTypeValueFragment().apply {
                    // A limit_type of 1 sends true for single choice; any other value sends false.
                    arguments = bundleOf(
                        "KEY_MISSION_TYPE_VALUE_PARENT_ID" to item.attr.id,
                        "KEY_MISSION_TYPE_VALUE_TITLE" to item.attr.name,
                        "KEY_MISSION_TYPE_VALUE_SINGLE" to (item.attr.limit_type == 1),
                        "KEY_MISSION_TYPE_VALUE_LIST" to item.attr.list
                    )
                }.show(fragment.childFragmentManager, "SelectTypeValueFragment")
            }
            item is CreateMissionType -> {
                when(view.id) {
                    R.id.imgCategory -> {
                        FarmingTypeFragment().apply {
                            // A row with no type yet sends 0.
                            arguments = bundleOf(
                                "FARMING_TYPE_ID" to (item.type?.id ?: 0)
                            )
                        }.show(fragment.childFragmentManager, "FarmingTypeFragment")
                    }
                    else -> {
                        // Any other view looks up a history entry by its id; if there is no entry,
                        // nothing happens.
                        val history = item.getHistory(view.id) ?: return
                        fragment.updateFromHistory(history)
                    }
                }
            }
            item is CreateMissionPlot -> {
                SelectPlotFragment().apply {
                    arguments = bundleOf("KEY_MISSION_GREEN_LIST" to item.ids)
                }.show(fragment.childFragmentManager, "SelectPlotFragment")
            }
            item is CreateMissionTime -> {
                when (view.id) {
                    R.id.textStart -> fragment.pickTime(true, position)
                    R.id.textEnd -> fragment.pickTime(false, position)
                }
            }
            item is CreateMissionRepeat -> {
                adapter.selectedPosition = position
                fragment.setRepeat(item.repeat, item.count)
            }
            item is CreateMissionAddButton -> {
                // Type 0 opens goods selection and 1 opens machine selection; any other value does
                // nothing.
                when(item.type) {
                    0 -> {
                        SelectGoodsFragment().show(fragment.childFragmentManager, "SelectGoodsFragment")
                    }
                    1 -> {
                        SelectMachineFragment().show(fragment.childFragmentManager, "SelectMachineFragment")
                    }
                }
            }
            item is CreateMissionInstruction -> {
                // Instructions open only when the row is checked; the view model's list is passed
                // as a JSON string.
                if (item.checked) fragment.startFragment(InstructionsFragment().apply {
                    arguments = bundleOf("INSTRUCTION_LIST" to Gson().toJson(fragment.viewModelOf.instructions))
                })
            }
            item is CreateMissionGoods -> {
                when(view.id) {
                    R.id.buttonDelete -> {
                        // removeGoods runs before the row leaves the adapter. A positive result
                        // adds two J calls; for example, 2 gives J(3) then J(4).
                        val line = fragment.viewModelOf.removeGoods(item)
                        adapter.removeItem(item)
                        if(line > 0) {
                            adapter.doNotifyItemChanged(3)
                            adapter.doNotifyItemChanged(line + 3 - 1)
                        }
                    }
                    R.id.buttonGoods -> {
                        // Once a batch is chosen, this button does nothing.
                        item.itemBatch ?: run {
                            adapter.selectedPosition = position
                            SelectCommonFragment().apply {
                                arguments = bundleOf(
                                    "COMMON_ID" to item.unitId,
                                    "COMMON_TYPE" to 101,
                                    "GOODS_ID" to item.goods.id
                                )
                            }.show(fragment.childFragmentManager, "SelectCommonFragment")
                        }
                    }
                    R.id.buttonUnit -> {
                        adapter.selectedPosition = position
                        SelectCommonFragment().apply {
                            // A row with no warehouse sends 0 as COMMON_ID.
                            arguments = bundleOf(
                                "COMMON_ID" to (item.wareHouse?.warehouse_id ?: 0),
                                "COMMON_TYPE" to 102,
                                "GOODS_ID" to item.goods.id
                            )
                        }.show(fragment.childFragmentManager, "SelectCommonFragment")
                    }
                    R.id.buttonPicker -> {
                        adapter.selectedPosition = position
                        // A null or 0 warehouse id shows a toast, and the return inside the inline
                        // let leaves invoke, so no batch dialog opens.
                        item.wareHouse?.warehouse_id.let {
                            if(null == it || it == 0) {
                                toast(R.string.error_no_repository)
                                return
                            }
                            SelectBatchFragment().apply {
                                arguments = bundleOf(
                                    "KEY_REPOSITORY_ID" to it.toString(),
                                    "KEY_BATCH_GOODS_ID" to item.goods.id.toString(),
                                    "KEY_BATCH_RECORD_ID" to item.itemBatch?.record_id
                                )
                            }.show(fragment.childFragmentManager, "SelectBatchFragment")
                        }
                    }
                }
            }
            item is CreateMissionMachine -> {
                SelectMachineFragment().apply {
                    arguments = bundleOf("KEY_MISSION_MACHINE_LIST" to item.ids)
                }.show(fragment.childFragmentManager, "SelectMachineFragment")
            }
            item is CreateMissionUser -> {
                // The selection is set on any click in this row, even on views that no branch
                // handles.
                adapter.selectedPosition = position
                when(view.id) {
                    // Avatar and name pass true to setStaff; textUser passes false.
                    R.id.imageAvatar,
                    R.id.textName -> {
                        fragment.setStaff(item, true)
                    }
                    R.id.textUser -> {
                        fragment.setStaff(item, false)
                    }
                }
            }
            item is CreateMissionRemark -> {
                // Branches that return skip the J(position) call at the end. Only the picture and
                // audio deletes reach it.
                when {
                    // The add-picture and delete checks run before the fixed-id checks, so they
                    // win if an id matches both.
                    item.isAddPictureButton(view.id) -> {
                        fragment.checkCameraPermission()
                        return
                    }
                    item.isDeleteButton(view.id) -> item.removePicture(view.id)
                    view.id == R.id.imgRecord -> {
                        fragment.checkRecordPermission()
                        return
                    }
                    view.id == R.id.imgDelete -> {
                        // Playback stops before the audio is removed.
                        fragment.viewModelOf.stopPlay()
                        item.removeAudio()
                    }
                    view.id == R.id.root_layout -> {
                        fragment.viewModelOf.togglePlayStatus(item.audio)
                        return
                    }
                    else -> {
                        // This position hides the row position only inside this block; J(position)
                        // below still gets the row index. A value of -1 means the view is not a
                        // picture, so nothing opens.
                        val position = item.getPicturePosition(view.id)
                        if(position != -1) {
                            ImageViewActivity.start(fragment.requireContext(), item.pictures_2, position)
                        }
                        return
                    }
                }
                adapter.doNotifyItemChanged(position)
            }
        }
    }
}
