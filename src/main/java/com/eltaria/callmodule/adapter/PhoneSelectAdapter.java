/*
 * Fills a RecyclerView with one row per phone account handle, each row showing a one-based SIM
 * slot number and the account's label, and forwards row taps by position to an
 * OnItemClickListener. The caller sets the public fields directly: context must be set before rows
 * are created, and telecomManager and the handle list before rows are bound.
 */
package com.eltaria.callmodule.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.util.SystemUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PhoneSelectAdapter extends RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder> {

    public Context context;
    public List<PhoneAccountHandle> phoneAccountHandles;
    public TelecomManager telecomManager;
    public OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list renders no rows instead of failing before
        // the data is assigned.
        return phoneAccountHandles != null ? phoneAccountHandles.size() : 0;
    }

    @NonNull
    @Override
    public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_phone_select, parent, false);
        return new PhoneViewHolder(itemView);
    }

    /**
     * getPhoneAccount on TelecomManager needs API level 23, which this annotation declares for
     * lint.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull PhoneViewHolder holder, final int position) {
        PhoneAccountHandle phoneAccountHandle = phoneAccountHandles.get(position);
        PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle);
        int phoneId = SystemUtil.getSimSlotIndex(phoneAccountHandle.getId(), context);
        // Slot indexes are zero-based, so slot 0 is shown as "1" and slot 1 as "2".
        holder.phoneIdText.setText(String.valueOf(phoneId + 1));
        holder.phoneTypeText.setText(phoneAccount.getLabel());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position bound here is passed as is, and the listener is read at click time,
                // so it can be set after binding.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class PhoneViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView phoneIdText;
        public TextView phoneTypeText;

        public PhoneViewHolder(@NonNull View itemView) {
            super(itemView);
            phoneIdText = itemView.findViewById(R.id.tv_phone_id);
            phoneTypeText = itemView.findViewById(R.id.tv_phone_type);
            rootView = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
