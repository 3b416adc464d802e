/*
 * Backs a file-browser RecyclerView in which each FileEntry row shows the last segment of its URI
 * and a folder or file icon chosen by isDirectory. setItems swaps in a new list and redraws. Every
 * bind attaches a FolderRowClickListener built from the adapter, the entry and its position, and
 * the listener field keeps the callback passed in.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.mguitar.R;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

	private List<FileEntry> items;
	private Context context;
	FolderItemClickListener listener;
	
	public interface FolderItemClickListener {
		void onItemClick(FileEntry song, int position);
	}
	
	public FolderAdapter(Context context, 
			FolderItemClickListener listener) {

		this.context = context;
		this.listener = listener;
		this.items = new ArrayList<>();
		
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Clears and refills the list the adapter owns, so later changes to the caller's list do not
	 * reach the rows.
	 */
	public void setItems(@NonNull List<FileEntry> songs) {
		this.items.clear();
		this.items.addAll(songs);
		notifyDataSetChanged();		
	}
	
	@Override
	public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.midi_item_folder, viewGroup, false);
        return new FolderViewHolder(itemView);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onBindViewHolder(FolderViewHolder holder, final int position) {
		final FileEntry item = items.get(position);
		holder.root.setOnClickListener(new FolderRowClickListener(this, item, position));

		holder.nameText.setText(item.getUri().getLastPathSegment());
		
		// The icon is set on both branches because holders are recycled and would otherwise keep
		// the previous row's icon.
		if (item.isDirectory()) {
			holder.icon.setImageResource(R.drawable.midi_folder);
		} else {
			holder.icon.setImageResource(R.drawable.midi_file);
		}

	}

	static class FolderViewHolder extends RecyclerView.ViewHolder {

		public TextView nameText;
		public RelativeLayout root;
		public ImageView icon;
		
		public FolderViewHolder(View itemView) {
			super(itemView);

			root = itemView.findViewById(R.id.mis_root);
			nameText = itemView.findViewById(R.id.mis_tv);
			icon = itemView.findViewById(R.id.mis_img);
		}
	}
}
