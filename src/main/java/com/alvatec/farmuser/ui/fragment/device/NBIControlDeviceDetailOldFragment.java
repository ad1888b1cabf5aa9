/*
 * Shows one device's header details, a three-period tab selector and a paged list of handler logs,
 * with an empty panel that stands in while loading or when no form exists. initView creates the
 * DevicePresenter, tabs and adapter, and loadData requests the form. showDeviceForm stores the
 * form and requests the first log page, and showDeviceLogs fills the adapter. Tab changes and
 * load-more request further pages. machineId and machineType from the arguments key each request,
 * and once deviceForm is set it drives the header, the edit and delete menu, and the flow refresh.
 */
package com.alvatec.farmuser.ui.fragment.device;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIDeviceFlowBean;
import com.alvatec.farmuser.bean.NBIDeviceFormBean;
import com.alvatec.farmuser.bean.NBIDeviceHandlerLogBean;
import com.alvatec.farmuser.device.DeviceDetailView;
import com.alvatec.farmuser.device.DevicePresenter;
import com.alvatec.farmuser.device.DeviceUnbindView;
import com.alvatec.farmuser.data.Auth;
import com.alvatec.farmuser.data.Cache;
import com.alvatec.farmuser.event.FlagEvent;
import com.alvatec.farmuser.event.NBIEvent;
import com.alvatec.farmuser.event.TextEvent;
import com.alvatec.farmuser.ui.adapter.DeviceHandlerLogAdapter;
import com.alvatec.farmuser.ui.base.NBIBaseFragment;
import com.alvatec.farmuser.widget.NBITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;

