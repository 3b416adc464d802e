/*
 * RecyclerView adapter that shows cached song entries as rows, with the final list element shown
 * as a tail view. Binding loads each row's icon, fills its text and attaches listeners that carry
 * the item and position back to ItemActionCallback. The favorite listeners share lastClickTime for
 * throttling, and setItems replaces the list and redraws every row.
 */
package com.callenia.mguitar.mysim.baseui;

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
import com.callenia.mguitar.common.IconResolver;
import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: getItemViewType returns only these two, and onCreateViewHolder inflates by
     * them.
     */
    private final int typeItem = 0X1;
    private final int typeTail = 0X2;
    /**
     * Time of the last accepted favorite tap, read and written by ItemFavClickListener. It starts
     * at construction, so favorite taps in the adapter's first second are ignored.
     */
    long lastClickTime = System.currentTimeMillis();
    private List<CachedGtp> items;
    private Context context;
    /**
     * Package-private so row listeners can read it at click time; it may be null, and every
     * listener checks for that.
     */
    ItemActionCallback listener;

    public SongListAdapter(Context context, ItemActionCallback listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With 5 items, positions 0 to 3 are song rows and position 4 is the tail, so the last element
     * is never bound as a song. A one-item list shows only the tail.
     */
    @Override
    public int getItemViewType(int position) {
        // the last position is the tail view
        return position < items.size() - 1 ? typeItem : typeTail;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only song holders are bound; the tail gets no data. Text comes from title, artist, label
        // and hash. Kind 0 picks the fingerstyle string and any other kind the play-and-sing
        // string.
        if (holder instanceof SongItemViewHolder) {
            CachedGtp gtp = items.get(position);

            //图片
            String urlImg = gtp.getExtra();

            // The extra is first tried as an integer code that IconResolver maps to a drawable. A
            // null or non-numeric extra throws NumberFormatException and moves to the URL path.
            try {

                int resCode = Integer.parseInt(urlImg);
                com.bumptech.glide.Glide.with(context).load(IconResolver.getIconResource(resCode)).into(((SongItemViewHolder) holder).imageView);

            } catch (Exception e) {

                try {

                    // A null or empty extra loads nothing here.
                    if (urlImg != null && urlImg.length() > 0) {

                        com.bumptech.glide.Glide.with(context).load(urlImg).into(((SongItemViewHolder) holder).imageView);
                    }

                } catch (Exception ex) {

                    // Reached only if loading the extra as a URL throws; the bundled guitar icon
                    // is used then.
                    com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.zz_guitar_icon_45)).into(((SongItemViewHolder) holder).imageView);
                }
            }

            //名字
            ((SongItemViewHolder) holder).nameView.setText(gtp.getTitle());
            //歌手
            ((SongItemViewHolder) holder).signerView.setText(gtp.getArtist());
            //模式
            ((SongItemViewHolder) holder).modeView.setText(gtp.getLabel());
            //调式
            ((SongItemViewHolder) holder).signatureView.setText(gtp.getHash());
            //类型
            ((SongItemViewHolder) holder).typeView.setText(gtp.getKind() == 0 ? context.getString(R.string.common_finger_style) : context.getString(R.string.common_play_sing));

            ((SongItemViewHolder) holder).rootLayout.setOnClickListener(new ItemContentClickListener(SongListAdapter.this, gtp, position));

            // The play label is shown only when both name and url are non-empty. After this, the
            // mark is set selected on every bind, which is the state ItemFavClickListener passes
            // to onFavClick.
            if (StringUtils.isNullOrEmptyString(gtp.getName()) || StringUtils.isNullOrEmptyString(gtp.getUrl())) {
                ((SongItemViewHolder) holder).pngView.setVisibility(View.GONE);
            } else {
                ((SongItemViewHolder) holder).pngView.setVisibility(View.VISIBLE);
                ((SongItemViewHolder) holder).pngView.setOnClickListener(new ItemPlayClickListener(SongListAdapter.this, gtp, position));
            }

            //是否收藏
            ((SongItemViewHolder) holder).markView.setOnClickListener(new ItemFavClickListener(SongListAdapter.this, gtp, position));

            ((SongItemViewHolder) holder).markView.setSelected(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        if (viewType == typeItem) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frg1_item, parent, false);
            return new SongItemViewHolder(v);
        }

        if (viewType == typeTail) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frg0_tail, parent, false);
            return new TailViewHolder(v);
        }

        // getItemViewType yields only typeItem or typeTail, so this return is not reached.
        return null;
    }

    /**
     * Stores the caller's list by reference and redraws every row.
     */
    public void setItems(@NonNull List<CachedGtp> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public CachedGtp getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Song-row holder; its views are looked up once here, so binding does not call findViewById
     * again.
     */
    static class SongItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView imageView;
        public ImageView markView;
        public TextView nameView;
        public TextView signerView;
        public TextView modeView;
        public TextView pngView;
        public TextView signatureView;
        public TextView typeView;

        public SongItemViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.frg0_root);
            imageView = (ImageView) itemView.findViewById(R.id.frg0_img_view);
            markView = (ImageView) itemView.findViewById(R.id.frg0_song_mark);

            nameView = (TextView) itemView.findViewById(R.id.frg0_song_name);
            signerView = (TextView) itemView.findViewById(R.id.frg0_signer_name);
            modeView = (TextView) itemView.findViewById(R.id.frg0_song_mode);
            pngView = (TextView) itemView.findViewById(R.id.frg0_song_png);
            signatureView = (TextView) itemView.findViewById(R.id.frg0_song_signature);
            typeView = (TextView) itemView.findViewById(R.id.frg0_song_type);
        }
    }

    static class TailViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;

        public TailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row callbacks: onFingerClick for items with a url, onPlayClick for name-only items or the
     * play label, and onFavClick with the mark's selection state.
     */
    public interface ItemActionCallback {
        void onPlayClick(CachedGtp gtp, int pos);
        void onFavClick(CachedGtp gtp, int pos, boolean selected);
        void onFingerClick(CachedGtp gtp, int pos);
    }
}
