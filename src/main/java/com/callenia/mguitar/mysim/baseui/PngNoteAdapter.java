/*
 * Shows note images from a list of file names. setNames supplies the names and refreshes; each
 * bind appends the name to a fixed base path, passes the result through HttpClient.rebase, loads
 * it with Glide, and wires a PngClickListener carrying that same path.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.callenia.mguitar.R;
import com.callenia.mguitar.network.client.HttpClient;

import java.util.List;

public class PngNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
       private Context context;
       /**
        * Null until setNames is called, and getItemCount, onBindViewHolder and getItem all read
        * it, so setNames must run before the adapter is attached.
        */
       private List<String> names;
       PngSelectListener listener;

       public PngNoteAdapter(Context context, PngSelectListener listener) {
              this.context = context;
              this.listener = listener;
       }

       @Override
       public int getItemCount() {
              return names.size();
       }

       @Override
       public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
              String name = names.get(position);
              String path = HttpClient.rebase("https://websiteres.guitar-app.example/guitar-gtp-img/" + name);
              RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
              PngViewHolder pngViewHolder = (PngViewHolder) viewHolder;
              requestBuilder.into(pngViewHolder.image);
              // The listener gets the rebased full path, not the bare name that getItem returns.
              pngViewHolder.image.setOnClickListener(new PngClickListener(this, path));
       }

       @Override
       public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
              View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_png_note, viewGroup, false);
              return new PngViewHolder(view);
       }

       public void setNames(@NonNull List<String> names) {
              // The list is stored by reference; callers that change it afterwards must still
              // trigger a refresh.
              this.names = names;
              notifyDataSetChanged();
       }

       public String getItem(int position) {
              return names.get(position);
       }

       /**
        * url is the rebased full path built in onBindViewHolder.
        */
       public interface PngSelectListener {
              void onPngSelected(String url);
       }

       static class PngViewHolder extends RecyclerView.ViewHolder {
              public LinearLayout root;
              public ImageView image;

              public PngViewHolder(View itemView) {
                     super(itemView);
                     this.root = itemView.findViewById(R.id.adapter_png_root);
                     this.image = itemView.findViewById(R.id.adapter_png_img);
              }
       }
}
