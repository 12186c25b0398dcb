/*
 * Shows notification beans in a RecyclerView, each row with content, time and an icon chosen from
 * the message type text. The list starts empty. setAllData replaces it and addData extends it, and
 * both are followed by a full redraw. Rows are inflated from item_notific_layout and recycled
 * normally.
 */
package com.fenvitec.yadea.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.model.response.NotificBackBean;

import java.util.ArrayList;
import java.util.List;

public class NotificAdapter extends RecyclerView.Adapter<NotificAdapter.MyViewHolder> {
    /**
     * After setAllData this is the caller's own list, so addData writes into it.
     */
    private List<NotificBackBean> data;
    private Context context;
    public NotificAdapter(Context context){
        this.context = context;
        data = new ArrayList<>();

    }

    public  void setAllData(List<NotificBackBean> allData){
        data = allData;
        notifyDataSetChanged();
    }
    public  void addData(List<NotificBackBean> allData){
        data.addAll(allData);
        notifyDataSetChanged();
    }



    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notific_layout,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(   MyViewHolder holder, int position) {

        holder.notificMsg.setText(data.get(position).getContent());

        holder.notificTime.setText(data.get(position).getDotime());


        // Throws on a null type. An unknown type shows no icon.
        switch (data.get(position).getMsgtype()){
            // The icon is matched on the exact type text, so any other wording falls to the
            // default case.
            case "充电完成":
                holder.notificImg.setImageResource(R.mipmap.power_fill);
                break;
            case "非法开关电门锁告警":
                holder.notificImg.setImageResource(R.mipmap.pppp);
                break;

            case "围栏告警":
                holder.notificImg.setImageResource(R.mipmap.out_range);
                break;
            case "震动告警":
                holder.notificImg.setImageResource(R.mipmap.baojing);
                break;

            case "断电告警":
                holder.notificImg.setImageResource(R.mipmap.power_off);
                break;
            default:
                // Clearing the image matters because rows are recycled. Without it, a reused row
                // would keep the icon of an earlier message.
                holder.notificImg.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Size of the current list, so it tracks both setAllData and addData.
        return  data.size()==0?0:data.size();
    }
    class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView notificMsg,notificTime;
        ImageView notificImg;

        public  MyViewHolder(View itemView){
            super(itemView);
            notificImg =(ImageView) itemView.findViewById(R.id.item_notific_img);
            notificMsg =(TextView)itemView.findViewById(R.id.item_notific_msg);
            notificTime =(TextView)itemView.findViewById(R.id.item_notific_time);
        }
    }
    public void RefreshView(){}
}
