/*
 * Search tab that lists songs from network searches and lets the user open one. onCreateView binds
 * the views, sends the head-row request and builds the list adapter. The head reply, a
 * SearchHeadEvent, fills up to seven head buttons and then starts the default search. The head
 * buttons, the search box and the keyboard's search action each show a progress indicator and send
 * a signed request through PacketSender, which returns nothing. The replies arrive as EventBus
 * events on the main thread, where each result handler appends the rows plus one TAIL row to the
 * adapter and hides the indicator. Tapping a row either opens LockActivity, when MainActivity
 * holds a valid QR code, or sends a player request.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.DefSearchListEvent;
import com.callenia.mguitar.ads.event.FavoriteEvent;
import com.callenia.mguitar.ads.event.GtpContentEvent;
import com.callenia.mguitar.ads.event.RefreshEvent;
import com.callenia.mguitar.ads.event.SearchHeadEvent;
import com.callenia.mguitar.ads.event.TagSearchEvent;
import com.callenia.mguitar.ads.event.TypeSearchEvent;
import com.callenia.mguitar.ads.event.UserSearchEvent;
import com.callenia.mguitar.mysim.entities.ImageItem;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.myviews.FButton;
import com.callenia.mguitar.mysim.myviews.explayout.ExpandableLayout;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient.NameValue;
import com.callenia.mguitar.utils.AppStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class ExpandableSearchFragment  extends BaseGtpFragment{
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Created in onCreateView. Every result event and refreshAdapter use it, so they depend on the
     * view having been built.
     */
    private GtpListAdapter adapter;
    /**
     * Null until the head reply arrives. populateHeadButtons dereferences it and is called only
     * after showESearchHead assigns it.
     */
    private SearchHeadEvent searchHead;

    /**
     * The panel that btn4 expands and collapses.
     */
    @BindView(R.id.frg1_expand)
    ExpandableLayout frg1_expand;

    /**
     * First head row; hidden when the head reply has no items.
     */
    @BindView(R.id.frg1_h1_root)
    LinearLayout frg1_h1_root;

    /**
     * Second head row; hidden when the head reply has fewer than four items.
     */
    @BindView(R.id.frg1_c1_root)
    LinearLayout frg1_c1_root;

    @BindView(R.id.frg1_recycler)
    RecyclerView frg1_recycler;

    @BindView(R.id.frg1_search_et)
    EditText frg1_search_et;

    /**
     * The head buttons are filled from the head reply in populateHeadButtons, and their text is
     * later sent as the search term.
     */
    @BindView(R.id.frg1_h1_btn1)
    TextView frg1_h1_btn1;
    @BindView(R.id.frg1_h1_btn2)
    TextView frg1_h1_btn2;
    @BindView(R.id.frg1_h1_btn3)
    TextView frg1_h1_btn3;
    /**
     * btn4 is the expand toggle, not a search button, which is why it is an FButton while the
     * others are plain TextViews.
     */
    @BindView(R.id.frg1_h1_btn4)
    FButton frg1_h1_btn4;
    @BindView(R.id.frg1_h1_btn5)
    TextView frg1_h1_btn5;
    @BindView(R.id.frg1_h1_btn6)
    TextView frg1_h1_btn6;
    @BindView(R.id.frg1_h1_btn7)
    TextView frg1_h1_btn7;
    @BindView(R.id.frg1_h1_btn8)
    TextView frg1_h1_btn8;

    /**
     * A type name equal to the second literal gives song_type 1. Every other name gives 0,
     * including names that match neither literal.
     */
    private void searchByType(String typeName){
        // The indicator is turned off by showETypeSearchList once the type search reply arrives.
        this.showProgress(true, getString(R.string.common_loading));
        int typeId = 0;
        if(typeName.equals("指弹") || !typeName.equals("弹唱")){
            typeId = 0;
        }else {
            typeId = 1;
        }

        // Every request in this fragment starts with the same hello pair. song_type is sent as a
        // decimal string, "0" or "1".
        NameValue[] postParams = { new NameValue("hello","hello_v")
                ,new NameValue("song_type",""+typeId)
        };
        ParamPacket paramPacket = new ParamPacket("https://www.tabsite.example/public/search_type",
                postParams,123);
        // No result is returned here. The caller's progress indicator stays shown until a result
        // event handler turns it off.
        PacketSender.sendSigned(this.getActivity(),paramPacket);
    }

    /**
     * The search button and the keyboard's search action both end in searchUserInput.
     */
    @OnClick(R.id.frg1_search_btn)
    public void onSearchBtn(View view){
        searchUserInput();
    }
    /**
     * Only an exactly empty string is refused, with a toast and no request. Whitespace-only input
     * is sent as typed.
     */
    final void searchUserInput(){
        // The text is sent exactly as typed, with no trimming.
        String inputText = frg1_search_et.getText().toString();
        if(inputText.equals("")){
            Toast.makeText(this.getActivity(), getString(R.string.frg2_empty_alert),Toast.LENGTH_SHORT).show();
        }else {
            // The indicator is turned off by showEUserSearchList when the reply arrives.
            this.showProgress(true, getString(R.string.common_loading));
            NameValue[] postParams = {
                    new NameValue("hello", "hello_v")
                    , new NameValue("user_input", inputText)
            };
            ParamPacket paramPacket = new ParamPacket("https://www.tabsite.example/public/search_user_input",
                    postParams, 125);
            PacketSender.sendSigned(this.getActivity(), paramPacket);
        }
    }

    /**
     * The head row reply is handled by showESearchHead. That handler builds the buttons and then
     * starts the default search.
     */
    private void loadSearchHead(){
        // Only the hello pair is sent, without the progress indicator that the other requests
        // show.
        NameValue[] postParams = { new NameValue("hello","hello_v")};
        ParamPacket paramPacket = new ParamPacket("https://www.tabsite.example/public/search_head",
                postParams,121);
        PacketSender.sendSigned(this.getActivity(),paramPacket);
    }

    /**
     * Favorites are reloaded before notifyDataSetChanged so that every row redraws with the
     * current favorite state.
     */
    final void refreshAdapter(){
        this.reloadFavorites();
        adapter.notifyDataSetChanged();
    }
    //EVENTS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEDefSearchList(DefSearchListEvent ev){
        // The default list is passed with showTail false, so its tail always reads "no more", even
        // when it is empty.
        appendResults(ev.getItems(),false);
        // Hides the indicator that loadDefaultSearch showed, after the rows are appended.
        this.showProgress(false, null);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showESearchHead(SearchHeadEvent ev){
        // The event is kept because populateHeadButtons reads its items. The default search must
        // follow it, so results appear only after the head row exists.
        searchHead = ev;
        this.populateHeadButtons();
        this.loadDefaultSearch();//show results after load the tab definition
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showETagSearchList(TagSearchEvent ev){
        // showTail is true, so an empty reply shows the empty-result text instead of "no more".
        appendResults(ev.getItems(),true);
        this.showProgress(false, null);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showETypeSearchList(TypeSearchEvent ev){
        appendResults(ev.getItems(),true);
        this.showProgress(false, null);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEUserSearchList(UserSearchEvent ev){
        // Hides the indicator that searchUserInput showed.
        appendResults(ev.getItems(),true);
        this.showProgress(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEGtpHtmlContentFrg1(GtpContentEvent ev){


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEFrg1Refresh(RefreshEvent ev){
        // Redraws the rows already shown with fresh favorite state; no request is sent.
        this.refreshAdapter();
    }

    /**
     * Every list shown ends with one TAIL row. A null list becomes an empty list that holds just
     * the tail. The tail is added to the list object passed in, not to a copy.
     */
    private void appendResults(List<ItemGtp> rows, boolean showTail){
        if(rows == null)
            rows = new ArrayList<>();
        // A new tail item is made on every call, so each appended list carries its own tail.
        ItemGtp tail = new ItemGtp();
        // The "empty result" text appears only for user, tag or type searches that returned no
        // rows. Otherwise the tail reads "no more".
        if(showTail  && rows.size() <= 0){
            tail.setAlertText(getString(R.string.frg2_ret_empty));
        }else {
            tail.setAlertText(getString(R.string.frg2_no_more));
        }
        tail.setType(ItemGtp.Type.TAIL);
        rows.add(tail);
        // The list, tail included, goes to the adapter in one call.
        adapter.appendItems(rows);
    }

    /**
     * This is also used by buttons 7 and 8, so it shows its own progress indicator.
     */
    private void loadDefaultSearch(){
        this.showProgress(true, getString(R.string.common_loading));
        NameValue[] postParams = { new NameValue("hello","hello_v")};
        ParamPacket paramPacket = new ParamPacket("https://www.tabsite.example/public/search_default",
                postParams,122);
        PacketSender.sendSigned(this.getActivity(),paramPacket);
    }

    /**
     * With no items, both rows are hidden. With fewer than 4, the second row is hidden. Example: 5
     * items fill btn1 to btn3, make btn4 the toggle, and fill btn5 and btn6, with the second row
     * shown.
     */
    final private void populateHeadButtons(){
        // Example: with two items, btn1 and btn2 are filled and shown, the second row is hidden
        // and btn4 keeps its layout state. With zero items both rows are hidden and the loop below
        // does nothing.
        if(searchHead.getImages().size() <= 0){
            frg1_h1_root.setVisibility(View.GONE);
            frg1_c1_root.setVisibility(View.GONE);
        }else {
            if(searchHead.getImages().size() < 4)
                frg1_c1_root.setVisibility(View.GONE);
        }
        int nn = searchHead.getImages().size() ;
        // Items past the seventh have no button and are ignored. Each item must be an ImageItem,
        // because the cast fails otherwise.
        for(int i = 0 ; i< nn; ++i ){
            ImageItem item = (ImageItem) searchHead.getImages().get(i);
            switch (i){
                case 0:
                    // The item's getImage string becomes the button label, and that label is what
                    // searchByType or searchByTag later sends.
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
                // The fourth item goes to btn5, because btn4 is the expand/collapse toggle. The
                // toggle is shown only when a fourth item exists.
                case 3:
                    frg1_h1_btn4.setText(getString(R.string.frg1_open));
                    frg1_h1_btn4.setVisibility(View.VISIBLE);
                    frg1_h1_btn5.setText(item.getImage());
                    frg1_h1_btn5.setVisibility(View.VISIBLE);
                    break;
                // The fifth item goes to btn6, one place after its index, because btn4 was
                // skipped.
                case 4:
                    frg1_h1_btn6.setText(item.getImage());
                    frg1_h1_btn6.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    frg1_h1_btn7.setText(item.getImage());
                    frg1_h1_btn7.setVisibility(View.VISIBLE);
                    break;
                // btn8, the last button, takes the seventh item.
                case 6:
                    frg1_h1_btn8.setText(item.getImage());
                    frg1_h1_btn8.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when they were set on the fragment, as newInstance does; otherwise
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_1_0, container, false);
        // bind must run before any bound field is used, including frg1_search_et just below.
        ButterKnife.bind(this, view);
        // The head row request goes out before the adapter is built. Its reply leads to
        // appendResults, which uses the adapter.
        this.loadSearchHead();
        frg1_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, by returning true. Other actions return
                // false and keep their default handling.
                if(actionId  == EditorInfo.IME_ACTION_SEARCH){
                    /*hide the keyboard*/
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    // The keyboard is hidden first, then the same search as the button's runs.
                    searchUserInput();
                    return true;
                }else {
                    return false;
                }
            }
        });
        // Tapping a row passes its url to openGtpPlayer, which may open LockActivity instead of
        // the player.
        adapter = new GtpListAdapter(getActivity(),this,new SongDetailActionListener(this));
        // The divider drawable replaces the default line drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(frg1_recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.recycler_horizontal_divider));
        frg1_recycler.addItemDecoration(dividerItemDecoration);
        frg1_recycler.setAdapter(adapter);
        // Vertical and not reversed, so the first appended row appears at the top.
        frg1_recycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        return view;
    }

    //Selects the clicked head button and deselects the others
    @OnClick({R.id.frg1_h1_btn1,R.id.frg1_h1_btn2,R.id.frg1_h1_btn3,
            R.id.frg1_h1_btn4,R.id.frg1_h1_btn5,R.id.frg1_h1_btn6,
            R.id.frg1_h1_btn7,R.id.frg1_h1_btn8
    })
    public void onFBClick(View view){
        // btn1 and btn2 run a type search, btn3, btn5 and btn6 run a tag search, and btn7 and btn8
        // reload the default list. btn4 only toggles the panel and never changes any selected
        // state.
        switch (view.getId()){
            // Each search case selects its own button and clears the other six, so after any
            // search click exactly one of btn1 to btn3 and btn5 to btn8 is selected.
            case R.id.frg1_h1_btn1:
                frg1_h1_btn1.setSelected(true);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                frg1_h1_btn7.setSelected(false);
                frg1_h1_btn8.setSelected(false);
                // The button's visible text is the type name; searchByType turns it into
                // song_type.
                searchByType(frg1_h1_btn1.getText().toString());
                break;
            case R.id.frg1_h1_btn2:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(true);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                frg1_h1_btn7.setSelected(false);
                frg1_h1_btn8.setSelected(false);
                searchByType(frg1_h1_btn2.getText().toString());
                break;
            case R.id.frg1_h1_btn3:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(true);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                frg1_h1_btn7.setSelected(false);
                frg1_h1_btn8.setSelected(false);
                // The button's visible text is the tag that searchByTag sends.
                searchByTag(frg1_h1_btn3.getText().toString());
                break;
            case R.id.frg1_h1_btn4:
                // The label always names the next action: open while collapsed, close while
                // expanded.
                if(frg1_expand.isExpanded()){
                    frg1_expand.collapse();
                    frg1_h1_btn4.setText(getString(R.string.frg1_open));
                }else {
                    frg1_expand.expand();
                    frg1_h1_btn4.setText(getString(R.string.frg1_close));
                }
                break;
            case R.id.frg1_h1_btn5:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn5.setSelected(true);
                frg1_h1_btn6.setSelected(false);
                frg1_h1_btn7.setSelected(false);
                frg1_h1_btn8.setSelected(false);
                searchByTag(frg1_h1_btn5.getText().toString());
                break;
            case R.id.frg1_h1_btn6:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(true);
                frg1_h1_btn7.setSelected(false);
                frg1_h1_btn8.setSelected(false);
                searchByTag(frg1_h1_btn6.getText().toString());
                break;
            case R.id.frg1_h1_btn7:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                frg1_h1_btn7.setSelected(true);
                frg1_h1_btn8.setSelected(false);
                // btn7 and btn8 reload the same default list; only the selected button differs.
                this.loadDefaultSearch();
                break;
            case R.id.frg1_h1_btn8:
                frg1_h1_btn1.setSelected(false);
                frg1_h1_btn2.setSelected(false);
                frg1_h1_btn3.setSelected(false);
                frg1_h1_btn5.setSelected(false);
                frg1_h1_btn6.setSelected(false);
                frg1_h1_btn7.setSelected(false);
                frg1_h1_btn8.setSelected(true);
                this.loadDefaultSearch();
                break;
        }

    }

    /**
     * The tag is the button's visible text, sent without change.
     */
    private void searchByTag(String tagName){
        // The indicator is turned off by showETagSearchList when the reply arrives.
        this.showProgress(true, getString(R.string.common_loading));
        NameValue[] postParams = { new NameValue("hello","hello_v")
                ,new NameValue("song_tag",tagName)
        };
        ParamPacket paramPacket = new ParamPacket("https://www.tabsite.example/public/search_tag",
                postParams,124);
        PacketSender.sendSigned(this.getActivity(),paramPacket);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFavoriteRet1(FavoriteEvent ev){
        // A favorite reply only hides the progress indicator; the list is not redrawn here.
        this.showProgress(false, null);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExpandableSearchFragment.
     */
    public static ExpandableSearchFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments Bundle and are read back in onCreate.
        ExpandableSearchFragment fragment = new ExpandableSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    void openGtpPlayer(String url){
        // A NullPointerException from a detached fragment skips only the QR check; control then
        // falls through to the player request below.
        try {
            // When a QR code is valid, its info is stored under KEY7 and LockActivity opens
            // instead. No player request is sent in that case.
            if(((MainActivity)getActivity()).isQrCodeValid()){
                AppStore.put("KEY7",((MainActivity)getActivity()).getQrCodeInfo());
                startActivity(new Intent(this.getActivity(),LockActivity.class));
                return;
            }
        }catch (NullPointerException ex){
            //no activity attached
        }
        // gtp_url carries the url of the tapped row unchanged.
        NameValue[] postParams = {
                new NameValue("hello", "hello_v"),
                new NameValue("gtp_url", url)
        };
        ParamPacket paramPacket = new ParamPacket("https://www.tabsite.example/public/gtp_player",
                postParams, 142);
        // The reply is handled outside this method, and nothing here waits for it.
        PacketSender.sendSigned(this.getActivity(), paramPacket);
    }


}
