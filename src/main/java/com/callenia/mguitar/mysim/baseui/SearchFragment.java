/*
 * Shows a paged, searchable song list and runs every search through one request-and-event cycle.
 * onCreateView binds the views and asks for the search head; when its SearchHeadEvent arrives, the
 * header buttons get labels and the default list is requested. Header taps and the text field
 * start type, tag or free-text searches, gated by checkSearchChange, which clear the list and
 * reset page to 1. Replies arrive as EventBus events on the main thread and pass through
 * showResults, which appends rows. Scrolling to the end raises page and calls reloadCurrent, which
 * repeats the search held in searchMode, currentKeyword and the text field.
 */
package com.callenia.mguitar.mysim.baseui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.DefSearchListEvent;
import com.callenia.mguitar.ads.event.FavoriteEvent;
import com.callenia.mguitar.ads.event.GtpContentEvent;
import com.callenia.mguitar.ads.event.ItemErrorEvent;
import com.callenia.mguitar.ads.event.RefreshEvent;
import com.callenia.mguitar.ads.event.SearchHeadEvent;
import com.callenia.mguitar.ads.event.TagSearchEvent;
import com.callenia.mguitar.ads.event.TypeSearchEvent;
import com.callenia.mguitar.ads.event.UserSearchEvent;
import com.callenia.mguitar.mysim.entities.ImageItem;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.myviews.MyRecyclerView;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient;
import com.callenia.mguitar.utils.AppStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * showProgress, reloadFavorites and openItem are not declared here, so they come from
 * BaseGtpFragment or its ancestors; the package-private fields are read and written by
 * SearchLoadMoreListener and the other listeners given this fragment.
 */
