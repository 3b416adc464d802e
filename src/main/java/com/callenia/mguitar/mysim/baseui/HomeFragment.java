/*
 * Shows the home list of songs and tag rows, loading it through a chain of signed requests whose
 * replies arrive as EventBus events on the main thread. Building the view resets the page state
 * and asks for tags. The tags reply stores them and asks for a list page. The list reply sorts the
 * songs, inserts tag, ad and tail rows, and hands them to the adapter. loadTagList and
 * openGtpPlayer start the other two flows: tag results go to TagListActivity through AppStore, and
 * the player opens the lock screen or asks the server. Each request shows the progress HUD, and
 * the handler for its reply hides it.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.CacheUpdateEvent;
import com.callenia.mguitar.ads.event.FavoriteEvent;
import com.callenia.mguitar.ads.event.GtpHtmlContentFrg0Event;
import com.callenia.mguitar.ads.event.NoContentEvent;
import com.callenia.mguitar.ads.event.RecommendHeadEvent;
import com.callenia.mguitar.ads.event.RecommendListEvent;
import com.callenia.mguitar.ads.event.RecommendTagListEvent;
import com.callenia.mguitar.ads.event.RecommendTagsEvent;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient.NameValue;
import com.callenia.mguitar.mysim.baseui.taglist.TagListActivity;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.entities.TagItem;
import com.callenia.mguitar.utils.AppStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseGtpFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before the view is built.
     */
    @BindView(R.id.frg0_recycler)
    RecyclerView frg0_recycler;

    /**
     * Set from each head reply.
     */
    private RecommendHeadEvent recommendHead;
    /**
     * Replaced by every tags reply. The first list page after a view build reads its tag list, so
     * a tags reply must arrive before that page does.
     */
    private RecommendTagsEvent recommendTags;

    /**
     * Created in onCreateView. The delayed redraw posted in onCreate dereferences it, so the view
     * must be built within those 5 seconds.
     */
    GtpAdapter adapter;
    /**
     * Sent as the page parameter by loadRecommendList and reset to 1 whenever the view is built.
     */
    int page = 1;
    /**
     * Cleared whenever a list page reply arrives, empty or not.
     */
    boolean loading = false;
    /**
     * Lets tag rows and the fixed ad go in only on the first page after each view build.
     */
    private boolean tagsAdded = false;
    /**
     * Stored under KEY2 for TagListActivity and cleared after every tag list reply.
     */
    String pendingTag = null;

    /**
     * Checked before every AD row is inserted, both the fixed one and the every-50 ones.
     */
    boolean adsDisabled = false;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Signed request with one fixed parameter and request code 105; the tags reply then drives the
     * list request.
     */
    private void loadTags() {
        NameValue[] nvs1 = new NameValue[1];
        nvs1[0] = new NameValue("hello", "hello_v");

        ParamPacket packet = new ParamPacket("https://www.guitarserver.example/public/recommend_tags", nvs1, 105);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * Calls reloadFavorites before notifyDataSetChanged, so the full redraw sees whatever that
     * call updates.
     */
    final void refreshAdapter() {
        reloadFavorites();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the HUD before sending. The page number goes out as text, so page 2 is sent as "2",
     * with request code 101.
     */
    final void loadRecommendList() {
        showProgress(true, getString(R.string.common_loading));
        NameValue[] nvs = new NameValue[2];
        nvs[0] = new NameValue("hello", "hello_v");
        nvs[1] = new NameValue("page", page + "");
        ParamPacket packet = new ParamPacket("https://www.guitarserver.example/public/recommend_list", nvs, 101);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * Sent as a plain form rather than signed, with Integer.MAX_VALUE as its request code.
     */
    private void sendTestPost() {
        NameValue[] nvs = new NameValue[3];
        nvs[0] = new NameValue("police", "123456");
        nvs[1] = new NameValue("device", "lion");
        nvs[2] = new NameValue("import", "->我们的爱");
        ParamPacket packet = new ParamPacket("https://www.guitarserver.example/public/post_test3", nvs, Integer.MAX_VALUE);
        PacketSender.sendForm(getActivity(), packet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

        // Redraws the whole list once, 5 seconds after creation.
        Handler handler = new Handler();
        // A Handler made with no arguments uses the looper of the calling thread, so the redraw
        // runs on the thread that ran onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 5 * 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_0, container, false);
        ButterKnife.bind(this, view);
        // Ads are turned back on, and the list starts again from its tags and first page, each
        // time the view is built.
        adsDisabled = false;
        tagsAdded = false;
        page = 1;

        // First link of the load chain: the tags reply reaches showERecommendTags, which requests
        // the list page.
        loadTags();

        // The adapter gets both this fragment and a FragmentItemListener wrapping it, so item
        // clicks can reach the fragment's methods.
        adapter = new GtpAdapter(getActivity(), this, new FragmentItemListener(this));
        // The divider uses the recycler's context for its orientation setup and a custom drawable
        // for its look.
        frg0_recycler.addItemDecoration(createItemDecoration());
        setupScrollListener();
        frg0_recycler.setAdapter(adapter);
        frg0_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Stays up until a list page arrives in showERecommendList.
        showProgress(true, getString(R.string.common_loading));
        return view;
    }

    private DividerItemDecoration createItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(frg0_recycler.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_horizontal_divider));
        return dividerItemDecoration;
    }

    /**
     * ------------------------------------------HomeFragment events---------------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEFrg0Refresh(CacheUpdateEvent event) {
        // Called when the cache is updated, it re-reads favorites and redraws every row.
        refreshAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEItemError0(NoContentEvent event) {
        // Only shows a toast. The HUD is left as it is.
        Toast.makeText(getActivity(), getString(R.string.common_item_error), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showERecommendHead(RecommendHeadEvent event) {
        recommendHead = event;
        // The head reply re-requests the tags, and that reply in turn requests the list page at
        // the current page number.
        loadTags();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showERecommendList(RecommendListEvent event) {
        // Marks the page request as finished.
        loading = false;
        // An empty or unreadable page comes as null (SongEventDispatcher): nothing to add.
        if (event.getItems() == null) {
            // The HUD is hidden on this early return too, so an empty page does not leave it
            // spinning.
            showProgress(false, null);
            return;
        }

        // Sorts only the songs, since the tag and ad rows are inserted after this.
        Collections.sort(event.getItems(), new ItemGtpDescendingComparator(this));

        // Tag rows and the fixed ad go in once, at the top of the first page. This needs
        // recommendTags to be set, which holds when the list was requested from
        // showERecommendTags.
        if(!tagsAdded) {
            tagsAdded = true;
            // Tags fill indexes 0 to n-1 and the fixed ad goes at n. With 3 tags, the tags are at
            // 0, 1 and 2 and the ad at 3.
            int pos = 0;
            //標籤
            for(TagItem tagItem : recommendTags.getTags()) {
                ItemGtp tagGtp = new ItemGtp();
                tagGtp.setTagName(tagItem.getTagName());
                // loadTagList sends a tag row's abbreviation as song_tag.
                tagGtp.setTagAbbreviation(tagItem.getAbbreviation());
                tagGtp.setTagImageUrl(tagItem.getImgUrl());
                tagGtp.setType(ItemGtp.Type.TAG);
                // Inserts into the event's own list, so that list must be mutable.
                event.getItems().add(pos++, tagGtp);
            }
            //常駐廣告位
            if (BrowserApp.adsAvailable && !adsDisabled) {
                ItemGtp adRow = new ItemGtp();
                adRow.setType(ItemGtp.Type.AD);
                event.getItems().add(pos, adRow);
            }
        }

        // oldList is the same list as the event's items, now holding tag and ad rows ahead of the
        // sorted songs.
        List<ItemGtp> oldList = event.getItems();
        List<ItemGtp> newList = new ArrayList<>();
        // An ad row follows every 50th row of this page, counting inserted tag and ad rows. With 5
        // tags, 1 ad and 50 songs (56 rows), one ad goes after row 50.
        int itemCount = 1;
        //每50個item加入廣告位
        for(ItemGtp item : oldList) {
            newList.add(item);
            // itemCount is tested before it is incremented, so the first item counts as 1 and the
            // 50th item triggers the ad.
            if(itemCount++ % 50 == 0) {
                if (BrowserApp.adsAvailable && !adsDisabled) {
                    ItemGtp adRow = new ItemGtp();
                    adRow.setType(ItemGtp.Type.AD);
                    newList.add(adRow);
                }
            }
        }

        //在最後加入“已無更多”
        ItemGtp tailRow = new ItemGtp();
        tailRow.setType(ItemGtp.Type.TAIL);
        tailRow.setAlertText(getString(R.string.alert_no_more_list));

        // A page of 1 to 49 rows is taken as the last one. A fuller page gets the tail only when
        // the adapter count plus the page size reaches 100. First page 56 into an empty adapter:
        // 56, no tail. Next page 50 with the adapter at 57: 107, tail. An empty page never gets a
        // tail.
        int maxSize = 50;
        // These sizes come from the event list, which counts the inserted tag rows and fixed ad
        // but not the every-50 ads. With 5 tags, the fixed ad and 44 songs, the size is 50, so no
        // tail is added from the first test.
        if(event.getItems().size() > 0) {
            if(event.getItems().size() < maxSize) {
                newList.add(tailRow);
            } else if(adapter.getItemCount() + event.getItems().size() >= 2*maxSize) {
                newList.add(tailRow);
            }
        }

        // Gets the page with its extra ad and tail rows already in place.
        adapter.addItems(newList);
        showProgress(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showERecommendTagList(RecommendTagListEvent event) {
        // Results go to TagListActivity through AppStore keys KEY2 to KEY4. A null or empty
        // result shows a toast instead, and pendingTag is cleared either way.
        if(event.getItems() != null && event.getItems().size() > 0) {
            // pendingTag is not set anywhere here, so KEY2 holds whatever value it had when the
            // reply arrived, possibly null.
            AppStore.put("KEY2", pendingTag);
            AppStore.put("KEY3", event.getItems());
            // Assumes the host activity is MainActivity.
            AppStore.put("KEY4", ((MainActivity) getActivity()).getQrCodeInfo());

            // TagListActivity opens only when the list has at least one item.
            startActivity(new Intent(getActivity(), TagListActivity.class));
        } else {
            Toast.makeText(getActivity(), getString(R.string.frg0_tag_no_list), Toast.LENGTH_SHORT).show();
        }
        showProgress(false, null);
        // Cleared after both branches, so one tag request never carries its tag into the next.
        pendingTag = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showERecommendTags(RecommendTagsEvent event) {
        // Each tags reply also requests the list page at the current page number.
        recommendTags = event;
        loadRecommendList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFavoriteRet0(FavoriteEvent event) {
        // A favorite reply only hides the HUD.
        showProgress(false, null);
    }

    /**
     * -----------------------------------------load more handler-------------------------------------------
     */
    private void setupScrollListener() {
        // Added on each view build. The listener gets this fragment, whose package-level page,
        // loading and loadRecommendList are reachable from it.
        frg0_recycler.addOnScrollListener(new HomeLoadMoreListener(this));
    }

    /**
     * ----------------------------------------data load------------------------------------------
     */

    private void loadRecommendHead() {
        // Signed request with request code 100; its reply, handled in showERecommendHead, triggers
        // loadTags.
        NameValue[] nvs1 = new NameValue[1];
        nvs1[0] = new NameValue("hello", "hello_v");

        ParamPacket packet = new ParamPacket("https://www.guitarserver.example/public/recommend_head", nvs1, 100);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * position is not used by either branch.
     */
    public void onItemClick(ItemGtp itemGtp, int position) {
        // Vengine 0 opens the item locally. Otherwise the decrypted URL goes to the remote player
        // with the HUD shown.
        if (itemGtp.getVengine() == 0) {
            openItem(itemGtp, 0);
        } else {
            openGtpPlayer(itemGtp.decryptGtpFileUrl());
        }
    }

    /**
     * The arguments stored here are read back in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The tag row's abbreviation goes out as song_tag with request code 106; showERecommendTagList
     * hides the HUD shown here.
     */
    final void loadTagList(ItemGtp itemGtp) {
        showProgress(true, getString(R.string.common_loading));
        NameValue[] nvs = new NameValue[2];
        nvs[0] = new NameValue("hello", "hello_v");
        nvs[1] = new NameValue("song_tag", itemGtp.getTagAbbreviation());

        ParamPacket packet = new ParamPacket("https://www.guitarserver.example/public/recommend_tag_list", nvs, 106);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * 锁屏中，播放gtp文件
     *
     * @param url
     */
    private void openGtpPlayer(String url) {
        // With a valid QR code the lock screen opens and no request is sent. A
        // NullPointerException, for example from a detached fragment, falls through to sending the
        // request.
        try {
            // Only NullPointerException is caught. A host that is not a MainActivity throws
            // ClassCastException out of this method.
            if (((MainActivity) getActivity()).isQrCodeValid()) {
                // The QR code info is stored under KEY7 before LockActivity starts.
                AppStore.put("KEY7", ((MainActivity) getActivity()).getQrCodeInfo());

                Intent t = new Intent(getActivity(), LockActivity.class);
                startActivity(t);
                return;
            }
        } catch (NullPointerException e) {

        }

        // Reached when the QR code is not valid, or when the check threw a NullPointerException.
        NameValue[] nvs = new NameValue[2];
        nvs[0] = new NameValue("hello", "hello_v");
        nvs[1] = new NameValue("gtp_url", url);

        ParamPacket packet = new ParamPacket("https://www.guitarserver.example/public/gtp_player", nvs, 141);
        PacketSender.sendSigned(getActivity(), packet);
        // The HUD is shown after the request is sent, and showEGtpHtmlContentFrg0 hides it.
        showProgress(true, getString(R.string.common_loading));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEGtpHtmlContentFrg0(GtpHtmlContentFrg0Event event) {
        // The player reply's content is not read here; it only closes the HUD opened by
        // openGtpPlayer.
        showProgress(false, null);
    }

}
