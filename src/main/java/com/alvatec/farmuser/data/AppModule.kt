/*
 * Builds the app's Koin dependency registrations: six classes as shared singletons and
 * eighty-seven classes as view models. AppModule is a function object. When invoked with the
 * module under construction, it creates one Koin BeanDefinition per class and passes each to
 * addDefinition. Each view model definition is then also passed to setIsViewModel, from Koin's
 * Android view-model package. Every definition is keyed by its class alone, with a null qualifier
 * and an empty secondary-type list, so callers must request the exact registered class. Koin later
 * runs the matching definition object when a class is requested, and reuses one instance for
 * Kind.Single entries.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Api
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
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditChildHouseViewModel
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditReportViewModel
import com.alvatec.farmuser.data.viewmodel.farm.FarmDetailViewModel
import com.alvatec.farmuser.data.viewmodel.farm.FarmListViewModel
import com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel
import com.alvatec.farmuser.data.viewmodel.farm.SelectCropViewModel
import com.alvatec.farmuser.data.viewmodel.farm.SelectRegionViewModel
import com.alvatec.farmuser.data.viewmodel.farm.SelectVarietyViewModel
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
import com.alvatec.farmuser.data.viewmodel.repository.HarvestViewModel
import com.alvatec.farmuser.data.viewmodel.repository.InPutRepositoryViewModel
import com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SelectGoodsViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SelectInOutTypeViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SetUnitViewModel
import com.alvatec.farmuser.data.viewmodel.repository.SpecificationViewModel
import com.alvatec.farmuser.data.viewmodel.scan.ScanViewModel
import com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel
import com.alvatec.farmuser.data.viewmodel.staff.StaffDetailViewModel
import com.alvatec.farmuser.data.viewmodel.staff.StaffRoleViewModel
import com.alvatec.farmuser.data.viewmodel.staff.StaffViewModel
import com.alvatec.farmuser.data.viewmodel.video.GalleryViewModel
import com.alvatec.farmuser.data.viewmodel.video.VideoListViewModel
import com.alvatec.farmuser.data.viewmodel.video.VideoViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.android.viewmodel.d.a as setIsViewModel
import org.koin.core.d.a as addDefinition
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Because it is an object implementing the function type (org.koin.core.d.a) -> Unit, AppModule
 * can be passed wherever a module-building lambda of that type is accepted. It declares no fields,
 * so invoking it twice repeats the same work with no state carried between calls.
 */
