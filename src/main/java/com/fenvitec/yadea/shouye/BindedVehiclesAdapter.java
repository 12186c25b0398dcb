/*
 * Lists the user's bound vehicles as swipeable rows and drives binding and unbinding. Each row
 * compares itself with VehicleUtils' current selection to decide whether to show a bind button or
 * a selected marker, and whether a swipe can reveal the delete button. Tapping bind or confirming
 * delete calls doBind or doUnbind, whose VehicleUtils callbacks update the selection, the
 * persisted list and mData, then redraw. The host hears of both through OnBindVehicleListener, and
 * tapping a row's left panel opens BindUserActivity for that vehicle.
 */
package com.fenvitec.yadea.shouye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvitec.tboard.util.TextUtils;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.utils.PersistUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

public class BindedVehiclesAdapter extends BaseQuickAdapter<BindedVehicle> {

    /**
     * Tracks each row's swipe state by key; with open-only-one set in the constructor, opening one
     * row closes any other.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnBindVehicleListener onBindVehicleListener = null;
    private Context context;

    public BindedVehiclesAdapter(Context context, OnBindVehicleListener listener) {
        super(context, R.layout.item_my_vehicle, null);
        viewBinderHelper.setOpenOnlyOne(true);
        this.context = context;
        onBindVehicleListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BindedVehicle vehicle) {
        // A current selection must exist, since its snId is read below.
        BindedVehicle currVehicle = VehicleUtils.getCurrentSelectedVehicle();
        SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) helper.getConvertView();

        // Keying by snCpy#snId, e.g. 3#ABC for snCpy 3 and snId ABC, ties the open or closed state
        // to the vehicle rather than to the recycled view.
        viewBinderHelper.bind(swipeRevealLayout, vehicle.snCpy + "#" + vehicle.snId);
        if(vehicle.snId.equals(currVehicle.snId)&&vehicle.snCpy==currVehicle.snCpy) {
            helper.setVisible(R.id.btn_bind, false)
                    .setVisible(R.id.curr_selected_vehicle, true);
            // The selected vehicle's row cannot be dragged open, so its delete button stays
            // hidden.
            swipeRevealLayout.setLockDrag(true);
        } else {
            helper.setVisible(R.id.btn_bind, true)
                    .setVisible(R.id.curr_selected_vehicle, false);
            swipeRevealLayout.setLockDrag(false);
        }

        helper.setText(R.id.vehicle_sn, vehicle.snId)
                .setText(R.id.vehicle_type, vehicle.machineKind)
                .setOnClickListener(R.id.btn_bind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBind(vehicle);
                        // The listener fires right after doBind starts the request, without
                        // waiting for its result.
                        onBindVehicleListener.onChangeVehicleClick(vehicle.controllerId);
                    }
                })
                .setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final NormalDialog dialog = new NormalDialog(mContext);
                        dialog.style(1)
                                .titleLineColor(mContext.getResources().getColor(R.color.blue))
                                .titleTextSize(20)
                                .title(mContext.getString(R.string.unbind))
                                .contentTextColor(mContext.getResources().getColor(R.color.black))
                                .contentGravity(Gravity.CENTER)
                                .content(mContext.getString(R.string.unbind_confirm))
                        ;
                        dialog.show();
                        // The first listener only closes the dialog; the second closes it and then
                        // unbinds.
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        doUnbind(vehicle);
                                    }
                                }
                        );
                    }
                })
                .setOnClickListener(R.id.left_panel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BindUserActivity reads these two keys to build its request.
                        Intent intent = new Intent();
                        intent.putExtra("sn", vehicle.snId);
                        intent.putExtra("sncpy",vehicle.snCpy );
                        intent.setClass(context, BindUserActivity.class);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void doUnbind(final BindedVehicle vehicle) {
        // The host is told before the server answers, and is not told again whatever the result.
        onBindVehicleListener.onUnBindVehcile();

        VehicleUtils.unbindVehicle(vehicle, new VehicleUtils.UnbindVehicleCallback() {
            @Override
            public void onUnbindVehicleResult(boolean isOk) {

                // On failure nothing changes: the row, the stored list and the selection stay as
                // they were.
                if (isOk) {
                    PersistUtils.deleteBindedVehicle(vehicle);

                    mData.remove(vehicle);
                    notifyDataSetChanged();

                    // The selection is read after removal, so it can still name the vehicle just
                    // removed. Example: rows A (selected) and B; unbinding A leaves B, A still
                    // matches, so B is bound and becomes current. Unbinding the last row skips the
                    // rebind.
                    BindedVehicle currVehicle = VehicleUtils.getCurrentSelectedVehicle();

                    if(vehicle.snId.equals(currVehicle.snId)&&vehicle.snCpy==currVehicle.snCpy&&mData.size()!=0){
                        doBind(mData.get(0));
                    } else {
                        notifyDataSetChanged();
                    }
                }

            }
        });
    }

    public void doBind(final BindedVehicle vehicle) {
        VehicleUtils.bindVehicle(vehicle, new VehicleUtils.BindVehicleCallback() {
            @Override
            public void onBindVehicleSuccess(String controllerId) {
                // A null controllerId leaves the selection and the rows unchanged.
                if(controllerId != null) {
                    // Clears the SDK-initialised flag, switches the selection to controllerId and
                    // refetches data; the redraw then moves the selected marker and the drag lock
                    // to the new row.
                    VehicleUtils.setHasInitRikySDK(false);
                    VehicleUtils.setCurrentSelectedVehicle(controllerId);
                    VehicleUtils.refetchData();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onBindVehicleFailed(Throwable th) {
                ToastTool.showDebugMessage(TextUtils.getThrowableMessage(th));
            }
        });
    }

    /**
     * Stores the swipe open states in outState, and restoreStates reads them back; the host calls
     * both from its state save and restore so open rows survive recreation.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String controllerId);
    }


    /**
     * Callbacks to the screen hosting the list: onChangeVehicleClick gets the tapped vehicle's
     * controllerId, and onUnBindVehcile fires when an unbind starts.
     */
    public interface OnBindVehicleListener {
        void onChangeVehicleClick(String controllerId);
        void onUnBindVehcile();
    }

}
