/*
 * Holds the create-or-edit form for a machine in LiveData fields, checks them on submit and saves
 * through the repository. Assigning an existing machine to detail copies its values into the
 * fields and switches submit from adding to editing. submit shows the first failing check as a
 * toast, or builds a request map and passes it to addMachine or editMachine. Both paths upload a
 * new local picture before saving, and a failed upload returns its own failed Result, so no save
 * request is made.
 */
package com.alvatec.farmuser.data.viewmodel.machine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository

import java.io.File

class CreateMachineViewModel(
    private val repository: Repository
) : ViewModel() {

    private fun update() {
        // A null detail leaves the fields untouched, so clearing detail does not empty the form.
        detail?.let {
            name.value = it.name
            machineType.value = MachineType(it.type_id, it.type_name)
            model.value = it.model
            fee.value = it.fee
            image.value = it.image
        }
    }

    /**
     * Declared before the LiveData fields, but the null initializer does not run the setter, so
     * update never sees them uninitialized.
     */
    var detail: MachineDetail? = null
        set(value) {
            field = value
            update()
        }

    val name = MutableLiveData<String>()
    val machineType = MutableLiveData<MachineType>()
    val model = MutableLiveData<String>()
    val fee = MutableLiveData<String>()
    val image = MutableLiveData<String>()

    fun inEdit(): Boolean {
        return detail != null
    }

    private fun addMachine(info: HashMap<String, Any>, observer: Observer<Any>) {

        val imgPath = image.value

        if (imgPath.isNullOrEmpty()) {
            viewModelScope.safeLaunch(observer) {
                repository.addMachine(info)
            }
        } else {
            // upload the picture first, then save the machine with the uploaded path
            viewModelScope.safeLaunch(observer) {
                val result = repository.upload(File(imgPath), "3")
                if (!result.success()) {
                    // Carries the upload's message and code with no data, ending the launch
                    // without calling addMachine.
                    Result<Any>(result.msg, result.code, null)
                } else {
                    // A successful upload with no data sends an empty image path.
                    info["image"] = result.data?.src ?: ""
                    repository.addMachine(info)
                }
            }
        }
    }

    private fun editMachine(id: Int, oldImg: String?, info: HashMap<String, Any>, observer: Observer<Any>) {
        info["id"] = id

        val newImg = image.value
        if (!newImg.isNullOrEmpty()) {
            // An image equal to the stored one is already the saved path and is sent as is,
            // without a new upload.
            if (newImg != oldImg) {
                // the picture changed: upload it before saving
                viewModelScope.safeLaunch(observer) {
                    val result = repository.upload(File(newImg), "3")
                    if (!result.success()) {
                        Result<Any>(result.msg, result.code, null)
                    } else {
                        info["image"] = result.data?.src ?: ""
                        repository.editMachine(info)
                    }
                }
            } else {
                info["image"] = newImg
                viewModelScope.safeLaunch(observer) {
                    repository.editMachine(info)
                }
            }
        } else {
            // An empty or null image is sent as an empty string, which clears the picture on edit.
            info["image"] = ""
            viewModelScope.safeLaunch(observer) {
                repository.editMachine(info)
            }
        }
    }

    fun submit(observer: Observer<Any>) {
        val name = name.value
        val model = model.value
        val fee = fee.value
        val machineType = machineType.value
        // Checks run in order and only the first failure is reported; for example fee "-5" gives
        // invalid_fee_negative, "1e8" parses to 100000000 and gives invalid_machine_fee_length,
        // and "abc" gives invalid_machine_fee.
        val error =
            if (name.isNullOrEmpty()) R.string.invalid_machine_name
            else if (model.isNullOrEmpty()) R.string.invalid_machine_model
            else if (fee.isNullOrEmpty()) R.string.invalid_machine_fee
            else if (fee.toFloatOrNull() == null) {
                R.string.invalid_machine_fee
            } else if (fee.toFloat() < 0) {
                R.string.invalid_fee_negative
            } else if (fee.toFloat() > 1e7f) {
                R.string.invalid_machine_fee_length
            } else if (machineType == null) {
                R.string.invalid_machine_type_id
            } else null
        error?.let {
            toast(it)
        } ?: run {
            val info = hashMapOf<String, Any>()

            // The non-null assertions hold because the checks above reject null or empty values
            // for all four fields.
            info["name"] = name!!
            info["type_id"] = machineType!!.id
            info["model"] = model!!
            // The fee is stored as the text typed, not the parsed number.
            info["fee"] = fee!!
            detail?.let {
                editMachine(it.id, it.image, info, observer)
            } ?: run {
                addMachine(info, observer)
            }
        }
    }
}