internal object AppModule : (org.koin.core.d.a) -> Unit {
    /**
     * One call registers 93 definitions. Suffixes 1 to 6 on the definition objects are the
     * Kind.Single entries and 7 to 93 are the Kind.Factory ones, so 6 + 87 = 93. Invoking this
     * twice on the same receiver hands every definition to addDefinition a second time, under the
     * same class keys.
     */
    override fun invoke(it: org.koin.core.d.a) {
        // Singletons
        it.a().addDefinition(
            BeanDefinition(it.b(), com.google.gson.d::class, null, `ModuleKt$appModule$1$1`.INSTANCE, Kind.Single, emptyList(), it.e(false, false))
        )
        // Kind.Single makes Koin keep one instance of Language and return it to every request, so
        // any state Language holds is seen by all of its consumers for as long as the container
        // lives. Language has no import, so Kotlin resolves it in this file's package,
        // com.alvatec.farmuser.data.
        it.a().addDefinition(
            BeanDefinition(it.b(), Language::class, null, `ModuleKt$appModule$1$2`.INSTANCE, Kind.Single, emptyList(), it.e(false, false))
        )
        // Repository comes from the data.retrofit package. Any definition that asks Koin for
        // Repository, view model factories included, receives this one shared instance rather than
        // a new object.
        it.a().addDefinition(
            BeanDefinition(it.b(), Repository::class, null, `ModuleKt$appModule$1$3`.INSTANCE, Kind.Single, emptyList(), it.e(false, false))
        )
        // The key is Api's exact class and the secondary-type list is empty. A request made
        // through any supertype or interface of Api therefore does not match this entry; only a
        // request for Api itself does.
        it.a().addDefinition(
            BeanDefinition(it.b(), Api::class, null, `ModuleKt$appModule$1$4`.INSTANCE, Kind.Single, emptyList(), it.e(false, false))
        )
        // ChartUtils, like Language, is unimported and so lives in this file's package. As a
        // single, one instance serves every class that requests it, so data kept on it between
        // calls is shared by all of those callers.
        it.a().addDefinition(
            BeanDefinition(it.b(), ChartUtils::class, null, `ModuleKt$appModule$1$5`.INSTANCE, Kind.Single, emptyList(), it.e(false, false))
        )
        // IWXAPI is an interface from the imported open SDK, so the interface itself is the
        // registration key. Whatever object the definition returns can be reached only by asking
        // for IWXAPI, not by the concrete class it happens to be.
        it.a().addDefinition(
            BeanDefinition(it.b(), IWXAPI::class, null, `ModuleKt$appModule$1$6`.INSTANCE, Kind.Single, emptyList(), it.e(false, false))
        )
        // View models, a new instance per request
        BeanDefinition(it.b(), LoginViewModel::class, null, `ModuleKt$appModule$1$7`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            // setIsViewModel receives the same definition object that addDefinition just took.
            // Every Kind.Factory block below repeats this pair in this order, while none of the
            // six singles above are passed to setIsViewModel.
            definition.setIsViewModel()
        }
        // Each block from here on differs only in its class and its definition-object suffix.
        // Adding a view model needs its import, its own definition object and one more block of
        // this shape. Without a definition for its class, a request for that class fails in Koin
        // at lookup time, because nothing matches the key.
        BeanDefinition(it.b(), VideoViewModel::class, null, `ModuleKt$appModule$1$8`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectBatchViewModel::class, null, `ModuleKt$appModule$1$9`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), EditBatchViewModel::class, null, `ModuleKt$appModule$1$10`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), GalleryViewModel::class, null, `ModuleKt$appModule$1$11`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // Entries are not grouped by package: ScanViewModel from the scan package sits between
        // gallery and video entries. To find an entry, search by class name rather than by package
        // section.
        BeanDefinition(it.b(), ScanViewModel::class, null, `ModuleKt$appModule$1$12`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // When a view model is obtained through Koin's Android view-model helpers, the instance is
        // kept in the owner's ViewModelStore. The factory here then runs once per owner, and later
        // lookups from that owner reuse the stored instance, for example across a configuration
        // change.
        BeanDefinition(it.b(), VideoListViewModel::class, null, `ModuleKt$appModule$1$13`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), RecorderViewModel::class, null, `ModuleKt$appModule$1$14`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), BindPhoneOrEmailViewModel::class, null, `ModuleKt$appModule$1$15`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), QuickChannelViewModel::class, null, `ModuleKt$appModule$1$16`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectTypeValueViewModel::class, null, `ModuleKt$appModule$1$17`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectStaffViewModel::class, null, `ModuleKt$appModule$1$18`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // Factory definitions draw their dependencies from the same container as the singles. If
        // LoginByWeChatViewModel's definition asks for IWXAPI or Repository, it receives the
        // shared instance, so many view model instances can hold the same single at once.
        BeanDefinition(it.b(), LoginByWeChatViewModel::class, null, `ModuleKt$appModule$1$19`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // A Factory definition runs only when its class is requested, so its position in this list
        // does not limit which other entries it can depend on. This block could sit above the
        // singles and would still resolve them.
        BeanDefinition(it.b(), LaunchViewModel::class, null, `ModuleKt$appModule$1$20`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), FarmViewModel::class, null, `ModuleKt$appModule$1$21`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MonitorViewModel::class, null, `ModuleKt$appModule$1$22`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), FarmingTypeViewModel::class, null, `ModuleKt$appModule$1$23`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), GoodsViewModel::class, null, `ModuleKt$appModule$1$24`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectCommonViewModel::class, null, `ModuleKt$appModule$1$25`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), HarvestDetailViewModel::class, null, `ModuleKt$appModule$1$26`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // The null qualifier means Koin matches this entry by ChangeLanguageViewModel's class
        // alone. A second variant of the same class could coexist with it only if the two were
        // told apart by distinct qualifiers.
        BeanDefinition(it.b(), ChangeLanguageViewModel::class, null, `ModuleKt$appModule$1$27`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), DeviceBoardViewModel::class, null, `ModuleKt$appModule$1$28`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), HarvestViewModel::class, null, `ModuleKt$appModule$1$29`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SpecificationViewModel::class, null, `ModuleKt$appModule$1$30`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // Every Factory block passes a single false to it.e, while the six singles pass two. A new
        // view model block that copies this form stays consistent with the other 86.
        BeanDefinition(it.b(), ControlDeviceViewModel::class, null, `ModuleKt$appModule$1$31`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), CreateOrEditReportViewModel::class, null, `ModuleKt$appModule$1$32`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), FarmDetailViewModel::class, null, `ModuleKt$appModule$1$33`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), AddHarvestViewModel::class, null, `ModuleKt$appModule$1$34`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), CreateOrEditHouseViewModel::class, null, `ModuleKt$appModule$1$35`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectRegionViewModel::class, null, `ModuleKt$appModule$1$36`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), FarmListViewModel::class, null, `ModuleKt$appModule$1$37`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SystemMsgViewModel::class, null, `ModuleKt$appModule$1$38`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MessageListViewModel::class, null, `ModuleKt$appModule$1$39`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // MessageViewModel, MessageListViewModel and SystemMsgViewModel all come from the
        // viewmodel.message package, but each key is the full class, so packages play no part in
        // lookup. Two classes with the same simple name in different packages would still be
        // distinct keys; they would only need import aliases in this file.
        BeanDefinition(it.b(), MessageViewModel::class, null, `ModuleKt$appModule$1$40`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MonitorDetailViewModel::class, null, `ModuleKt$appModule$1$41`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), AddDeviceViewModel::class, null, `ModuleKt$appModule$1$42`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectPlotViewModel::class, null, `ModuleKt$appModule$1$43`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), DeviceDetailViewModel::class, null, `ModuleKt$appModule$1$44`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), DeviceListViewModel::class, null, `ModuleKt$appModule$1$45`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // The definition-object name is in backticks because it contains $ characters, which
        // Kotlin accepts in an identifier only when quoted. Its suffix is one more than the entry
        // above: 45 for DeviceListViewModel, then 46 here.
        BeanDefinition(it.b(), UnboundDeviceViewModel::class, null, `ModuleKt$appModule$1$46`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // CreateOrEditChildHouseViewModel and CreateOrEditHouseViewModel each have their own
        // entry. Because the secondary-type lists are empty, a request for the house class would
        // never return the child-house entry, even if one class extended the other.
        BeanDefinition(it.b(), CreateOrEditChildHouseViewModel::class, null, `ModuleKt$appModule$1$47`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectVarietyViewModel::class, null, `ModuleKt$appModule$1$48`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectCropViewModel::class, null, `ModuleKt$appModule$1$49`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), GreenRuleViewModel::class, null, `ModuleKt$appModule$1$50`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), EditGreenRuleViewModel::class, null, `ModuleKt$appModule$1$51`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // Kind is the Koin enum imported above, and this module uses only its Single and Factory
        // values. Switching an entry such as SelectFarmingTypeViewModel to Single would make every
        // requester share one instance instead of each getting its own.
        BeanDefinition(it.b(), SelectFarmingTypeViewModel::class, null, `ModuleKt$appModule$1$52`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), EditStaffViewModel::class, null, `ModuleKt$appModule$1$53`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), StaffRoleViewModel::class, null, `ModuleKt$appModule$1$54`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MachineListViewModel::class, null, `ModuleKt$appModule$1$55`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MachineDetailViewModel::class, null, `ModuleKt$appModule$1$56`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // A view model's position in the list is its suffix minus the six singles.
        // CreateMachineViewModel has suffix 57, so it is the 51st view model registered; the last
        // block's suffix of 93 gives 87 in all.
        BeanDefinition(it.b(), CreateMachineViewModel::class, null, `ModuleKt$appModule$1$57`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectMachineViewModel::class, null, `ModuleKt$appModule$1$58`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MissionDetailViewModel::class, null, `ModuleKt$appModule$1$59`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectGreenViewModel::class, null, `ModuleKt$appModule$1$60`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SetRepeatViewModel::class, null, `ModuleKt$appModule$1$61`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // This block only builds a BeanDefinition and hands it on; GoodsDosageViewModel's
        // definition object is not called here. An exception thrown inside that object therefore
        // surfaces when Koin resolves the class, not when this module is invoked.
        BeanDefinition(it.b(), GoodsDosageViewModel::class, null, `ModuleKt$appModule$1$62`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectOneGoodsViewModel::class, null, `ModuleKt$appModule$1$63`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), CreateMissionViewModel::class, null, `ModuleKt$appModule$1$64`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), InstructionsViewModel::class, null, `ModuleKt$appModule$1$65`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), HomeViewModel::class, null, `ModuleKt$appModule$1$66`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // HomeViewModel and MainViewModel come from different viewmodel packages, home and main,
        // yet share this one module. Nothing here groups or scopes entries by package, so any
        // caller of the container can request any view model listed.
        BeanDefinition(it.b(), MainViewModel::class, null, `ModuleKt$appModule$1$67`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), PersonalSettingsViewModel::class, null, `ModuleKt$appModule$1$68`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), LogoffViewModel::class, null, `ModuleKt$appModule$1$69`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MoreViewModel::class, null, `ModuleKt$appModule$1$70`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), CommonEditViewModel::class, null, `ModuleKt$appModule$1$71`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // Each class appears once in this module. A second unqualified block for a class already
        // listed, such as FindPasswordOrRegisterViewModel, would give two definitions the same
        // key, so keep one block per class.
        BeanDefinition(it.b(), FindPasswordOrRegisterViewModel::class, null, `ModuleKt$appModule$1$72`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), InputCodeViewModel::class, null, `ModuleKt$appModule$1$73`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SetPasswordViewModel::class, null, `ModuleKt$appModule$1$74`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // BoardViewModel is imported from the home package, not the board package, so its key is
        // that home class. The six view models imported from viewmodel.board are registered under
        // their own classes, and none of them answers a request for BoardViewModel.
        BeanDefinition(it.b(), BoardViewModel::class, null, `ModuleKt$appModule$1$75`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), StaffViewModel::class, null, `ModuleKt$appModule$1$76`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), StaffDetailViewModel::class, null, `ModuleKt$appModule$1$77`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), ChangePasswordViewModel::class, null, `ModuleKt$appModule$1$78`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // RepositoryViewModel and the Repository single are unrelated keys despite the shared
        // name. Registering one does not provide the other, and a request for Repository never
        // returns this view model.
        BeanDefinition(it.b(), RepositoryViewModel::class, null, `ModuleKt$appModule$1$79`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), GoodsDetailViewModel::class, null, `ModuleKt$appModule$1$80`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), CreateGoodsViewModel::class, null, `ModuleKt$appModule$1$81`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectGoodsViewModel::class, null, `ModuleKt$appModule$1$82`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SetUnitViewModel::class, null, `ModuleKt$appModule$1$83`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), SelectInOutTypeViewModel::class, null, `ModuleKt$appModule$1$84`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), AddWorkerViewModel::class, null, `ModuleKt$appModule$1$85`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // SelectGoodsMultiViewModel, SelectGoodsViewModel and SelectOneGoodsViewModel are three
        // separate keys. A request for one of them receives an instance of that class only, never
        // one of the others.
        BeanDefinition(it.b(), SelectGoodsMultiViewModel::class, null, `ModuleKt$appModule$1$86`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), InPutRepositoryViewModel::class, null, `ModuleKt$appModule$1$87`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // SelectChartViewModel and ChartDetailViewModel further down get new instances per
        // request, while ChartUtils above is shared. If their definitions request ChartUtils,
        // every chart view model instance refers to the same single.
        BeanDefinition(it.b(), SelectChartViewModel::class, null, `ModuleKt$appModule$1$88`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), MyBoardListViewModel::class, null, `ModuleKt$appModule$1$89`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), CreateOrEditBoardViewModel::class, null, `ModuleKt$appModule$1$90`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), BoardDataViewModel::class, null, `ModuleKt$appModule$1$91`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        BeanDefinition(it.b(), ChartDetailViewModel::class, null, `ModuleKt$appModule$1$92`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
        // MissionViewModel is the last entry, with suffix 93. After its setIsViewModel step,
        // invoke returns Unit with no value reporting how many definitions were added, so the
        // count can only be read from this list.
        BeanDefinition(it.b(), MissionViewModel::class, null, `ModuleKt$appModule$1$93`.INSTANCE, Kind.Factory, emptyList(), it.e(false)).also { definition ->
            it.a().addDefinition(definition)
            definition.setIsViewModel()
        }
    }
}
