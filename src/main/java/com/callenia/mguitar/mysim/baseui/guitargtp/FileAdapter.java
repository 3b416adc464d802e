/*
 * Feeds a RecyclerView a list of FileEntry rows, each showing the entry's toString text in a
 * midi_item_file row. Callers replace the whole list through setItems. Each bind attaches a new
 * FileRowClickListener built from the adapter, the entry and its position, while the listener
 * field holds the callback given at construction.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.mguitar.R;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

	private List<FileEntry> items;
	private Context context;
	FileItemClickListener listener;
	
	public interface FileItemClickListener {
		void onItemClick(FileEntry song, int position);
	}
	
	public FileAdapter(Context context, FileItemClickListener listener) {

		this.context = context;
		this.listener = listener;
		this.items = new ArrayList<>();
		
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Copies the given entries into the adapter's own list instead of keeping the caller's list,
	 * then redraws every row; an empty list clears the view.
	 */
	public void setItems(@NonNull List<FileEntry> songs) {
		this.items.clear();
		this.items.addAll(songs);
		notifyDataSetChanged();		
	}
	
	@Override
	public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.midi_item_file, viewGroup, false);
        return new FileViewHolder(itemView);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onBindViewHolder(FileViewHolder holder, final int position) {
		final FileEntry item = items.get(position);
		// The position is captured at bind time, so it stays current only until the list changes
		// and rows are bound again.
		holder.root.setOnClickListener(new FileRowClickListener(this, item, position));

		holder.nameText.setText(item.toString());
	}

	static class FileViewHolder extends RecyclerView.ViewHolder {

		public TextView nameText;
		public RelativeLayout root;
		
		public FileViewHolder(View itemView) {
			super(itemView);

			root = itemView.findViewById(R.id.mis_root);
			nameText = itemView.findViewById(R.id.mis_tv);
		}
	}
}
