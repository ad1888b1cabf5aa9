package com.alvatec.farmuser.data

import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.data.retrofit.Client
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.BoardDataViewModel
import com.alvatec.farmuser.data.viewmodel.board.ChartDetailViewModel
import com.alvatec.farmuser.data.viewmodel.board.CreateOrEditBoardViewModel
import com.alvatec.farmuser.data.viewmodel.board.DeviceBoardViewModel
import com.alvatec.farmuser.data.viewmodel.board.MyBoardListViewModel
import com.alvatec.farmuser.data.viewmodel.board.SelectChartViewModel
import com.alvatec.farmuser.data.viewmodel.common.CommonEditViewModel
import com.alvatec.farmuser.data.viewmodel.device.AddDeviceViewModel
import com.alvatec.farmuser.data.viewmodel.device.ControlDeviceViewModel
import com.alvatec.farmuser.data.viewmodel.device.DeviceDetailViewModel
import com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel
import com.alvatec.farmuser.data.viewmodel.device.SelectPlotViewModel
import com.alvatec.farmuser.data.viewmodel.device.UnboundDeviceViewModel
import com.alvatec.farmuser.data.viewmodel.home.BoardViewModel
import com.alvatec.farmuser.data.viewmodel.home.HomeViewModel
import com.alvatec.farmuser.data.viewmodel.home.MonitorViewModel
import com.alvatec.farmuser.data.viewmodel.home.MoreViewModel
import com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel
import com.alvatec.farmuser.data.viewmodel.login.InputCodeViewModel
import com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel
import com.alvatec.farmuser.data.viewmodel.login.LoginViewModel
import com.alvatec.farmuser.data.viewmodel.login.SetPasswordViewModel
import com.alvatec.farmuser.data.viewmodel.machine.CreateMachineViewModel
import com.alvatec.farmuser.data.viewmodel.machine.MachineDetailViewModel
import com.alvatec.farmuser.data.viewmodel.machine.MachineListViewModel
import com.alvatec.farmuser.data.viewmodel.main.LaunchViewModel
import com.alvatec.farmuser.data.viewmodel.main.MainViewModel
import com.alvatec.farmuser.data.viewmodel.message.MessageListViewModel
import com.alvatec.farmuser.data.viewmodel.message.MessageViewModel
import com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel
import com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel
import com.alvatec.farmuser.data.viewmodel.mine.ChangeLanguageViewModel
import com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel
import com.alvatec.farmuser.data.viewmodel.mine.LogoffViewModel
import com.alvatec.farmuser.data.viewmodel.mine.PersonalSettingsViewModel
import com.alvatec.farmuser.data.viewmodel.mission.AddWorkerViewModel
import com.alvatec.farmuser.data.viewmodel.mission.CreateMissionViewModel
import com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel
import com.alvatec.farmuser.data.viewmodel.mission.GoodsDosageViewModel
import com.alvatec.farmuser.data.viewmodel.mission.GoodsViewModel
import com.alvatec.farmuser.data.viewmodel.mission.InstructionsViewModel
import com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel
import com.alvatec.farmuser.data.viewmodel.mission.MissionViewModel
import com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectCommonViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectFarmingTypeViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectGoodsMultiViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectOneGoodsViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectStaffViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SetRepeatViewModel
import com.alvatec.farmuser.data.viewmodel.monitor.EditGreenRuleViewModel
import com.alvatec.farmuser.data.viewmodel.monitor.GreenRuleViewModel
import com.alvatec.farmuser.data.viewmodel.monitor.MonitorDetailViewModel
import com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel
import com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel
import com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel
import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel
import com.alvatec.farmuser.data.viewmodel.repository.HarvestDetailViewModel
import com.alvatec.farmuser.data.viewmodel.repository.InPutRepositoryViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SelectGoodsViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SelectInOutTypeViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SetUnitViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SpecificationViewModel
import com.alvatec.farmuser.data.viewmodel.scan.ScanViewModel
import com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel
import com.alvatec.farmuser.data.viewmodel.staff.StaffDetailViewModel
import com.alvatec.farmuser.data.viewmodel.video.VideoViewModel
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin resolves each get() by the constructor's parameter type, so every parameter type needs a
 * definition in this or another loaded module, or resolution fails when the view model is first
 * created.
 */