public class NBIControlDeviceDetailOldFragment extends NBIBaseFragment implements DeviceDetailView, DeviceUnbindView {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.cl_base_info)
    ConstraintLayout mClBaseInfo;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_electric)
    TextView mTvElectric;
    @BindView(R.id.tv_data_flow)
    TextView mTvDataFlow;
    @BindView(R.id.tv_device_number)
    TextView mTvDeviceNumber;
    @BindView(R.id.tab_segment)
    NBITabSegment mTabSegment;
    @BindView(R.id.tv_empty_layout)
    ConstraintLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Null until showDeviceForm first runs. Later forms replace only its base part, so any other
     * fields keep the values from the first form.
     */
    private NBIDeviceFormBean deviceForm;
    private DeviceHandlerLogAdapter recordAdapter;
    private DevicePresenter presenter = null;
    /**
     * Built lazily on the first More click. onViewReady resets it, so permissions are read again
     * the next time it is built.
     */
    private QMUIDialog actionMenuDialog = null;
    private String machineId = null;
    private String machineType = null;

    /**
     * update device info and status
     */
    private void refreshDeviceInfo() {
        // A null form keeps the loading state. Otherwise the header is filled from form.base, and
        // the status text and its color both come from the same status value through AppUtils.
        if (deviceForm == null) {
            updateEmptyView(View.VISIBLE, true);
        } else {
            updateEmptyView(View.GONE, false);
            mTvDeviceName.setText(deviceForm.base.getDevice_name());
            mTvElectric.setText(getString(R.string.app_common_balance_with_arg, deviceForm.base.getBattery()));
            mTvDataFlow.setText(getString(R.string.app_common_flow_with_arg, deviceForm.base.getData()));
            mTvDeviceNumber.setText(getString(R.string.app_common_device_number_with_arg, deviceForm.base.getPhysical_sn()));
            mTvStatus.setText(AppUtils.getLevelText(deviceForm.base.getStatus()));
            mTvStatus.setTextColor(AppUtils.getLevelColor(deviceForm.base.getStatus()));
        }
    }

    /**
     * Built only once per reset. Each item is added only when the user holds the matching edit or
     * delete permission, so the menu can end up with zero, one or two items. The delete entry uses
     * a custom text view so it can be drawn in red.
     */
    private void ensureActionMenu() {
        if (actionMenuDialog == null) {
            QMUIDialogMenuItemView.TextItemView baseItemView = new QMUIDialogMenuItemView.TextItemView(getAppContext(),
                    getString(R.string.app_selector_delete));
            baseItemView.setTextColor(ContextCompat.getColor(getAppContext(), R.color.app_color_red));
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getAppContext());
            if (Cache.INSTANCE.hasAuth(Auth.Companion.getAUTH_REPOSITORY_EDIT_DEVICE()))
                builder.addItem(getString(R.string.app_selector_edit), (dialog, index) -> onEditDeviceClick(dialog, index));
            if (Cache.INSTANCE.hasAuth(Auth.Companion.getAUTH_REPOSITORY_DELETE_DEVICE()))
                builder.addItem(baseItemView, (dialog, index) -> onDeleteDeviceClick(dialog, index));
            actionMenuDialog = builder.create();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The position argument is not used because getRecordType reads the selected tab itself. The
     * adapter gets s0 and then a request with true, the same sequence showDeviceForm uses, while
     * loadMoreRecords passes false.
     */
    private void onDataFlowTabSelected(View view, int position) {
        recordAdapter.s0();
        presenter.loadDeviceLogs(machineId, getRecordType(), true);
    }

    private void loadMoreRecords() {
        presenter.loadDeviceLogs(machineId, getRecordType(), false);
    }

    /**
     * Dismisses first so the menu closes even when nothing follows. Without a loaded form there is
     * no ID, type or name to rename, so the handler returns.
     */
    private void onEditDeviceClick(DialogInterface dialog, int index) {
        dialog.dismiss();
        if (deviceForm == null)
            return;
        presenter.showRenameDialog(deviceForm.base.getDevice_id(), deviceForm.base.getDevice_type(), deviceForm.base.getDevice_name(), null);
    }

    private void onDeleteDeviceClick(DialogInterface dialog, int index) {
        dialog.dismiss();
        if (deviceForm == null)
            return;
        // Unbinding is keyed by serial number and device type, not by device ID. Success arrives
        // in onDeviceUnbound, which leaves the screen.
        presenter.unbindDevice(deviceForm.base.getPhysical_sn(), deviceForm.base.getDevice_type());
    }

    private void onMoreClick(View view) {
        ensureActionMenu();
        actionMenuDialog.show();
    }

    /**
     * Switches the empty panel and the content views together. When the panel is visible, loading
     * shows the spinner instead of the button row, and the tabs, header and list appear only if
     * not loading and a form exists. If that leaves the list visible, the panel is hidden again at
     * the end. Example: VISIBLE with loading false and a form loaded shows the tabs, header and
     * list, then hides the panel.
     */
    private void updateEmptyView(int emptyViewVisibility, boolean loading) {
        mLlEmptyView.setVisibility(emptyViewVisibility);
        ((ImageView) mLlEmptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.mipmap.icon_empty_tool_device);

        // The panel's own button is always hidden, and its title depends only on whether a form
        // has loaded yet.
        mLlEmptyView.findViewById(R.id.btn_empty_view).setVisibility(View.GONE);

        ((TextView) mLlEmptyView.findViewById(R.id.title)).setText(
                deviceForm == null ? R.string.app_device_please_click_to_get : R.string.app_device_get_has_unbind_device
        );

        if (mLlEmptyView.getVisibility() == View.VISIBLE) {
            mLlEmptyView.findViewById(R.id.loading_view_container).setVisibility(loading ? View.VISIBLE : View.GONE);
            mLlEmptyView.findViewById(R.id.common_btn_container).setVisibility(loading ? View.GONE : View.VISIBLE);

            mTabSegment.setVisibility((loading || deviceForm == null) ? View.GONE : View.VISIBLE);
            mClBaseInfo.setVisibility((loading || deviceForm == null) ? View.GONE : View.VISIBLE);
            mRecyclerView.setVisibility((loading || deviceForm == null) ? View.GONE : View.VISIBLE);
        } else {
            mTabSegment.setVisibility(View.VISIBLE);
            mClBaseInfo.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            mLlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Before any form arrives, the helper button retries loading the form. After that it requests
     * the data flow, whose result comes back through showDeviceFlow.
     */
    @OnClick(R.id.btn_helper)
    public void onClickBtn(View view) {
        if (deviceForm == null) {
            presenter.loadDeviceForm(machineId, machineType, true);
            return;
        }
        presenter.loadDeviceFlow(machineId, deviceForm.base.getDevice_type());
    }

    @Override
    @SuppressLint("InflateParams")
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.fragment_control_device_detail_old, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Clearing the cached menu and the right-side views before adding them again stops
        // repeated calls from stacking More buttons, and lets the menu pick up current
        // permissions.
        actionMenuDialog = null;
        mTopBar.removeAllRightViews();
        if (Cache.INSTANCE.hasAuth(Auth.Companion.getAUTH_REPOSITORY_EDIT_DEVICE())
                || Cache.INSTANCE.hasAuth(Auth.Companion.getAUTH_REPOSITORY_DELETE_DEVICE()))
            mTopBar.addRightImageButton(R.mipmap.icon_more_w, R.id.tv_more)
                    .setOnClickListener(this::onMoreClick);
    }

    @Override
    protected void loadData() {
        presenter.loadDeviceForm(machineId, machineType, true);
    }

    /**
     * Maps the selected tab to the period string sent to the presenter: tab 1 gives "7", tab 2
     * gives "30", and tab 0 or any other value gives "1".
     */
    public String getRecordType() {
        String recordType = "1";
        switch (mTabSegment.getSelectedTab()) {
            case 1:
                recordType = "7";
                break;
            case 2:
                recordType = "30";
                break;
            default:
        }
        return recordType;
    }

    @Override
    protected void initView() {
        // The presenter is attached before any tab or load-more callback can reach it, because
        // every request goes through it.
        presenter = new DevicePresenter(getAppContext());
        presenter.attachView(this);

        mTopBar.setTitle(R.string.app_device_detail_cosc_button_text);
        mTopBar.addLeftImageButton(R.mipmap.icon_user_back, R.id.tv_back)
                .setOnClickListener(this::onBackClick);
        mTabSegment.addTab(getString(R.string.app_record_today), R.id.tab_record_today);
        mTabSegment.addTab(getString(R.string.app_record_seven_days), R.id.tab_record_seven_days);
        mTabSegment.addTab(getString(R.string.app_record_last_month), R.id.tab_record_last_month);
        mTabSegment.setTabSegmentListener(this::onDataFlowTabSelected);
        mTabSegment.selectTab(0);

        recordAdapter = new DeviceHandlerLogAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getAppContext());
        manager.canScrollVertically();
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(recordAdapter);

        // Each load-more requests the next page for the currently selected period, passing false.
        recordAdapter.setOnLoadMoreListener(this::loadMoreRecords);

        // The screen starts in the loading state and stays there until a form or a false FlagEvent
        // arrives.
        updateEmptyView(View.VISIBLE, true);
    }

    @Override
    protected void onArgumentsReceived(Bundle arguments) {
        if (arguments == null)
            return;
        machineId = arguments.getString("KEY_repository_machine_id");
        machineType = arguments.getString("KEY_repository_machine_type");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Runs for both true and false. Either way the panel is shown without the spinner, and its
        // title is replaced with the loading text.
        updateEmptyView(View.VISIBLE, false);
        ((TextView) mLlEmptyView.findViewById(R.id.title)).setText(getString(R.string.app_loading));
    }

    @Override
    public void showDeviceForm(NBIDeviceFormBean form) {
        if (deviceForm == null)
            deviceForm = form;
        else
            deviceForm.base = form.base;
        // Each arriving form refreshes the header and restarts the log list for the selected
        // period.
        refreshDeviceInfo();

        recordAdapter.s0();
        presenter.loadDeviceLogs(machineId, getRecordType(), true);
    }

    @Override
    public void showDeviceLogs(ArrayList<NBIDeviceHandlerLogBean.LogBean> logs, boolean clear) {
        // e0 runs on every page, and i0 is told whether this page has any logs. clear chooses l0
        // for a fresh list and u for an appended page.
        recordAdapter.e0();
        recordAdapter.i0(ObjectUtils.isNotEmpty(logs));
        if (clear)
            recordAdapter.l0(logs);
        else recordAdapter.u(logs);
    }

    @Override
    public void showDeviceFlow(NBIDeviceFlowBean data) {
        // Only the flow text changes, using the same format string that refreshDeviceInfo uses for
        // the initial value.
        mTvDataFlow.setText(getString(R.string.app_common_flow_with_arg, data.rest_flow));
    }

    @Override
    public void onDeviceUnbound(String id) {
        onBackPressed();
    }

    @Override
    public void onEvent(NBIEvent event) {
        super.onEvent(event);
        // A FlagEvent carrying false drops the spinner. A TextEvent carries a new device name,
        // which is written to both the cached form and the header.
        if (event instanceof FlagEvent) {
            if (!((FlagEvent) event).getFlag())
                updateEmptyView(View.VISIBLE, false);
        } else if (event instanceof TextEvent) {
            deviceForm.base.setDevice_name(((TextEvent) event).getText());
            mTvDeviceName.setText(((TextEvent) event).getText());
        }
    }
}
