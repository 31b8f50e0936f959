/*
 * Lists the user's face records in a RecyclerView together with an edit-mode flag. setFaces
 * replaces the whole list, setEditMode switches the flag, and both then redraw every row. Each
 * row's FaceItemViewHolder is given its position, the edit mode, its record, the label and the
 * click callback at bind time. The callback receives a selected flag along with the record.
 */
package com.eltaria.aiface.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.adapter.holder.FaceItemViewHolder
import com.eltaria.aiface.database.UserFaceDataBean
import com.eltaria.aiface.databinding.RecycleItemUserFaceBinding
import unnamed.StringDecoder

class FaceListAdapter(
    private val faceLabel: String = StringDecoder.decode(""),
    private val itemClickListener: ((selected: Boolean, faceDataBean: UserFaceDataBean) -> Unit),
) : RecyclerView.Adapter<FaceItemViewHolder>() {

    /**
     * setFaces clears this list and copies the new elements into it, so later changes to the
     * caller's list do not show here. An empty list shows no rows.
     */
    private val faces: MutableList<UserFaceDataBean> = mutableListOf()

    private var editMode: Boolean = false

    override fun getItemCount(): Int {
        return faces.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFaces(newConversationList: List<UserFaceDataBean>) {
        faces.clear()
        faces.addAll(newConversationList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecycleItemUserFaceBinding.inflate(inflater, parent, false)
        return FaceItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaceItemViewHolder, position: Int) {
        // Holders read editMode only when they are bound, which is why setEditMode has to redraw
        // every row for the change to appear.
        holder.bind(position, editMode, faces[position], faceLabel, itemClickListener)
    }

}