val appModule = module {
    single { Gson() }
    // One Language for the whole app, built around Cache.
    single { Language(Cache) }
    // One Repository for the whole app, shared by every view model that receives it through get().
    single {
        Repository(get(), get())
    }
    viewModel {
        LaunchViewModel(get())
    }
    viewModel {
        HarvestDetailViewModel(get(), get())
    }
    viewModel {
        MonitorViewModel(get())
    }
    viewModel {
        EditBatchViewModel(get(), get())
    }
    viewModel {
        LoginByWeChatViewModel(get(), get())
    }
    viewModel {
        ChangeLanguageViewModel(get(), get(), get())
    }
    viewModel {
        GoodsViewModel(get())
    }
    viewModel {
        SelectStaffViewModel(get(), get())
    }
    viewModel {
        SelectCommonViewModel(get())
    }
    viewModel {
        FarmingTypeViewModel(get(), get())
    }
    viewModel {
        QuickChannelViewModel(get())
    }
    viewModel {
        RecorderViewModel(get())
    }
    viewModel {
        SelectTypeValueViewModel(get())
    }
    viewModel {
        // No dependencies, so nothing is resolved here.
        ScanViewModel()
    }
    viewModel {
        BindPhoneOrEmailViewModel(get(), get())
    }
    viewModel {
        DeviceBoardViewModel(get())
    }
    single { Client(get()).service }
    single { ChartUtils(get()) }
    single { WXAPIFactory.createWXAPI(get(), AppUtils.wechatAppId, false) }
    viewModel { LoginViewModel(repository = get(), api = get(), language = get(), app = get()) }
    viewModel { VideoViewModel(repository = get(), language = get(), app = get()) }
    viewModel { SelectBatchViewModel(get()) }
    viewModel { SpecificationViewModel(get()) }
    viewModel { ControlDeviceViewModel(get(), get()) }
    viewModel { AddHarvestViewModel(get(), get()) }
    viewModel { SystemMsgViewModel(get(), get()) }
    viewModel { MessageListViewModel(get(), get()) }
    viewModel { MessageViewModel(get(), get()) }
    viewModel { MonitorDetailViewModel(get(), get()) }
    viewModel { AddDeviceViewModel(get(), get()) }
    viewModel { SelectPlotViewModel(get()) }
    viewModel { DeviceDetailViewModel(get(), get(), get()) }
    viewModel { DeviceListViewModel(get()) }
    viewModel { UnboundDeviceViewModel(get()) }
    viewModel { GreenRuleViewModel(get()) }
    viewModel { EditGreenRuleViewModel(get(), get()) }
    viewModel { SelectFarmingTypeViewModel(get(), get()) }
    viewModel { EditStaffViewModel(get(), get()) }
    viewModel { MachineListViewModel(get()) }
    viewModel { MachineDetailViewModel(get()) }
    viewModel { CreateMachineViewModel(get()) }
    viewModel { SelectMachineViewModel(get(), get()) }
    viewModel { MissionDetailViewModel(get(), get()) }
    viewModel { SelectGreenViewModel(get(), get()) }
    viewModel { SetRepeatViewModel(get()) }
    viewModel { GoodsDosageViewModel(get()) }
    viewModel { SelectOneGoodsViewModel(get(), get()) }
    viewModel { CreateMissionViewModel(get(), get()) }
    viewModel { InstructionsViewModel() }
    viewModel { HomeViewModel(repository = get(), app = get()) }
    viewModel { MainViewModel(repository = get(), language = get(), app = get()) }
    viewModel { PersonalSettingsViewModel(repository = get(), api = get(), app = get()) }
    viewModel { LogoffViewModel(repository = get()) }
    viewModel { MoreViewModel(repository = get()) }
    viewModel { CommonEditViewModel(repository = get()) }
    viewModel { FindPasswordOrRegisterViewModel(repository = get(), context = get()) }
    viewModel { InputCodeViewModel(repository = get(), context = get()) }
    viewModel { SetPasswordViewModel(repository = get()) }
    viewModel { BoardViewModel(repository = get(), context = get()) }
    viewModel { StaffDetailViewModel(repository = get()) }
    viewModel { ChangePasswordViewModel(repository = get(), context = get()) }
    viewModel { GoodsDetailViewModel(repository = get(), context = get()) }
    viewModel { CreateGoodsViewModel(repository = get(), context = get()) }
    viewModel { SelectGoodsViewModel(repository = get()) }
    viewModel { SetUnitViewModel(repository = get(), context = get()) }
    viewModel { SelectInOutTypeViewModel(get()) }
    viewModel { AddWorkerViewModel(get(), get()) }
    viewModel { SelectGoodsMultiViewModel(get()) }
    viewModel { InPutRepositoryViewModel(get(), get()) }
    viewModel { SelectChartViewModel(get()) }
    viewModel { MyBoardListViewModel(get()) }
    viewModel { CreateOrEditBoardViewModel(get(), get()) }
    viewModel { BoardDataViewModel(get(), get(), get()) }
    viewModel { ChartDetailViewModel(get(), get()) }
    viewModel { MissionViewModel(get()) }
}
