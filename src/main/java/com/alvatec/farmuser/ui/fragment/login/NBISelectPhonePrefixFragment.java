/*
 * Shows a list of country entries built from the CN, NZ and AU resources for choosing a phone
 * prefix, ordered by the language code from LanguageManager. initView wires the top bar's back
 * button, a vertical RecyclerView with a CountryAdapter and an item click listener. A click on the
 * country code view posts the chosen NBICountryBean as a CountryEvent on the default EventBus and
 * pops this fragment. Arguments and loadData are not used.
 */
package com.alvatec.farmuser.ui.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBICountryBean;
import com.alvatec.farmuser.event.CountryEvent;
import com.alvatec.farmuser.toolkit.LanguageManager;
import com.alvatec.farmuser.ui.adapter.CountryAdapter;
import com.alvatec.farmuser.ui.base.NBIBaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NBISelectPhonePrefixFragment extends NBIBaseFragment {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public NBISelectPhonePrefixFragment() {
    }

    @SuppressLint("InflateParams")
    @Override
    protected View onCreateView() {

        // Inflating with a null parent means the layout's root layout params are not resolved
        // against any container; the SuppressLint annotation silences the lint warning for that.
        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.fragment_select_phone_prefix, null);
        // The @BindView fields stay null until this bind call runs, so initView relies on
        // onCreateView having returned first.
        ButterKnife.bind(this, view);
        return view;
    }

    private void onBackClick(View view) {

        popBackStack();
    }

    @Override
    protected void initView() {

        // Clears any padding the layout gives the list, so rows reach the edges.
        mRecyclerView.setPadding(0, 0, 0, 0);
        //设置为不能刷新
        mRefreshLayout.setEnabled(false);

        // The left arrow only pops the back stack; no CountryEvent is posted, so listeners see no
        // selection.
        mTopBar.addLeftImageButton(R.drawable.arrow_left, R.id.top_bar_left_image).setOnClickListener(view -> onBackClick(view));
        mTopBar.setTitle(R.string.select_phone_prefix);

        final LinearLayoutManager manager = new LinearLayoutManager(getAppContext());
        manager.canScrollVertically();
        mRecyclerView.setLayoutManager(manager);
        LanguageManager manager1 = new LanguageManager(getAppContext());
        final CountryAdapter adapter = new CountryAdapter();
        mRecyclerView.setAdapter(adapter);
        // The language code picks both the localized name index and the order of the entries; see
        // buildCountryList.
        ArrayList<NBICountryBean> countries = buildCountryList(manager1.getLanguageCode());
        adapter.l0(countries);
        // Item clicks are forwarded with the adapter so the handler can fetch the bean for the
        // clicked position.
        adapter.setOnItemClickListener((view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(CountryAdapter adapter, View view, int position) {
        // Only a click whose view id is the country code text view counts as a choice; clicks on
        // other child views do nothing.
        if (view.getId() == R.id.tv_adapter_item_country_code) {
            NBICountryBean model = adapter.Y(position);
            //发送选中的国家
            EventBus.getDefault().post(new CountryEvent(model));
            // The event is posted before popping, so subscribers receive the choice while this
            // fragment is still on the stack.
            popBackStack();
        }

    }

    //按语言决定国家的顺序
    public ArrayList<NBICountryBean> buildCountryList(int lanId) {

        // Worked order: lanId 1 gives CN, NZ, AU; lanId 2 gives NZ, CN, AU; lanId 3 gives AU, CN,
        // NZ; any other value that indexes all three arrays gives an empty list.
        ArrayList<NBICountryBean> list = new ArrayList<>();

        // The localized name is element lanId - 1, so lanId must be at least 1. A lower value, or
        // one past the end of any of the three arrays, throws ArrayIndexOutOfBoundsException
        // before any ordering happens.
        NBICountryBean cn = new NBICountryBean(getResources().getStringArray(R.array.country_name_cn)[lanId - 1], getString(R.string.CN_country_fullName),
                getString(R.string.CN_country_abbreviation), null);
        NBICountryBean nz = new NBICountryBean(getResources().getStringArray(R.array.country_name_nz)[lanId - 1], getString(R.string.NZ_country_fullName),
                getString(R.string.NZ_country_abbreviation), null);

        NBICountryBean au = new NBICountryBean(getResources().getStringArray(R.array.country_name_au)[lanId - 1], getString(R.string.AU_country_fullName),
                getString(R.string.AU_country_abbreviation), null);

        if (lanId == 1) {
            list.add(cn);
            list.add(nz);
        } else if (lanId == 2) {
            list.add(nz);
            list.add(cn);
        } else {
            // This branch returns early, so the AU entry appended after the if chain is not added
            // a second time for lanId 3.
            if (lanId == 3) {
                list.add(au);
                list.add(cn);
                list.add(nz);
            }
            return list;
        }
        // Reached only for lanId 1 and 2, which both place AU last.
        list.add(au);
        return list;
    }

    /**
     * Arguments are ignored; the list depends only on the language code.
     */
    @Override
    protected void onArgumentsReceived(Bundle args) {

    }

    @Override
    protected void loadData() {

    }
}
