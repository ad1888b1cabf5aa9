package com.alvatec.farmuser.data

import com.google.gson.Gson
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.DeviceBoardViewModel
import com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel
import com.alvatec.farmuser.data.viewmodel.home.MonitorViewModel
import com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel
import com.alvatec.farmuser.data.viewmodel.main.LaunchViewModel
import com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel
import com.alvatec.farmuser.data.viewmodel.mine.ChangeLanguageViewModel
import com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel
import com.alvatec.farmuser.data.viewmodel.mission.GoodsViewModel
import com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectCommonViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectStaffViewModel
import com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel
import com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel
import com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel
import com.alvatec.farmuser.data.viewmodel.repository.HarvestDetailViewModel
import com.alvatec.farmuser.data.viewmodel.scan.ScanViewModel
import com.alvatec.farmuser.data.viewmodel.video.GalleryViewModel
import com.alvatec.farmuser.data.viewmodel.video.VideoListViewModel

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
    // Because this is a viewModel definition, Koin builds a new Repository each time one is
    // resolved, so each view model receiving it through get() holds its own instance.
    viewModel {
        Repository(get())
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
        VideoListViewModel(get())
    }
    viewModel {
        FarmingTypeViewModel(get(), get())
    }
    viewModel {
        FarmViewModel(get(), get())
    }
    viewModel {
        GalleryViewModel(get(), get())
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
}
