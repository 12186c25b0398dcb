/*
 * Shows a paged list of messages for the current vehicle in a SuperRecyclerView with
 * pull-to-refresh and load-more. onActivityCreated wires the adapter and both listeners and loads
 * page 0. onRefresh resets the pageNumber counter and reloads page 0, replacing the list, while
 * onMoreAsked advances the counter and appends the next page. Every load goes through initAllData,
 * which sends an AllMessageRequest through RestClient keyed by the vehicle's vin.
 */
package com.fenvitec.yadea.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.request.AllMessageRequest;
import com.fenvitec.yadea.rest.model.response.AllMessageBackBean;
import com.fenvitec.yadea.ui.adapter.AllMessageAdapter;
import com.fenvitec.yadea.utils.VehicleUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 类描述： 全部消息列表
 */
public class FragmentMsg extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

	@Bind(R.id.allmsg_view)
	SuperRecyclerView			allMsgView;
	/**
	 * Holds only the most recently received page, not the whole list.
	 */
	private List<AllMessageBackBean>	backBeen;// 全部消息
	private AllMessageAdapter		allMessageAdapter;// 全部消息
	@Bind(R.id.no_allmsg)
	TextView						emptyMsg;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_msg, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		allMessageAdapter = new AllMessageAdapter(getActivity());
		allMsgView.setLayoutManager(new LinearLayoutManager(getActivity()));
		allMsgView.setAdapter(allMessageAdapter);
		allMsgView.setOnMoreListener(this);
		allMsgView.setRefreshListener(this);
		// The first page is requested as a non-refresh load, so an empty first page hides the
		// more-progress and leaves the adapter empty.
		initAllData(0, 10, false);
	}

	/**
	 * Callers pass the page counter first and the page size (10) second.
	 */
	private void initAllData(final int number, int pagesize, final boolean isRefresh) {
		AllMessageRequest allMessageRequest = new AllMessageRequest();
		allMessageRequest.pagenumber = number;
		allMessageRequest.pagesize = pagesize;
		allMessageRequest.sncpy = 1;
		String snId = VehicleUtils.vehicleBean.vin;
		// Without a vin nothing is requested, and neither callback runs.
		if (snId != null) {
			allMessageRequest.userId = snId;
			RestClient.getRestService().getAllMessage(allMessageRequest, new Callback<RestResponse>() {
				@Override
				public void success(final RestResponse member, Response response) {
					if (response.getStatus() == 200) {
						// Only status 200 with error code "0" changes the list; other responses
						// leave it as it was.
						if (member.mErrorCode.equals("0")) {
							// mData is serialized back to JSON and parsed with a TypeToken, which
							// turns the untyped field into a typed List<AllMessageBackBean>.
							String jsonStr = RestClient.getGson().toJson(member.mData);
							backBeen = RestClient.getGson().fromJson(jsonStr, new TypeToken<List<AllMessageBackBean>>() {
							}.getType());
							if (isRefresh) {
								// A refresh replaces the whole adapter content with page 0.
								allMessageAdapter.setAllData(backBeen);
							} else if (backBeen.isEmpty()) {
								// past the last page: the list stays unchanged, so it asks for no more
								allMsgView.hideMoreProgress();
							} else {
								allMessageAdapter.addData(backBeen);
							}
						}
					}
				}

				@Override
				public void failure(final RetrofitError error) {
					// the requested page was not loaded, so the counter goes back to the last one shown
					if (!isRefresh && number > 0) {
						pageNumber = number - 1;
					}
					allMsgView.hideMoreProgress();
					allMsgView.setRefreshing(false);
				}
			});
		}
	}

	/**
	 * Index of the last page requested. It starts at 0 and is changed by onRefresh, onMoreAsked
	 * and the failure rollback.
	 */
	private int	pageNumber	= 0;

	@Override
	public void onRefresh() {
		pageNumber = 0;
		initAllData(0, 10, true);
	}

	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
		// Incremented before the request is sent, for example from 0 to 1 on the first load-more.
		pageNumber++;
		initAllData(pageNumber, 10, false);
	}
}
