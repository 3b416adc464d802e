/*
 * Feeds a RecyclerView of song rows mixed with ad rows and a tail row, all held in one items list.
 * Each ItemGtp's type picks a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it, attaching per-row click listeners that call back into
 * GtpActionListener. The adapter is built for either a BaseGtpFragment or a TagListActivity, and
 * that choice decides where a row's favorite state is read. listener and lastClickTime are
 * package-visible so those click listeners can read and update them.
 */
package com.callenia.mguitar.mysim.baseui;

import android.app.Activity;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dalralor.adsdk.ad.NxDrawAd;

import com.bumptech.glide.Glide;
import com.callenia.mguitar.R;
import com.callenia.mguitar.common.IconResolver;
import com.callenia.mguitar.mysim.baseui.taglist.TagListActivity;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GtpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
       /**
        * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they
        * must stay distinct.
        */
       private final int VIEW_TYPE_GTP = 1;
       private final int VIEW_TYPE_TAIL = 2;
       private final int VIEW_TYPE_AD = 3;
       /**
        * Read by the row click listeners, which skip their callback when it is null.
        */
       GtpActionListener listener;
       /**
        * Shared by every FavoriteClickListener of this adapter; because it starts at construction
        * time, a favorite tap within the first second is ignored.
        */
       long lastClickTime = System.currentTimeMillis();
       /**
        * Size of the most recent batch passed to appendItems, not a running total; canLoadMore
        * compares it with 50.
        */
       private int loadedCount = 0;
       private List<ItemGtp> items;
       private Activity activity;
       /**
        * Each constructor sets only one of fragment and tagListActivity; onBindViewHolder checks
        * them in that order to restore the favorite mark.
        */
       private BaseGtpFragment fragment;
       private TagListActivity tagListActivity;

       public GtpListAdapter(Activity activity, BaseGtpFragment fragment, GtpActionListener listener) {
              this.activity = activity;
              this.listener = listener;
              this.items = new ArrayList<>();
              this.fragment = fragment;
       }

       public GtpListAdapter(Activity activity, TagListActivity tagListActivity, GtpActionListener listener) {
              this.activity = activity;
              this.listener = listener;
              this.items = new ArrayList<>();
              this.tagListActivity = tagListActivity;
       }

       /**
        * Rebuilds the list without AD entries, keeping the order of the rest, e.g. [GTP, AD, GTP,
        * TAIL] becomes [GTP, GTP, TAIL]; a full refresh follows because positions shift.
        */
       final void removeAdItems() {
              List<ItemGtp> filterLists = new ArrayList<>();
              Iterator<ItemGtp> iterator = this.items.iterator();
              while(iterator.hasNext()) {
                     ItemGtp gtp = iterator.next();
                     if (gtp.getType() != ItemGtp.Type.AD) {
                            filterLists.add(gtp);
                     }
              }
              this.items.clear();
              this.items.addAll(filterLists);
              notifyDataSetChanged();
       }

       @Override
       public int getItemCount() {
              return this.items.size();
       }

       @Override
       public int getItemViewType(int position) {
              // Any type other than AD or TAIL falls back to the song layout, so this only ever
              // returns the three constants.
              ItemGtp.Type type = this.items.get(position).getType();
              switch (type) {
                     case AD:
                            return VIEW_TYPE_AD;
                     case TAIL:
                            return VIEW_TYPE_TAIL;
                     case GTP:
                            return VIEW_TYPE_GTP;
                     default:
                            return VIEW_TYPE_GTP;
              }
       }

       @Override
       public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
              // Holder kinds are tested separately, but RecyclerView hands over a holder created
              // for this position's view type, so normally one branch applies.
              ItemGtp item = this.items.get(position);
              if (holder instanceof GtpViewHolder) {
                     // The image is either a built-in icon number or a URL
                     String imageUrl = item.getThumbnailUrl();
                     // A thumbnail that parses as an int, such as "12", is mapped through
                     // IconResolver; a non-numeric one makes parseInt throw, and the catch loads
                     // it as a URL. Null or empty also throws, then loads nothing because the
                     // length check fails.
                     try {
                             int resId = Integer.parseInt(imageUrl);
                            Glide.with(activity).load(IconResolver.getIconResource(resId)).into(((GtpViewHolder) holder).coverImage);
                     } catch (Exception e) {
                            try {
                                   if (imageUrl != null && imageUrl.length() > 0) {
                                          Glide.with(activity).load(imageUrl).into(((GtpViewHolder) holder).coverImage);
                                   }
                            } catch (Exception e1) {
                                   // Fallback icon, used only when the URL load itself throws.
                                   Glide.with(activity).load(Integer.valueOf(R.drawable.zz_guitar_icon_45)).into(((GtpViewHolder) holder).coverImage);
                            }
                     }
                     GtpViewHolder gtpHolder = (GtpViewHolder) holder;
                     gtpHolder.songIdText.setText(String.valueOf(item.getSongId()));
                     // A fixed Chinese phrase is stripped wherever it occurs in the song name
                     // before display.
                     String itemName = item.getSongName().replace("卡尔卡西练习曲", "");
                     gtpHolder.songNameText.setText(itemName);
                     gtpHolder.signerNameText.setText(item.getSingerName());
                     gtpHolder.modeText.setText(item.getSongMode());
                     gtpHolder.signatureText.setText(item.getSignature());
                     // songType 0 shows the finger-style label; any other value shows the
                     // play-and-sing label.
                     gtpHolder.typeText.setText(item.getSongType() == 0 ? this.activity.getString(R.string.common_finger_style) : this.activity.getString(R.string.common_play_sing));
                     // Each listener captures the item and position as of this bind and reports
                     // those when tapped.
                     gtpHolder.root.setOnClickListener(new ItemClickListener(this, item, position));
                     // The PNG label needs both images and a gtp file URL; otherwise it is hidden, so a
                     // recycled row's old listener cannot be tapped.
                     if (StringUtils.isNullOrEmptyString(item.getImages()) || StringUtils.isNullOrEmptyString(item.getGtpFileUrl())) {
                            gtpHolder.pngText.setVisibility(View.GONE);
                     } else {
                            gtpHolder.pngText.setVisibility(View.VISIBLE);
                            gtpHolder.pngText.setOnClickListener(new ItemActionClickListener(this, item, position));
                     }
                     gtpHolder.markImage.setOnClickListener(new FavoriteClickListener(this, item, position));
                     // Restores the mark's selected state on every bind, since recycled views keep
                     // the previous row's state; FavoriteClickListener later toggles it.
                     if (fragment != null) {
                            gtpHolder.markImage.setSelected(fragment.isFavorite(item));
                     } else if (tagListActivity != null) {
                            gtpHolder.markImage.setSelected(tagListActivity.isLiked(item));
                     }
              }
              if (holder instanceof AdViewHolder) {
                     // Every ad row starts a new ad load on each bind, with repeat false.
                     loadAd(((AdViewHolder) holder).adContainer, "YOUR_AD_SLOT_ID", position, false);
              }
              if (holder instanceof TailViewHolder) {
                     ((TailViewHolder) holder).alertText.setText(item.getAlertText());
              }
       }

       @Override
       public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
              View view;
              switch (viewType) {
                     case VIEW_TYPE_GTP:
                            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_frg1_item, viewGroup, false);
                            return new GtpViewHolder(view);
                     case VIEW_TYPE_TAIL:
                            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_frg0_tail, viewGroup, false);
                            return new TailViewHolder(view);
                     case VIEW_TYPE_AD:
                            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_ad_item, viewGroup, false);
                            return new AdViewHolder(view);
                     default:
                            return null;
              }
       }

       /**
        * Display width in pixels, passed to the NxDrawAd constructor in loadAd.
        */
       protected float getScreenWidth() {
              Point point = new Point();
              this.activity.getWindowManager().getDefaultDisplay().getSize(point);
              return point.x;
       }

       /**
        * True while the most recent batch held fewer than 50 items; appending 20 items leaves
        * loadedCount at 20 and returns true, while a batch of 50 or more returns false.
        */
       public boolean canLoadMore() {
              return loadedCount < 50;
       }

       /**
        * Adds to the end of the list and records this batch's size for canLoadMore; an empty batch
        * sets loadedCount to 0.
        */
       public void appendItems(@NonNull List<ItemGtp> appendItems) {
              loadedCount = appendItems.size();
              items.addAll(appendItems);
              notifyDataSetChanged();
       }

       /**
        * Empties the list but leaves loadedCount at the last batch size.
        */
       public void clearItems() {
              items.clear();
              notifyDataSetChanged();
       }

       /**
        * Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        */
       public ItemGtp getItem(int position) {
              return items.get(position);
       }

       /**
        * The GtpListAdListener receives this adapter, the container, the repeat flag and the
        * position, the ad is sized from getScreenWidth, and load(1) starts the request.
        */
       protected void loadAd(FrameLayout frameLayout, String adId, int position, boolean repeat) {
              GtpListAdListener listener = new GtpListAdListener(this, frameLayout, repeat, position);
              NxDrawAd drawAd = new NxDrawAd(activity, adId, listener, getScreenWidth(), 0.0F);
              drawAd.load(1);
       }

       /**
        * Row callbacks: ItemClickListener calls onItemClick or onItemAction,
        * ItemActionClickListener calls onItemAction, and FavoriteClickListener calls
        * onItemSelected with the mark's new selected state.
        */
       public interface GtpActionListener {
              void onItemClick(ItemGtp item, int position);

              void onItemSelected(ItemGtp item, int position, boolean favorite);

              void onItemAction(ItemGtp item, int position);

              void onAdFailed(int position);
       }

       /**
        * Looks up the row's child views once at creation, so binding does not repeat findViewById.
        */
       static class GtpViewHolder extends RecyclerView.ViewHolder {
              public RelativeLayout root;
              private TextView songIdText;
              public ImageView coverImage;
              public ImageView markImage;
              public TextView songNameText;
              public TextView signerNameText;
              public TextView modeText;
              public TextView pngText;
              public TextView signatureText;
              public TextView typeText;

              public GtpViewHolder(View itemView) {
                     super(itemView);
                     this.root = itemView.findViewById(R.id.frg0_root);
                     this.songIdText = itemView.findViewById(R.id.song_id);
                     this.coverImage = itemView.findViewById(R.id.frg0_img_view);
                     this.markImage = itemView.findViewById(R.id.frg0_song_mark);
                     this.songNameText = itemView.findViewById(R.id.frg0_song_name);
                     this.signerNameText = itemView.findViewById(R.id.frg0_signer_name);
                     this.modeText = itemView.findViewById(R.id.frg0_song_mode);
                     this.pngText = itemView.findViewById(R.id.frg0_song_png);
                     this.signatureText = itemView.findViewById(R.id.frg0_song_signature);
                     this.typeText = itemView.findViewById(R.id.frg0_song_type);
              }
       }

       static class TailViewHolder extends RecyclerView.ViewHolder {
              public TextView alertText;

              public TailViewHolder(View itemView) {
                     super(itemView);
                     this.alertText = itemView.findViewById(R.id.frg0_tail_alert);
              }
       }

       /**
        * Holds the FrameLayout that loadAd fills.
        */
       static class AdViewHolder extends RecyclerView.ViewHolder {
              public FrameLayout adContainer;

              public AdViewHolder(View itemView) {
                     super(itemView);
                     this.adContainer = itemView.findViewById(R.id.ad_container);
              }
       }
}
