/*
 * Shows the twelve months as a horizontal strip of labels with blank padding at each end, and
 * keeps one month highlighted. The adapter is built only after the first layout pass, because it
 * needs the list's measured width. Clicks then scroll the chosen month into place, tell
 * DataAnalysisActivity which month was picked and highlight it. At start, the month from
 * DataAnalysisActivity.getSystemMonth is scrolled to and highlighted. scrollChange separately
 * installs a scroll listener that rounds horizontal offsets to a fixed step.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.activity.DataAnalysisActivity;
import com.fenvitec.yadea.ui.adapter.MonthGatherAdapter;

import java.util.LinkedList;
import java.util.List;

public class MonthGatherFragment extends Fragment {

    public static MonthGatherFragment instance;

    @Bind(R.id.recyclerHorizontalView)
    public RecyclerView recyclerView;
    LinearLayout item;
    private int recyclerViewWidth;



    public static MonthGatherFragment getInstance() {
        // Each call makes a new fragment and overwrites the static field with it, so instance
        // refers to the most recently created one.
        instance = new MonthGatherFragment();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_month_gather, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        List<String> mList = new LinkedList<>();

        // three empty slots on each side of the twelve months
        for (int i = 0; i < 18; i++) {
            // Indices 3 to 14 hold "1" to "12", so index i shows i - 2, while indices 0–2 and
            // 15–17 stay blank.
            if (i >= 3 && i <= 14) {
                mList.add("" + (i - 2));
            } else {
                mList.add("");
            }
        }
        final List<String> data = mList;

        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removed first so the adapter is built only once, on the first layout, when the
                // list has a measured width.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerViewWidth = recyclerView.getWidth();
                final MonthGatherAdapter adapter = new MonthGatherAdapter(data, recyclerViewWidth);
                adapter.setOnItemClickListener(new MonthGatherAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Placing position - 3 at the left edge keeps the three items before the
                        // tapped one visible: tapping index 7 (label "5") puts index 4 at the edge
                        // and sends month 5.
                        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                        ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position - 3, 0);
                        DataAnalysisActivity.getInstance().setCurrentMonth(Integer.valueOf(position - 2));
                        // The highlight moves to the tapped index, and notifyDataSetChanged
                        // redraws every row so the adapter can restyle them.
                        adapter.setSelectItem(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                recyclerView.setAdapter(adapter);
                int month = DataAnalysisActivity.getSystemMonth();
                // Scrolls to the system month value and selects its label: the zero-based month
                // plus 1 sits at that plus 2.
                recyclerView.scrollToPosition(month);
                adapter.setSelectItem(month + 3);
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    public void scrollChange() {

        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Step width in pixels, rounded down by integer division: a 1080-pixel screen gives (1080
        // + 36) / 22 = 50.
        final int avg = (screenWidth + 36) / 22;
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offsets above one step are rounded to the nearest multiple of avg, with halves
                // rounding down: with avg 50, dx 120 goes to 100 and dx 130 goes to 150. For dx up
                // to 50, values up to 25 use -dx and larger ones use 50.
                if (dx <= avg) {
                    if (dx <= avg / 2) {
                        recyclerView.scrollTo(-dx, dy);
                    } else {
                        recyclerView.scrollTo(avg, dy);
                    }
                } else {
                    if (dx % avg <= avg / 2) {
                        recyclerView.scrollTo(dx - dx % avg, dy);
                    } else if (dx % avg > avg / 2) {
                        recyclerView.scrollTo(dx - dx % avg + avg, dy);
                    }
                }
            }
        });
    }
}
