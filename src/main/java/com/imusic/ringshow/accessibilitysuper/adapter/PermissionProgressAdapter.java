package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/** The rows of the "turning permissions on" page: each permission's icon, name and whether it is on (state 1). */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.icon.setImageResource(permission.getIconRes());
        holder.name.setText(permission.getName());
        boolean on = permission.getState() == 1;
        holder.state.setText(on ? R.string.permission_state_on : R.string.permission_state_waiting);
        holder.state.setEnabled(!on);
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView state;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.permission_icon);
            name = view.findViewById(R.id.permission_name);
            state = view.findViewById(R.id.permission_state);
        }
    }
}
