/*
 * Lays out day-number labels, each cell one seventh of a given pixel width, and marks one index as
 * selected. The caller passes the day strings and the width, sets the click listener, then moves
 * the highlight with setSelectItem. Binding draws the highlight and, when the selected cell holds
 * the system day, reports that day back to DataAnalysisActivity. Clicks hand back the bound view
 * and its position.
 */
package com.fenvitec.yadea.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.ui.activity.DataAnalysisActivity;

import java.util.List;

public class DayGatherAdapter extends RecyclerView.Adapter<DayGatherAdapter.ViewHolder>
{
    private OnItemClickListener mOnItemClickListener = null;

    private int selectItem;
    public List<String> mDataset;
    public int recyclerViewWidth;

    /**
     * Keeps the given list itself, so entries the caller changes later are seen at the next bind.
     * The width is in pixels and is split into seven cells.
     */
    public DayGatherAdapter(List<String> dataset, int width)
    {
        mDataset = dataset;
        recyclerViewWidth = width;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated with no parent. The cast in onBindViewHolder relies on the text view's parent
        // in month_list_item being a LinearLayout.
        final View view = View.inflate(viewGroup.getContext(), R.layout.month_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public TextView mTextView;
        public ImageView mImageSign;
        public LinearLayout mMonthListItem;

        public ViewHolder(View itemView)
        {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_date);
            mImageSign = (ImageView)itemView. findViewById(R.id.sign_date);
            mMonthListItem = (LinearLayout)itemView. findViewById(R.id.month_list_item);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        //把月份天控件适应屏幕设计，屏幕宽度 / 7
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.mTextView.getLayoutParams();
        // Integer division: a width of 1080 gives cells of 154 pixels, leaving 2 pixels unused
        // across seven cells.
        linearParams.width = recyclerViewWidth / 7;
        holder.mTextView.setLayoutParams(linearParams);

        holder.mTextView.setText(mDataset.get(position).toString());
        // Bound rows are kept out of the recycle pool, so each row keeps its own view and the
        // click listener set below.
        holder.setIsRecyclable(false);
        // Tells the activity which day is today while binding, so it only happens once today's
        // entry scrolls into view, and only while today is the one selected.
        if (String.valueOf(DataAnalysisActivity.getSystemDay()).equals(mDataset.get(position)) && position == selectItem)
        {
            // The label was just set from this same entry, which equals the system day as a
            // string, so the parse gives back that day number.
            DataAnalysisActivity.getInstance().setCurrentDay(Integer.valueOf(holder.mTextView.getText().toString()));
        }
        // the three entries at each end only fill the margins and never show a selection
        if (position >= 3 && position <= mDataset.size() - 4)
        {
            if (position == selectItem)
            {
                holder.mImageSign.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.btn_bg_selected));
            }
            else
            {
                holder.mImageSign.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.btn_bg_unselected));
            }

        }
        else
        {
            // Edge cells get the plain background color instead of a drawable. For a 37-entry list
            // these are positions 0 to 2 and 34 to 36, while 3 to 33 take the selected or
            // unselected drawable.
            holder.mImageSign.setBackgroundColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.data_analysis_background));
        }
        // A listener is attached only if one was set before this bind, so setOnItemClickListener
        // has to be called before rows are shown.
        if (mOnItemClickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    /**
     * This only stores the index and asks for no redraw, so the highlight moves when the affected
     * rows are bound again.
     */
    public void setSelectItem(int selectItem)
    {
        this.selectItem = selectItem;
    }

    @Override
    public int getItemCount()
    {
        return mDataset.size();
    }


    /**
     * Receives the clicked row's view and the position captured when that row was bound.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