public class SearchFragment extends BaseGtpFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.frg1_recycler)
    MyRecyclerView frg1_recycler;
    /**
     * Created in onCreateView, so showResults, refreshList and the scroll listener must not run
     * before the view exists; every search either clears it or appends to it.
     */
    GtpListAdapter adapter;
    @BindView(R.id.frg1_search_et)
    EditText frg1_search_et;
    @BindView(R.id.frg1_search_btn)
    ImageView frg1_search_btn;
    @BindView(R.id.frg1_h1_btn1)
    TextView frg1_h1_btn1;
    @BindView(R.id.frg1_h1_btn2)
    TextView frg1_h1_btn2;
    @BindView(R.id.frg1_h1_btn3)
    TextView frg1_h1_btn3;
    @BindView(R.id.frg1_h1_btn4)
    TextView frg1_h1_btn4;
    @BindView(R.id.frg1_h1_btn5)
    TextView frg1_h1_btn5;
    @BindView(R.id.frg1_h1_btn6)
    TextView frg1_h1_btn6;
    @BindView(R.id.frg1_search_root)
    LinearLayout frg1_search_root;

    private String param1;
    private String param2;

    /**
     * Holds the last SearchHeadEvent; bindHeadButtons reads it, so it must be set before that
     * call, as showESearchHead does.
     */
    private SearchHeadEvent searchHead;

    private float lastOffset = 0;
    /**
     * Guards load-more: SearchLoadMoreListener sets it before requesting a page and each list
     * event handler clears it. If no list event arrives, it stays true and no further page is
     * requested.
     */
    boolean loadingMore = false;
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_USER_INPUT = 1;
    private static final int MODE_TYPE = 2;
    private static final int MODE_TAG = 3;
    /**
     * Tells reloadCurrent which search to repeat; each search method sets it when it sends, except
     * searchDefault, for which searchTag sets MODE_DEFAULT before delegating.
     */
    int searchMode = MODE_DEFAULT;
    /**
     * One-based page sent with every request. A first-time search resets it to 1; only the
     * load-more listener raises it, before calling reloadCurrent.
     */
    int page = 1;

    /**
     * The type label or tag that reloadCurrent passes back for the next page; user-input paging
     * reads the text field instead.
     */
    private String currentKeyword = "";
    int searchRootHeight;
    int lastTouchY;
    int currentTouchY;
    boolean scrollingUp;
    /**
     * Trimmed text of the last free-text request; searchUserInput re-reads the text field on every
     * call, so paging uses whatever the field holds then, not this copy.
     */
    private String userInput = "";
    /**
     * Last accepted filter, compared by checkSearchChange; onCreateView overwrites this literal
     * with the resource string.
     */
    private String currentFilter = "所有";

    private long lastClickTime = System.currentTimeMillis();

    /**
     * true 暂时不在列表中插入广告条目
     * false 插入广告条目(默认)
     */
    boolean adSuppressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, which leaves param1 and param2
        // null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
        // The Handler binds to the looper of the thread running onCreate, so NotifySearchAdapterRunnable
        // runs there about 5 s later.
        new Handler().postDelayed(new NotifySearchAdapterRunnable(this), 5000);
    }

    /**
     * Favorites are reloaded first so the redraw shows their current state.
     */
    final void refreshList() {
        reloadFavorites();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the head request with request code 121. Only onCreateView calls this, and the default
     * list is requested only from showESearchHead, so without the head reply the buttons keep
     * their layout labels and no default page is asked for.
     */
    private void loadSearchHead() {
        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("hello", "hello_v")
        };
        String url = "https://www.tabsite.example/public/search_head";
        ParamPacket packet = new ParamPacket(url, params, 121);
        PacketSender.sendSigned(getActivity(), packet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_1, container, false);
        // Binding must come before every use of the view fields below.
        ButterKnife.bind(this, view);

        // Ad insertion is turned back on each time the view is created.
        adSuppressed = false;

        // The default list is not requested here; it is loaded only after the search head response
        // arrives in showESearchHead.
        loadSearchHead();

        // Editor actions and the search button are handled by separate listener objects that each
        // hold this fragment.
        frg1_search_et.setOnEditorActionListener(new SearchEditorActionListener(this));

        frg1_search_btn.setOnClickListener(new SearchButtonClickListener(this));

        // The adapter must exist before the scroll callbacks and any list event, since both read
        // it.
        adapter = new GtpListAdapter(getActivity(), this, new SongListActionListener(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(frg1_recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_horizontal_divider));
        frg1_recycler.addItemDecoration(dividerItemDecoration);

        setupScrollListeners();

        // SearchLoadMoreListener casts the layout manager to LinearLayoutManager, so another
        // manager type would throw there.
        frg1_recycler.setAdapter(adapter);
        frg1_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // This matches the preselected sixth button, so tapping that button first is rejected as
        // "no change" when its label equals this string.
        currentFilter = getString(R.string.common_tag_all);
        // Only the sixth button starts selected; bindHeadButtons later changes labels and
        // visibility but not selection.
        frg1_h1_btn6.setSelected(true);

        // Posted, so the runnable runs on the UI thread after onCreateView has returned.
        frg1_search_root.post(new SearchRootHeightRunnable(this));

        return view;
    }

    /**
     * The button's label text, not its id, becomes the query, so the labels set by bindHeadButtons
     * decide what is searched.
     */
    @OnClick({R.id.frg1_h1_btn1, R.id.frg1_h1_btn2, R.id.frg1_h1_btn3, R.id.frg1_h1_btn4, R.id.frg1_h1_btn5, R.id.frg1_h1_btn6})
    public void onFBClick(View view) {
        // This only reads lastClickTime; the stamp is written later in checkSearchChange, so a tap
        // rejected there leaves the interval unchanged.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            Toast.makeText(getActivity(), getString(R.string.common_time_interval), Toast.LENGTH_SHORT).show();
            return;
        }
        String type = "";
        switch (view.getId()) {
            // Buttons 1 and 2 query by song type and return early. Buttons 3 to 6 fall through to
            // the tag search, which also clears the search text.
            case R.id.frg1_h1_btn1:
                // Selection changes before the search gate runs, so a search rejected by
                // checkSearchChange still leaves this button selected.
                frg1_h1_btn1.setSelected(true);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn4.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                // Type searches leave the text field as it is, unlike the tag path below.
                searchType(frg1_h1_btn1.getText().toString(), true);
                return;
            case R.id.frg1_h1_btn2:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(true);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn4.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                searchType(frg1_h1_btn2.getText().toString(), true);
                return;
            case R.id.frg1_h1_btn3:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(true);
                frg1_h1_btn4.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                type = frg1_h1_btn3.getText().toString();
                break;
            case R.id.frg1_h1_btn4:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn4.setSelected(true);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                type = frg1_h1_btn4.getText().toString();
                break;
            case R.id.frg1_h1_btn5:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn4.setSelected(false);
                frg1_h1_btn5.setSelected(true);
                frg1_h1_btn6.setSelected(false);
                type = frg1_h1_btn5.getText().toString();
                break;
            case R.id.frg1_h1_btn6:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn4.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(true);
                type = frg1_h1_btn6.getText().toString();
                break;
        }
        // The field is cleared before searchTag checks the filter, so a tap rejected as no change
        // or too soon still empties it.
        frg1_search_et.setText("");
        searchTag(type, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEDefSearchList(DefSearchListEvent event) {
        // Rows are appended: a first-time search cleared the adapter before sending, and a page
        // request keeps the earlier rows.
        showResults(event.getItems(), false);
        showProgress(false, null);
        // Clearing loadingMore after results arrive lets another page be requested.
        loadingMore = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEFrg1Refresh(RefreshEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEGtpHtmlContentFrg1(GtpContentEvent event) {
        // Only turns the progress indicator off; the event's content is not read here.
        showProgress(false, getString(R.string.common_loading));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEItemError1(ItemErrorEvent event) {
        Toast.makeText(getActivity(), getString(R.string.common_item_error), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showESearchHead(SearchHeadEvent event) {
        // The head labels must be bound before the first default page is requested.
        searchHead = event;
        // searchDefault(true) resets page to 1 but neither clears the adapter nor sets searchMode,
        // so a second head event appends another first page to the list.
        bindHeadButtons();
        searchDefault(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showETagSearchList(TagSearchEvent event) {
        showResults(event.getItems(), false);
        showProgress(false, null);
        loadingMore = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showETypeSearchList(TypeSearchEvent event) {
        showResults(event.getItems(), false);
        showProgress(false, null);
        loadingMore = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEUserSearchList(UserSearchEvent event) {
        // The only handler that passes true to showResults; the tail text set there is the same
        // either way.
        showResults(event.getItems(), true);
        showProgress(false, null);
        loadingMore = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFavoriteRet1(FavoriteEvent event) {
        // Only hides progress; the favorite result itself is not read here.
        showProgress(false, null);
    }


    /**
     * Only the first six head items are shown, one per button, and extra items are ignored.
     * Buttons with no matching item keep their layout visibility.
     */
    private void bindHeadButtons() {
        // With a head of three items, buttons 1 to 3 get labels and become visible, while buttons
        // 4 to 6 keep their layout text and visibility.
        int count = searchHead.getImages().size();
        for (int i = 0; i < count; i++) {
            // Each element is cast to ImageItem, so a list holding another type throws
            // ClassCastException; the button text comes from getImage().
            ImageItem item = (ImageItem) searchHead.getImages().get(i);
            switch (i) {
                case 0:
                    frg1_h1_btn1.setText(item.getImage());
                    frg1_h1_btn1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    frg1_h1_btn2.setText(item.getImage());
                    frg1_h1_btn2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    frg1_h1_btn3.setText(item.getImage());
                    frg1_h1_btn3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    frg1_h1_btn4.setText(item.getImage());
                    frg1_h1_btn4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    frg1_h1_btn5.setText(item.getImage());
                    frg1_h1_btn5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    frg1_h1_btn6.setText(item.getImage());
                    frg1_h1_btn6.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * This re-runs the active search with firstTime false, so the list is not cleared and the
     * filter and interval checks are skipped. New results are appended for the current page.
     */
    final void reloadCurrent() {
        // Callers set page first. For example, page 3 in MODE_TAG with keyword X sends a tag
        // request for page 3 with tag X, and the reply is appended to the rows already shown.
        switch (searchMode) {
            case MODE_TAG:
                searchTag(currentKeyword, false);
                break;
            case MODE_TYPE:
                searchType(currentKeyword, false);
                break;
            case MODE_USER_INPUT:
                searchUserInput(false);
                break;
            case MODE_DEFAULT:
                searchDefault(false);
                break;
        }
    }

    /**
     * Items with vengine 0 go through openItem. Other items open the player and show a loading
     * state, and HideSearchProgressRunnable runs 5 s later on this thread's looper.
     */
    void openSong(ItemGtp item, int level) {
        if (item.getVengine() == 0) {
            // vengine 为 0 的条目交给父类处理
            openItem(item, 1);
        } else {
            // The player request, or the lock screen path, gets the URL from decryptGtpFileUrl;
            // openGtpPlayer itself never hides the progress shown next.
            openGtpPlayer(item.decryptGtpFileUrl());
            showProgress(true, getString(R.string.common_loading));
            new Handler().postDelayed(new HideSearchProgressRunnable(this), 5000);
        }
    }


    /**
     * Type search keyed by a header label. A first-time call passes the gate, clears the list and
     * restarts at page 1; a paging call skips all three. For example, a first tap on a button
     * labelled 弹唱 sends page 1 with song_type 1, and the next load-more sends page 2 with the same
     * type.
     */
    private void searchType(String filter, boolean firstTime) {
        if (firstTime) {
            if (!checkSearchChange(filter)) {
                return;
            }
            adapter.clearItems();
        }
        showProgress(true, getString(R.string.common_loading));
        int type = 0;
        // Only "弹唱" maps to type 1; every other label, including "指弹", sends 0.
        if (filter.equals("指弹")) {
            type = 0;
        } else if (filter.equals("弹唱")) {
            type = 1;
        } else {
            type = 0;
        }
        // page is not advanced here. A non-first call resends whatever page currently holds, and a
        // first call resets it to 1.
        page = (firstTime ? 1 : page);
        // The label is kept rather than the mapped number, so reloadCurrent runs the same mapping
        // again.
        currentKeyword = filter;
        searchMode = MODE_TYPE;
        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("page", "" + page),
                new HttpClient.NameValue("song_type", "" + type)
        };
        String url = "https://www.tabsite.example/public/search_type";
        ParamPacket packet = new ParamPacket(url, params, 123);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * The touch listener does not go through performClick, which is why the lint check is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollListeners() {
        frg1_recycler.addOnScrollListener(new SearchLoadMoreListener(this));
        frg1_recycler.setOnTouchListener(new SearchRootTouchListener(this));
    }

    /**
     * Both arguments are read back in onCreate. Either may be null.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Tag search for header buttons 3 to 6. The gate and clear run before the 所有 check, so picking
     * that tag also clears the list and restarts the default list at page 1.
     */
    private void searchTag(String tag, boolean firstTime) {
        if (firstTime) {
            if (!checkSearchChange(tag)) {
                return;
            }
            adapter.clearItems();
        }
        // “所有”标签回到默认列表
        if (tag.equals("所有")) {
            // currentKeyword is left unchanged on this path, since the default search sends no
            // keyword.
            searchMode = MODE_DEFAULT;
            searchDefault(true);
            return;
        }
        showProgress(true, getString(R.string.common_loading));
        page = (firstTime ? 1 : page);
        currentKeyword = tag;
        searchMode = MODE_TAG;
        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("page", "" + page),
                new HttpClient.NameValue("song_tag", tag)
        };
        String url = "https://www.tabsite.example/public/search_tag";
        ParamPacket packet = new ParamPacket(url, params, 124);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * This gate passes only when the filter differs from the last accepted one and at least 1000
     * ms have passed since the last accepted search. Both lastClickTime and currentFilter are
     * updated only on success, so a rejected tap does not restart the interval. lastClickTime
     * starts at construction time, so searches in the first second after creation are also
     * rejected.
     */
    private boolean checkSearchChange(String filter) {
        // A null filter skips the equality test and, on success, makes currentFilter null.
        // Example: with currentFilter X, passing X again is rejected however much time has passed.
        if (filter != null && filter.equals(currentFilter)) {
            Toast.makeText(getActivity(), getString(R.string.frg2_no_change), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Example: after a search accepted at 10,000 ms, a call at 10,600 gives 600 and is
        // rejected; at 11,000 the difference is 1000, not below it, so it passes.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            Toast.makeText(getActivity(), getString(R.string.common_time_interval), Toast.LENGTH_SHORT).show();
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        currentFilter = filter;
        return true;
    }

    /**
     * Appends one server page to the adapter. A null list counts as empty, so a reply with no
     * items still ends the load without adding rows.
     */
    private void showResults(List<ItemGtp> ret, boolean showEmptyList) {
        if (ret == null) {
            ret = new ArrayList<>();
        }
        // size is taken before the ad and tail rows are added, so the tail test below uses only
        // the server's count. For example, 10 results give an ad at index 3 and a tail at the end,
        // so 12 rows are appended. 50 or more results get the ad but no tail, and 0 results get
        // neither.
        int size = ret.size();
        ItemGtp tailItem = new ItemGtp();
        if (showEmptyList && ret.size() <= 0) {
            tailItem.setAlertText(getString(R.string.alert_no_more_list));
        } else {
            tailItem.setAlertText(getString(R.string.alert_no_more_list));
        }
        // The ad row goes in only when there are more than 3 results, ads are available
        // and ads are not suppressed. It is inserted into the list passed in, so the caller's list
        // is changed too.
        if (ret.size() > 3) {
            if (BrowserApp.adsAvailable) {
                if (!adSuppressed) {
                    ItemGtp item = new ItemGtp();
                    item.setType(ItemGtp.Type.AD);
                    ret.add(3, item);
                }
            }
        }
        // A non-empty page with fewer than 50 rows gets an end-of-list row.
        if (size > 0 && size < 50) {
            tailItem.setType(ItemGtp.Type.TAIL);
            ret.add(tailItem);
        }
        // Rows are only added here; it is the first-time searches that call clearItems before
        // their request.
        adapter.appendItems(ret);
    }

    /**
     * Blank or whitespace-only input shows a toast and sends nothing, even when paging.
     */
    void searchUserInput(boolean firstTime) {
        // This local shadows the field of the same name; the field is updated only when a request
        // actually goes out.
        String userInput = frg1_search_et.getText().toString().trim();
        if (userInput.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.frg2_empty_alert), Toast.LENGTH_SHORT).show();
            // During paging this early return sends nothing, so loadingMore, already set by the
            // load-more listener, stays true and page stays raised until another list event
            // arrives.
            return;
        }
        if (firstTime) {
            if (!checkSearchChange(userInput)) {
                return;
            }
            adapter.clearItems();
        }
        // A free-text search deselects every head button.
        frg1_h1_btn1.setSelected(false);
        frg1_h1_btn2.setSelected(false);
        frg1_h1_btn3.setSelected(false);
        frg1_h1_btn4.setSelected(false);
        frg1_h1_btn5.setSelected(false);
        frg1_h1_btn6.setSelected(false);

        showProgress(true, getString(R.string.common_loading));
        page = (firstTime ? 1 : page);
        this.userInput = userInput;
        searchMode = MODE_USER_INPUT;
        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("page", "" + page),
                new HttpClient.NameValue("user_input", userInput)
        };
        String url = "https://www.tabsite.example/public/search_user_input";
        ParamPacket packet = new ParamPacket(url, params, 125);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * Has no gate and no clear: showESearchHead and searchTag call it with true, and searchTag has
     * already cleared the list by then.
     */
    private void searchDefault(boolean firstTime) {
        showProgress(true, getString(R.string.common_loading));
        page = (firstTime ? 1 : page);
        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("page", "" + page)
        };
        String url = "https://www.tabsite.example/public/search_default";
        ParamPacket packet = new ParamPacket(url, params, 122);
        PacketSender.sendSigned(getActivity(), packet);
    }

    /**
     * When the activity reports a valid QR code, its info is stored under "KEY7" and LockActivity
     * starts in place of the player request. A NullPointerException from this check skips the lock
     * path and the request is still sent.
     */
    private void openGtpPlayer(String decryptedUrl) {
        // getActivity() is cast to MainActivity, so a host of another type throws
        // ClassCastException, which is not caught; only a NullPointerException, such as from a
        // null activity, falls through to the request.
        try {
            if (((MainActivity) getActivity()).isQrCodeValid()) {
                // The QR info is stored before LockActivity starts, and the player request is
                // skipped entirely on this path.
                AppStore.put("KEY7", ((MainActivity) getActivity()).getQrCodeInfo());
                Intent intent = new Intent(getActivity(), LockActivity.class);
                startActivity(intent);
                return;
            }
        } catch (NullPointerException e) {
        }

        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("gtp_url", decryptedUrl)
        };
        String url = "https://www.tabsite.example/public/gtp_player";
        ParamPacket packet = new ParamPacket(url, params, 142);
        PacketSender.sendSigned(getActivity(), packet);
    }

}
