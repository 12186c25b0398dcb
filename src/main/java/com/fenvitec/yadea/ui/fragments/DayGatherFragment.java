/*
 * Shows the days of the current month as a horizontal strip and reports a tapped day to
 * DataAnalysisActivity. changeDay builds the day labels padded with blank entries. onCreateView
 * then waits for the first layout pass to learn the strip's width before building the
 * DayGatherAdapter from the list and that width. Once built, the strip restores the day the
 * activity currently holds, and a tap updates the activity's day and the adapter selection and
 * posts a DateSelectedChangeEvent.
 */
package com.fenvitec.yadea.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.tboard.ui.event.DateSelectedChangeEvent;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.activity.DataAnalysisActivity;
import com.fenvitec.yadea.ui.adapter.DayGatherAdapter;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * 天数滑动
 */
public class DayGatherFragment extends Fragment
{

	/**
	 * Set once from the measured strip width and handed to the adapter.
	 */
	private int								recyclerViewWidth;

	@Bind(R.id.recyclerHorizontalView)
	public RecyclerView							recyclerView;

	/**
	 * Filled by changeDay before layout and read later inside the layout callback.
	 */
	private List								dataset	= null;

	public DayGatherFragment()
	{

	}

	public static DayGatherFragment	instance;

	/**
	 * Each call creates a new fragment and overwrites the static field, so instance refers only to
	 * the most recently created one.
	 */
	public static DayGatherFragment getInstance()
	{
		instance = new DayGatherFragment();
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_day_gather, container, false);
		ButterKnife.bind(this, view);

		// 获取Recycler
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

		// 设置recycler上的数据
		dataset = changeDay();
		// 获取Recycler的宽度,这儿有一个测量的过程
		ViewTreeObserver vto = recyclerView.getViewTreeObserver();
		// The width is 0 until the view has been measured, so the adapter is built in the first
		// global layout callback. The listener removes itself first so the adapter is created only
		// once.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()
			{
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				recyclerViewWidth = recyclerView.getWidth();
				final DayGatherAdapter adapter = new DayGatherAdapter(dataset, recyclerViewWidth);
				adapter.setOnItemClickListener(new DayGatherAdapter.OnItemClickListener()
				{

					@Override
					public void onItemClick(View view, int position)
					{
						RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
						((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position - 3, 0);
						DataAnalysisActivity.getInstance().setCurrentDay(Integer.valueOf(position - 2));// 前三项为空白，position-2 即为日期
						adapter.setSelectItem(position);
						adapter.notifyDataSetChanged();
						// Other screens subscribed on EventBus learn from this event that the
						// selected date changed.
						EventBus.getDefault().post(new DateSelectedChangeEvent("DayGatherFragmennt"));
					}
				});
				recyclerView.setAdapter(adapter);
				// The activity's day maps to adapter index day+2, the inverse of position-2 in the
				// tap handler: day 1 selects index 3, the first labelled item.
				int day = DataAnalysisActivity.getInstance().getCurrentDay();
				recyclerView.scrollToPosition(day - 1);
				adapter.setSelectItem(day + 2);
				adapter.notifyDataSetChanged();
			}
		});
		return view;
	}

	/**
	 * 根据本年月给出recyclerview天数表的数据
	 */
	public List changeDay()
	{


		// Each list holds three blank labels, then the day numbers 1 to N as strings, then three
		// more blanks, so its size is N+6. That gives 37 for 31-day months, 36 for 30-day months,
		// 35 for a leap February and 34 for any other February.
		int year = DataAnalysisActivity.getSystemYear();
		// The switches handle only 1 to 12. Any other value matches no case, and the method
		// returns null.
		int month = DataAnalysisActivity.getSystemMonth() + 1;
		List list = null;

		// In a leap year February gets 29 labelled days; every other month has the same count in
		// both branches.
		if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0))// 闰年
		{
			switch (month)
			{
				case 1:

				case 3:

				case 5:

				case 7:

				case 8:

				case 10:

				case 12:
					if (list == null || list.size() == 0)
					{
						list = new LinkedList<String>();
					}
					if (list.size() >0){
						list.clear();
					}
				// t 0 to 2 add blanks, t 3 to 33 add labels "1" to "31" (t-2), and t 34 to 36 add
				// the trailing blanks.
				for (int t = 0; t < 37; t++)
				{


					if(t>=3 && t <= 33)
					{
						list.add(""+(t-2));
					}
					else
					{
						list.add("");
					}
				}

					return list;
				case 2:
					if (list == null || list.size() == 0)
					{
						list = new LinkedList<String>();
					}
					if (list.size() > 0)
					{
						list.clear();
					}
					// Leap February: t 3 to 31 gives "1" to "29", and t 32 to 34 are blanks.
					for (int t = 0; t < 35; t++)
					{


						if (t >= 3 && t <= 31)
						{
							list.add("" + (t - 2));
						} else
						{
							list.add("");
						}
					}

					return list;
				case 4:
				case 6:
				case 9:
				case 11:
					if (list == null || list.size() == 0)
					{
						list = new LinkedList<String>();
					}
					if (list.size() > 0)
					{
						list.clear();
					}
					// Thirty-day month: t 3 to 32 gives "1" to "30", and t 33 to 35 are blanks.
					for (int t = 0; t < 36; t++)
					{


						if (t >= 3 && t <= 32)
						{
							list.add("" + (t - 2));
						} else
						{
							list.add("");
						}
					}

					return list;

			}
		}

		else
		{
			switch (month)
			{
				case 1:

				case 3:

				case 5:

				case 7:

				case 8:

				case 10:

				case 12:
					if (list == null || list.size() == 0)
					{
						list = new LinkedList<String>();
					}
					if (list.size() >0){
						list.clear();
					}
					for (int t = 0; t < 37; t++)
					{


						if(t>=3 && t <= 33)
						{
							list.add(""+(t-2));
						}
						else
						{
							list.add("");
						}
					}

					return list;
				case 2:
					if (list == null || list.size() == 0)
					{
						list = new LinkedList<String>();


					}
					if (list.size() > 0)
					{
						list.clear();
					}
					// Non-leap February: t 3 to 30 gives "1" to "28", and t 31 to 33 are blanks.
					for (int t = 0; t < 34; t++)
					{


						if (t >= 3 && t <= 30)
						{
							list.add("" + (t - 2));
						} else
						{
							list.add("");
						}
					}

					return list;
				case 4:

				case 6:

				case 9:

				case 11:

					if (list == null || list.size() == 0)
					{
						list = new LinkedList<String>();
					}
					if (list.size() > 0)
					{
						list.clear();
					}
					for (int t = 0; t < 36; t++)
					{


						if (t >= 3 && t <= 32)
						{
							list.add("" + (t - 2));
						} else
						{
							list.add("");
						}
					}

					return list;

			}
		}
		// Reached only for a month value outside 1 to 12.
		return null;

	}

}
