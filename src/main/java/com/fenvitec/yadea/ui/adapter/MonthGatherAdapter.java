/*
 * Builds a row of month labels, each cell one seventh of the given width, with one index marked as
 * selected. Binding compares each entry with the system month plus one. When that entry is also
 * the selected one, it reports the month to DataAnalysisActivity. Positions 3 to 14 get the
 * selected or unselected drawable and all others a plain color. The click listener and selected
 * index come from the caller and take effect on later binds.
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

public class MonthGatherAdapter extends RecyclerView.Adapter<MonthGatherAdapter.ViewHolder>
{
    private OnItemClickListener mOnItemClickListener = null;

    private int selectItem;
    public List<String> mDataset;
    public int recyclerViewWidth;

    public MonthGatherAdapter(List<String> dataset, int width)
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
        View view = View.inflate(viewGroup.getContext(), R.layout.month_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.mTextView.getLayoutParams();
        // With a width of 720, each cell is 102 pixels, since 720 / 7 is rounded down.
        linearParams.width = recyclerViewWidth / 7;
        holder.mTextView.setLayoutParams(linearParams);
        holder.mTextView.setText(mDataset.get(position));
        // The row is not returned to the recycle pool, so its view and listener are not reused for
        // another position.
        holder.setIsRecyclable(false);
        DataAnalysisActivity.getSystemMonth();
        // the system month is zero-based, the list entries are not; only while this month is the
        // one selected
        if (String.valueOf(DataAnalysisActivity.getSystemMonth() + 1).equals(mDataset.get(position)) && position == selectItem)
        {
            // For a system month of 4 the match is on the entry "5", and 5 is what gets passed on
            // after parsing the label.
            DataAnalysisActivity.getInstance().setCurrentMonth(Integer.valueOf(holder.mTextView.getText().toString()));
        }
        // Unlike the day list, this range is fixed at twelve positions, 3 to 14, whatever the list
        // size.
        if (position >= 3 && position <= 14)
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
            holder.mImageSign.setBackgroundColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.data_analysis_background));
        }
        // The listener is attached only when one was set before this bind, so setting it late
        // leaves already-bound rows without clicks.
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
     * This only stores the index. The drawables change when the rows are bound again.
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


    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public TextView mTextView;
        public ImageView mImageSign;
        public LinearLayout mMonthListItem;

        public ViewHolder(View itemView)
        {
            super(itemView);
            mMonthListItem = (LinearLayout) itemView.findViewById(R.id.month_list_item);
            mTextView = (TextView) itemView.findViewById(R.id.tv_date);
            mImageSign = (ImageView) itemView.findViewById(R.id.sign_date);
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
