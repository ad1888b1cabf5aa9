/*
 * Loads machine data from the repository and reports it to an Observer through safeLaunch on
 * viewModelScope. getAllMachine flattens grouped machines into one list, stamping each with its
 * group's type id and name, and passes on both the groups and the flat list. getMachineAllType
 * forwards the type list unchanged.
 */
package com.alvatec.farmuser.data.viewmodel.machine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.data.Machine2
import com.alvatec.farmuser.data.MachineList
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class MachineListViewModel(private val repository: Repository) : ViewModel() {

    fun getAllMachine(observer: Observer<Pair<List<MachineList>, List<Machine2>>>) {
        viewModelScope.safeLaunch(observer, {
             val allMachines = ArrayList<Machine2>()
            // A null response gives null instead of a pair of empty lists.
            if (it != null) {
                val machines = ArrayList<Machine2>()

                for (machineList in it) {
                    machineList.list?.let { typeMachines ->
                        for (machine in typeMachines) {
                            // Machines are changed in place, so the grouped lists in the pair
                            // carry the same type fields.
                            machine.typeId = machineList.type_id
                            machine.typeName = machineList.type_name

                            machines.add(machine)
                        }
                    }
                }
                allMachines.addAll(machines)
                Pair(it, allMachines)
            } else null
        }, {
            repository.getMachineByType()
        })
    }
    fun getMachineAllType(observer: Observer<List<MachineType>>) {
        viewModelScope.safeLaunch(observer, {
            repository.getMachineAllType()
        })
    }
}
