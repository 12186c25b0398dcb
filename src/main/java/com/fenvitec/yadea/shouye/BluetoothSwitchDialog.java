/*
 * Small dialog that toggles VehicleUtils' workaround-Bluetooth setting. onCreateView inflates the
 * layout and sets the switch from the stored value, then setUiBeforShow attaches the listeners.
 * Each toggle is saved at once, so OK only closes the dialog and there is no undo.
 */
package com.fenvitec.yadea.shouye;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.widget.base.BaseDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.utils.VehicleUtils;

public class BluetoothSwitchDialog extends BaseDialog<BluetoothSwitchDialog> {
    private SwitchButton mSwitchButton;
    private Button mBtnOk;

    public BluetoothSwitchDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The dialog takes 0.85 of the screen width and swings in when shown.
        widthScale(0.85f);
        showAnim(new Swing());

        View inflate = View.inflate(mContext, R.layout.dialog_switch_bluetooth, null);
        mSwitchButton = (SwitchButton) inflate.findViewById(R.id.btn_without_bt);
        mSwitchButton.setChecked((VehicleUtils.isWorkaroundBluetooth()));
        mBtnOk = (Button) inflate.findViewById(R.id.btn_ok);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The listener is attached after the initial setChecked in onCreateView, so loading the
        // stored value does not write it back.
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VehicleUtils.setWorkaroundBluetooth(isChecked);
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
