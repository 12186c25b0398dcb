/*
 * Shows a horizontal strip of seven year cells, 2013 through 2019, in which only 2016 carries text
 * and a highlight. onCreateView inflates the layout, binds recyclerView and builds the year list,
 * then waits for the first global layout to learn the strip's width. Only then is MyAdapter
 * created, because every cell is sized to one seventh of that width. When a bound cell's text
 * equals the system year, or a non-empty cell is clicked, that year is passed to
 * DataAnalysisActivity through getInstance().setCurrentYear.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.activity.DataAnalysisActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 年统计页面
 */
public class YearGatherFragment extends Fragment {

    @Bind(R.id.recyclerHorizontalView)
    public RecyclerView recyclerView;
    private int recyclerViewWidth;

    /**
     * Holds the fragment most recently created by getInstance, which builds a new one on every
     * call and overwrites this field.
     */
    public static YearGatherFragment instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 实例化， 用于Tab栏
     */
    public static YearGatherFragment getInstance() {
        instance = new YearGatherFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_year_gather, container, false);
        // Must run before recyclerView is used below, because it fills the @Bind field from the
        // inflated view.
        ButterKnife.bind(this, view);

        /**
         * 获取年月日选择列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // 需要获取年份响应的数据列表, 从2013到2019
        int startYear = 2013;
        int endYear = 2020;
        final List<String> dataset = new LinkedList<>();
        // The upper bound is exclusive, so t runs from 2013 to 2019 and the list holds seven
        // entries, matching the seven cells per strip width set in onBindViewHolder.
        for (int t = startYear; t < endYear; t++) {
            // This range test matches only 2016, and every other year becomes an empty string,
            // which the click handler later treats as a year without data.
            if (t >= 2016 && t <= 2016) { // 对有数据的年份进行高亮处理
                dataset.add(t + "");
            } else {
                dataset.add("");
            }
        }

        /**
         * 获取Horizontal Recycler View的宽度后再设置Adapter
         * 传入元素列表和Horizontal Recycler View的宽度参数
         */
        final ViewTreeObserver vto = recyclerView.getViewTreeObserver(); // 得到视图树
        // Before layout the strip's width is still 0, so the adapter is built in this callback,
        // once a real width exists.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener is removed first so that the adapter is created only on the first
                // layout pass, not again on every later one.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerViewWidth = recyclerView.getWidth(); // 获得Horizontal Recycler View宽度

                MyAdapter adapter = new MyAdapter(dataset, recyclerViewWidth);
                recyclerView.setAdapter(adapter); // 利用MyAdapter类构造函数传入dataset

                // 设置当前的View
                int month = DataAnalysisActivity.getSystemMonth();
                recyclerView.scrollToPosition(month);

            }
        });
        return view;
    }

    /**
     * 为年份列表单独设置一个Recycler View的Adapter
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /**
         * Shares the list built in onCreateView, whose entries are year strings or empty strings
         * for years without data.
         */
        public List<String> mDataset; // 主构造函数参数
        public int recyclerViewWidth; // 第二个构造函数参数

        // 构造函数，用于传入数据列表
        public MyAdapter(List<String> myDataset, int width) {
            this.mDataset = myDataset;
            this.recyclerViewWidth = width;
        }

        // 继承了RecyclerView.ViewHolder，自定义了一个ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;
            public LinearLayout mMonthListItem;
            public ImageView mImageSign;

            //   构造函数
            public ViewHolder(View v) {
                super(v);
                mMonthListItem = (LinearLayout) v.findViewById(R.id.month_list_item);
                mTextView = (TextView) v.findViewById(R.id.tv_date);
                mImageSign = (ImageView) v.findViewById(R.id.sign_date);
            }
        }

        /**
         * 创建新View，被LayoutManager所调用
         */

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建一个新View
            View v = View.inflate(parent.getContext(), R.layout.month_list_item, null);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        /**
         * 将数据与界面进行绑定的操作
         */

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // 调整View的宽度
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.mTextView
                    .getLayoutParams(); // 取控件textView当前的布局参数
            // Integer division: a 705 px strip gives 705 / 7 = 100 px cells, so up to six pixels
            // of the width stay unfilled.
            linearParams.width = recyclerViewWidth / 7; // 控件的宽强制设成Horizontal recycler View宽度的1/7
            holder.mTextView.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件mTextView

            // The text comes from the list, but the highlight below is chosen by position: index 3
            // is 2016 in the list built in onCreateView, and it is the only cell given the
            // selected background.
            holder.mTextView.setText(mDataset.get(position).toString());

            DataAnalysisActivity.getSystemYear();
            // When the cell's text equals the system year, that year is passed to
            // DataAnalysisActivity as soon as the cell is bound, without any click.
            if (String.valueOf(DataAnalysisActivity.getSystemYear()).equals(mDataset.get(position))) {
                // 设置当前的年份
                DataAnalysisActivity.getInstance().setCurrentYear(Integer.valueOf(holder.mTextView.getText().toString()));
            }
            // 在有信息的年份进行高亮处理
            if ((position >= 3) && (position <= 3))
                holder.mImageSign.setBackground(getResources().getDrawable(R.drawable.btn_bg_selected));
            else
                holder.mImageSign.setBackgroundColor(getResources().getColor(R.color.data_analysis_background));

            // A final copy, so that the click listener reads the holder it was bound with.
            final ViewHolder viewHolder = holder;
            holder.mMonthListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cells without data have empty text, and returning here also keeps
                    // Integer.parseInt from throwing NumberFormatException on an empty string.
                    if (viewHolder.mTextView.getText().toString().isEmpty()) { // 无数据的年份不响应点击
                        return;
                    }
                    int toPosition = Integer.parseInt(viewHolder.mTextView.getText().toString());
                    RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(toPosition, 0);
                    // The year sent to DataAnalysisActivity is read back from the cell's text, so
                    // it is the value the user sees.
                    DataAnalysisActivity.getInstance().setCurrentYear(Integer.valueOf(viewHolder.mTextView.getText().toString()));
                }
            });
        }

        /**
         * 返回数据的数量
         */

        @Override
        public int getItemCount() {
            // Seven for the list built in onCreateView.
            return mDataset.size();
        }
    }

}
