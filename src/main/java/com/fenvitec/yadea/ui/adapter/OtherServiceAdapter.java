/*
 * Lists SIM records, one row each with serial number, IMSI and expiry date, plus a copy control.
 * The copy control puts that row's IMSI on the clipboard and shows a toast. setData replaces the
 * whole list and redraws, and the list starts empty.
 */
package com.fenvitec.yadea.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.beans.SimMsgBackBean;

import java.util.ArrayList;
import java.util.List;

public class OtherServiceAdapter extends RecyclerView.Adapter<OtherServiceAdapter.MyViewHolder> {
    private List<SimMsgBackBean> data;
    private Context context;
    public OtherServiceAdapter(Context context){
        this.context = context;
        data = new ArrayList<>();

    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public  void setData(List<SimMsgBackBean> backBeen){
        data = backBeen;
        notifyDataSetChanged();
    }



    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row falls back to the RecyclerView's default layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.other_service_item,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null list skips filling the row, leaving whatever text the reused view already showed.
        if (holder != null && data != null){
            holder.position = position;

            holder.vehicleSn.setText(data.get(position).getSn());
            holder.vehicleICc.setText(data.get(position).getImsi());
            holder.stopData.setText(data.get(position).getExpiry_date());
            // A new listener is set on every bind. It replaces the one from any earlier position
            // the recycled row showed.
            holder.copyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The IMSI is read from the list at click time, using the position captured at
                    // bind, and copied as plain text with an empty label.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("",data.get(position).
                            getImsi());
                    cm.setPrimaryClip(clipData);
                    ToastUtils.show(context,"复制成功");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero when setData was given an empty list.
        return  data.size()==0?0:data.size();
    }
    class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView vehicleICc,vehicleSn,stopData,copyCard;
        int position;
         public  MyViewHolder(View itemView){
            super(itemView);
             vehicleICc = (TextView)itemView.findViewById(R.id.vehicele_Iccid);
             vehicleSn = (TextView)itemView.findViewById(R.id.vehicele_sn);
             stopData= (TextView)itemView.findViewById(R.id.vehicele_stop_day);
             copyCard = (TextView)itemView.findViewById(R.id.copy_card);

        }
    }
}
