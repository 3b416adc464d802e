/*
 * RecyclerView adapter for a mixed list of ItemGtp rows: a header slider, tag banners, song rows,
 * ad slots and a tail notice. getItemViewType maps each item's type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and attaches
 * listener objects that call back through GtpAdapterListener. Ad rows load through loadAd, and
 * their FrameAdListener calls removeAdItems on its error and single-ad callbacks. The listener and
 * lastClickTime fields are shared with those helper classes, and items changes only through
 * addItems and removeAdItems, each followed by notifyDataSetChanged.
 */
package com.callenia.mguitar.mysim.baseui;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.callenia.mguitar.R;
import com.callenia.mguitar.common.IconResolver;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.entities.RecommendItem;
import com.callenia.mguitar.mysim.myviews.TwinkleTextViewFrg0;
import com.callenia.mguitar.utils.AppUtils;
import com.callenia.mguitar.utils.MiscUtils;
import com.callenia.mguitar.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GtpAdapter extends Adapter<ViewHolder> {
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on; the two
     * switches must agree for every type.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_TAG = 1;
    private final int TYPE_GTP = 2;
    private final int TYPE_AD = 3;
    private final int TYPE_TAIL = 4;

    private Activity activity;

    /**
     * Package-private so the helper classes can reach it; it may be null, and FrameAdListener,
     * ItemSecondActionListener and ItemSelectToggleListener all check for null before calling it.
     */
    GtpAdapterListener listener;

    private List<ItemGtp> items;
    /**
     * Asked isFavorite to set each song row's mark state.
     */
    private BaseGtpFragment fragment;
    /**
     * Throttle clock for ItemSelectToggleListener, which accepts a toggle only 1000 ms after the
     * previous accepted one; because it starts at construction time, a tap within the first second
     * is ignored.
     */
    long lastClickTime = System.currentTimeMillis();
    /**
     * Set on the first head bind; nothing here resets it, so later head binds leave the slider
     * untouched.
     */
    private boolean headLoaded = false;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.items.get(position).getType()) {
            case GTP:
                return TYPE_GTP;
            case AD:
                return TYPE_AD;
            case TAG:
                return TYPE_TAG;
            case HEAD:
                return TYPE_HEAD;
            case TAIL:
                return TYPE_TAIL;
            default:
                // Unknown types fall back to a song row.
                return TYPE_GTP;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemGtp item = this.items.get(position);
        if (holder instanceof HeadViewHolder) {
            // The header slider is filled only once
            if (headLoaded) {
                return;
            }
            this.headLoaded = true;
            List<RecommendItem> recs = item.getRecommendations();
            // Keyed by song name, a space and singer name, so recommendations that share both
            // collapse to the last one. Because this is a HashMap, the slides do not follow list
            // order. Example: song "Song A" by "Band B" gets the key "Song A Band B".
            HashMap<String, RecommendItem> recMap = new HashMap<>();
            for (RecommendItem rec : recs) {
                recMap.put(rec.getSongName() + " " + rec.getSingerName(), rec);
            }
            for (String key : recMap.keySet()) {
                BaseSliderView sliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(this.activity);
                sliderView.description(key).image(recMap.get(key).getBannerImage()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new SliderSelectListener(this));
                // The bundle travels with the slider view for its click handling; "singer_name"
                // receives the combined song-and-singer key, not the singer alone.
                sliderView.bundle(new Bundle());
                sliderView.getBundle().putString("singer_name", key);
                sliderView.getBundle().putString("gtp_file_url", recMap.get(key).getGtpFileUrl());
                sliderView.getBundle().putString("gp5_url", recMap.get(key).getGp5Url());
                sliderView.getBundle().putString("song_name", recMap.get(key).getSongName());
                sliderView.getBundle().putInt("song_id", recMap.get(key).getSongId());
                ((HeadViewHolder) holder).slider.addSlider(sliderView);
            }
            ((HeadViewHolder) holder).slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            ((HeadViewHolder) holder).slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            ((HeadViewHolder) holder).slider.setCustomAnimation(new DescriptionAnimation());
            ((HeadViewHolder) holder).slider.setDuration(3000);
        }
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagHolder = (TagViewHolder) holder;
            String tagTextName = item.getTagName();
            String tagImage = item.getTagImageUrl();
            tagHolder.tagName.setText(tagTextName);
            // The banner loads with 5 dp rounded corners and is resized to screen width by 150 dp.
            Glide.with(this.activity).load(tagImage).apply(new RequestOptions().transform(new RoundedCorners(MiscUtils.dpToPx(5)))).override(AppUtils.getScreenWidth(this.activity), MiscUtils.dpToPx(150)).into(tagHolder.tagImage);
            // ItemDetailClickListener receives the item bound at this position.
            tagHolder.root.setOnClickListener(new ItemDetailClickListener(this, item));
            // The posted task does nothing when run.
            tagHolder.tagImage.post(new AdapterNoOpTask(this));
        }
        if (holder instanceof SongViewHolder) {
            String imgUrl = item.getThumbnailUrl();
            // The thumbnail is either a built-in icon number or an image URL
            try {
                // A numeric string such as "12" selects IconResolver's icon 12. A URL or null
                // makes parseInt throw NumberFormatException, which moves to the URL branch.
                int imgResId = Integer.parseInt(imgUrl);
                Glide.with(this.activity).load(IconResolver.getIconResource(imgResId)).into(((SongViewHolder) holder).songImage);
            } catch (Exception e) {
                try {
                    // A null or empty thumbnail loads nothing, so the view keeps whatever a
                    // recycled holder last showed.
                    if (imgUrl != null) {
                        if (imgUrl.length() > 0) {
                            Glide.with(this.activity).load(imgUrl).into(((SongViewHolder) holder).songImage);
                        }
                    }
                } catch (Exception e2) {
                    // Reached only if starting the URL load throws; the bundled guitar icon is
                    // shown instead.
                    Glide.with(this.activity).load(Integer.valueOf(R.drawable.zz_guitar_icon_45)).into(((SongViewHolder) holder).songImage);
                }
            }
            ((SongViewHolder) holder).songIdView.setText(String.valueOf(item.getSongId()));
            ((SongViewHolder) holder).songNameView.setText(item.getSongName());
            ((SongViewHolder) holder).signerNameView.setText(item.getSingerName());
            ((SongViewHolder) holder).songModeView.setText(item.getSongMode());
            ((SongViewHolder) holder).songSignatureView.setText(item.getSignature());
            SongViewHolder songHolder = (SongViewHolder) holder;
            // Song type 0 shows the finger-style label, and any other value shows the
            // play-and-sing label.
            songHolder.songTypeView.setText(this.activity.getString(item.getSongType() == 0 ? R.string.common_finger_style : R.string.common_play_sing));
            // The extra action button appears only when both the images field and the GTP file URL
            // are non-empty. Otherwise it is set to GONE, so a recycled holder never shows a stale
            // button.
            if (!StringUtils.isNullOrEmptyString(item.getImages()) && !StringUtils.isNullOrEmptyString(item.getGtpFileUrl())) {
                ((SongViewHolder) holder).songPngView.setVisibility(View.VISIBLE);
                ((SongViewHolder) holder).songPngView.setOnClickListener(new ItemSecondActionListener(this, item, position));
            } else {
                ((SongViewHolder) holder).songPngView.setVisibility(View.GONE);
            }
            ((SongViewHolder) holder).root.setOnClickListener(new SongRowClickListener(this, item, position));
            ((SongViewHolder) holder).songMarkImage.setOnClickListener(new ItemSelectToggleListener(this, item, position));
            ((SongViewHolder) holder).songMarkImage.setSelected(this.fragment.isFavorite(item));
        }
        // Tail rows show only the item's alert text.
        if (holder instanceof TailViewHolder) {
            ((TailViewHolder) holder).alertView.setText(item.getAlertText());
        }
        if (holder instanceof AdViewHolder) {
            // Every bind of an ad row starts a new ad request, with refresh off so the slot is not
            // hidden after a delay.
            loadAd(((AdViewHolder) holder).adContainer, "YOUR_AD_POSITION_ID", position, false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frg0_head, parent, false));
            case TYPE_TAG:
                return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frg0_tag, parent, false));
            case TYPE_GTP:
                return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frg0_item, parent, false));
            case TYPE_AD:
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ad_item, parent, false));
            case TYPE_TAIL:
                return new TailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frg0_tail, parent, false));
            default:
                // getItemViewType never returns a value outside the five codes, so this branch is
                // not reached from it.
                return null;
        }
    }

    public GtpAdapter(Activity activity, BaseGtpFragment fragment, GtpAdapterListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Starts empty; this list instance is kept for the adapter's life and only changed in
        // place.
        this.items = new ArrayList();
        this.fragment = fragment;
    }

    /**
     * Copies the non-AD items, then clears and refills the same list; for example [HEAD, AD, GTP,
     * AD] becomes [HEAD, GTP].
     */
    final void removeAdItems() {
        List<ItemGtp> itemsCopy = new ArrayList<>();
        for (ItemGtp item : this.items) {
            if (item.getType() != ItemGtp.Type.AD) {
                itemsCopy.add(item);
            }
        }
        this.items.clear();
        this.items.addAll(itemsCopy);
        // Full refresh, because the positions of rows after a removed ad shift.
        notifyDataSetChanged();
    }

    /**
     * A cap of 100 rows that addItems does not check; with 99 items this returns true, and a
     * following 10-item batch still leaves 109.
     */
    public boolean canAddMore() {
        return this.items.size() < 100;
    }

    public void addItems(@NonNull List<ItemGtp> items) {
        // Appends in order without checking for duplicates or the 100-row cap.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ItemGtp getItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size-1.
        return this.items.get(index);
    }

    protected void loadAd(FrameLayout container, String posId, int adIndex, boolean gtpItem) {
        // Each call builds a new ad request bound to this container and position, sized to the
        // screen width in pixels; gtpItem becomes the listener's refreshEnabled flag.
        new cn.net.dalralor.adsdk.ad.NxDrawAd(this.activity, posId, new FrameAdListener(this, container, gtpItem, adIndex), getScreenWidth(), 0.0f).load(1);
    }

    protected float getScreenWidth() {
        Point point = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Display width in pixels from the WindowManager, returned as a float for the ad request.
        return point.x;
    }

    /**
     * Host callbacks; onAdPositionDone receives the slot position from FrameAdListener on its
     * error and single-ad callbacks.
     */
    public interface GtpAdapterListener {
        void onAdPositionDone(int adPosition);

        void onItemOpened(ItemGtp item);

        void onItemPlay(ItemGtp item, int position);

        /**
         * selected is the mark view's state after the toggle.
         */
        void onItemSelectChanged(ItemGtp item, int position, boolean selected);

        void onSearchRequested(String gp5Url, int songId, String songName, String singerName);

        void onItemSecondaryAction(ItemGtp item, int position);
    }

    /**
     * Header holder; the slider is looked up once, when the holder is created.
     */
    static class HeadViewHolder extends ViewHolder {
        public SliderLayout slider;

        public HeadViewHolder(View itemView) {
            super(itemView);
            this.slider = (SliderLayout) itemView.findViewById(R.id.frg0_slider);
        }
    }

    static class TagViewHolder extends ViewHolder {
        public RelativeLayout root;
        private TwinkleTextViewFrg0 tagName;
        public ImageView tagImage;

        public TagViewHolder(View itemView) {
            super(itemView);
            this.root = (RelativeLayout) itemView.findViewById(R.id.frg0_tag_root);
            this.tagName = (TwinkleTextViewFrg0) itemView.findViewById(R.id.frg0_tag_name);
            this.tagImage = (ImageView) itemView.findViewById(R.id.frg0_tag_img);
        }
    }

    static class TailViewHolder extends ViewHolder {
        public TextView alertView;

        public TailViewHolder(View itemView) {
            super(itemView);
            this.alertView = (TextView) itemView.findViewById(R.id.frg0_tail_alert);
        }
    }

    static class AdViewHolder extends ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Views of a song row, looked up once at creation; each bind reassigns their content.
     */
    static class SongViewHolder extends ViewHolder {
        private TextView songIdView;
        public ImageView songImage;
        public ImageView songMarkImage;
        public TextView songModeView;
        public TextView signerNameView;
        public TextView songNameView;
        public TextView songPngView;
        public TextView songSignatureView;
        public TextView songTypeView;
        public RelativeLayout root;

        public SongViewHolder(View itemView) {
            super(itemView);
            this.root = (RelativeLayout) itemView.findViewById(R.id.frg0_root);
            this.songIdView = (TextView) itemView.findViewById(R.id.song_id);
            this.songImage = (ImageView) itemView.findViewById(R.id.frg0_img_view);
            this.songMarkImage = (ImageView) itemView.findViewById(R.id.frg0_song_mark);
            this.songNameView = (TextView) itemView.findViewById(R.id.frg0_song_name);
            this.signerNameView = (TextView) itemView.findViewById(R.id.frg0_signer_name);
            this.songModeView = (TextView) itemView.findViewById(R.id.frg0_song_mode);
            this.songPngView = (TextView) itemView.findViewById(R.id.frg0_song_png);
            this.songSignatureView = (TextView) itemView.findViewById(R.id.frg0_song_signature);
            this.songTypeView = (TextView) itemView.findViewById(R.id.frg0_song_type);
        }
    }
}
