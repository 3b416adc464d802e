/*
 * Shows the songs stored in the LikeGtp table in a RecyclerView and opens a tapped entry in one of
 * two ways. For an entry whose level is 0, the code looks up CacheGtp rows by song id: if exactly
 * one row exists and its file is on disk, TGActivity opens; in every other case a DownloadTask
 * thread starts. Any other entry sends a signed request with its decrypted file URL and shows a
 * loading HUD for up to five seconds. EventBus events drive the rest: a finished load passes its
 * file to AesFileUtil, a d_2 event clears the selected song's cache rows and retries, and a
 * FavoriteActivityEvent hides the HUD.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import aesutil.AesFileUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.FavoriteActivityEvent;
import com.callenia.mguitar.ads.event.GtpHtmlContentFavoEvent;
import com.callenia.mguitar.ads.event.MissingSourceEvent;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient.NameValue;
import com.callenia.mguitar.dbmaster.CacheGtpDao;
import com.callenia.mguitar.dbmaster.DaoSession;
import com.callenia.mguitar.dbmaster.LikeGtpDao;
import com.callenia.mguitar.mysim.entities.GtpConverter;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.myviews.ItemMenuDialog;
import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.herac.tuxguitar.android.activity.TGActivity;
import org.herac.tuxguitar.android.d.d_2;

import events.LoadFinishEvent;

/**
 * Lists the liked songs. Entries with vengine 0 play from the local cache or are downloaded first;
 * others go to the remote gtp player.
 */
public class FavoriteActivity extends BaseActivity {
    /**
     * Cache rows are matched by FileId (song id) and by FilePath; the background event handler
     * reads this DAO off the main thread.
     */
    CacheGtpDao cacheDao;
    LikeGtpDao likeDao;

    @BindView(R.id.act_fat_recyler)
    RecyclerView act_fat_recyler;
    @BindView(R.id.act_fat_no)
    TextView act_fat_no;

    /**
     * Reloaded by refreshList, which appends one empty CachedGtp after the real rows before giving
     * the list to the adapter.
     */
    private List<CachedGtp> likedItems = new ArrayList<>();
    List<CacheGtp> cachedItems = new ArrayList<>();
    private SongListAdapter adapter;

    /**
     * The last level-0 item tapped, kept so that a d_2 event can clear its cache rows and call
     * playOrDownload again; while it is null, that event does nothing.
     */
    private ItemGtp selectedGtp = null;

    /**
     * Created lazily by showLoading and set back to null on dismiss, so the next show builds a new
     * HUD carrying the new label.
     */
    KProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        // The @Subscribe handlers below receive events only between this call and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        setTopBarTitle(getString(R.string.frg3_like_gtp));
        setTopBarState(false, false);

        DaoSession daoConfig = ((BrowserApp) getApplication()).getDatabase();
        likeDao = daoConfig.getLikeGtpDao();
        likedItems = likeDao.queryBuilder().list();
        cacheDao = daoConfig.getCacheGtpDao();

        adapter = new SongListAdapter(this, new FavoriteListener(this));
        act_fat_recyler.addItemDecoration(createItemDecoration());
        act_fat_recyler.setAdapter(adapter);
        act_fat_recyler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Must come after setAdapter, because refreshList writes into adapter.
        refreshList();
    }

    private DividerItemDecoration createItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(act_fat_recyler.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_horizontal_divider));
        return dividerItemDecoration;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEItemError2(MissingSourceEvent event) {
        Toast.makeText(this, getString(R.string.common_item_error), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEGtpHtmlContentFavo(GtpHtmlContentFavoEvent event) {
    }

    /**
     * Runs on an EventBus background thread, so the database lookup and file work stay off the UI
     * thread. Only a path that already has exactly one CacheGtp row is processed; unique() throws
     * on duplicates, and that exception is ignored like any other.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void showELoadFinish(LoadFinishEvent event) {
        if (event.getFilePath() == null) return;
        try {
            CacheGtp cacheGtp = cacheDao.queryBuilder().where(CacheGtpDao.Properties.FilePath.eq(event.getFilePath())).unique();
            if (cacheGtp != null) {
                // The cache row's seek is the key the file is processed with, and the same seek is
                // later passed to the player as "append".
                AesFileUtil.encodeFile(event.getFilePath(), cacheGtp.getVersion());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes every cache row for the selected song, then calls playOrDownload. With zero rows
     * left, that call takes the download branch, so the file is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEMsgFileError2(d_2 event) {
        if (selectedGtp != null) {
            int fileID = selectedGtp.getSongId();
            List<CacheGtp> tempList = cacheDao.queryBuilder().where(CacheGtpDao.Properties.FileId.eq(fileID)).list();
            if(tempList != null) {
                if(tempList.size() > 0) {
                    for(CacheGtp gtp : tempList) {
                        cacheDao.delete(gtp);
                    }
                }
            }
            playOrDownload(selectedGtp);
        }
    }

    /**
     * Hides the HUD before the five-second timers in playItem and setFavorite run; when they fire
     * later, showLoading(false) finds progressHud null and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFavoriteRet2(FavoriteActivityEvent event) {
        showLoading(false, null);
    }

    /**
     * Sends the URL as the gtp_url parameter in a signed packet; nothing in this method waits for
     * or reads a reply.
     */
    private void playPendingGtp(String url) {
        NameValue[] nvs = new NameValue[2];
        nvs[0] = new NameValue("hello", "hello_v");
        nvs[1] = new NameValue("gtp_url", url);
        PacketSender.sendSigned(this, new ParamPacket("https://www.guitarserver.example/public/gtp_player", nvs, 143));
    }

    final void refreshList() {
        likedItems = likeDao.queryBuilder().list();
        // The empty-state label is only ever made visible here, and the check runs before the
        // marker is added; with no liked rows, the adapter still receives a one-element list.
        if (likedItems.size() <= 0) act_fat_no.setVisibility(View.VISIBLE);

        // Added on every refresh, so an adapter list of n+1 items holds n liked songs.
        CachedGtp endMarker = new CachedGtp();
        likedItems.add(endMarker);//flag to end the last item
        adapter.setItems(likedItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Records with vengine 0 are converted and played or downloaded here; every other one is sent
     * to the remote player by its decrypted URL.
     */
    void playItem(CachedGtp gtp, int position) {
        if (gtp.getLevel() == 0) {
            // Stored so that the d_2 retry can reuse the same converted item.
            selectedGtp = GtpConverter.fromRecord(gtp);
            playOrDownload(selectedGtp);
        } else {
            playPendingGtp(GtpConverter.fromRecord(gtp).decryptGtpFileUrl());
            // The HUD is hidden by whichever comes first: a FavoriteActivityEvent or the 5000 ms
            // timer below.
            showLoading(true, getString(R.string.common_loading));
            // new Handler() binds to the calling thread's Looper, so playItem has to be called on
            // the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading(false, null);
                }
            }, 5 * 1000);
        }
    }

    /**
     * The cache row's seek travels as the "append" extra, and encodeFlag is always true from this
     * screen.
     */
    protected void openInPlayer(File gpFile, ItemGtp itemGtp, int encodeSeek) {
        String title = itemGtp.getSongName();
        Uri fileUri = Uri.fromFile(gpFile);
        TGActivity.e_3 = 2;

        Intent intent = new Intent();
        intent.setData(fileUri);
        Bundle bundle = new Bundle();
        // The player receives the path twice: once as the intent data URI and once as the
        // file_path extra.
        bundle.putString("file_path", gpFile.getAbsolutePath());
        bundle.putInt("append", encodeSeek);
        bundle.putBoolean("encodeFlag", true);
        bundle.putSerializable("title", title);

        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(FavoriteActivity.this, TGActivity.class);
        startActivity(intent);
    }

    /**
     * The number of rows for the song id decides the path. Zero rows, or one row whose file is
     * missing, starts a DownloadTask thread. One row with its file present opens the player with
     * that row's version. Two or more rows are all deleted and treated as none, so the song
     * downloads again.
     */
    protected void playOrDownload(final ItemGtp item) {

        int fileID = item.getSongId();

        List<CacheGtp> tempList = cacheDao.queryBuilder().where(CacheGtpDao.Properties.FileId.eq(fileID)).list();
        CacheGtp gtpToPlay = null;
        if(tempList != null) {
            if(tempList.size() > 1) {
                for(CacheGtp gtp : tempList) {
                    cacheDao.delete(gtp);
                }
            } else if(tempList.size() > 0) {
                gtpToPlay = tempList.get(0);
            }
        }

        // A row whose file no longer exists on disk leads to a download, but the row itself is not
        // deleted here.
        if (gtpToPlay == null || !new File(gtpToPlay.getPath()).exists()) {
            // The download runs on a plain thread, and this method returns without opening the
            // player.
            Thread thread = new Thread(new DownloadTask(this, item));
            thread.start();
            return;
        } else {
            openInPlayer(new File(gtpToPlay.getPath()), item, gtpToPlay.getVersion());
        }
    }

    void showItemMenu(CachedGtp cachedItem) {
        ItemMenuDialog.show(this, cachedItem, new DeleteCallback(this));
    }

    /**
     * likeFlag picks the HUD label and is sent as the string "true" or "false" in inc_flag, next
     * to song_id. The HUD closes after 5000 ms or on a FavoriteActivityEvent, and the list is not
     * refreshed here.
     */
    protected void setFavorite(ItemGtp item, boolean likeFlag) {
        if (likeFlag){
            showLoading(true, getString(R.string.common_add_favorite));
        }
        else {
            showLoading(true, getString(R.string.common_remove_favorite));
        }
        NameValue[] nvs1 = new NameValue[3];
        nvs1[0] = new NameValue("hello", "hello_v");
        nvs1[1] = new NameValue("song_id", "" + item.getSongId());
        nvs1[2] = new NameValue("inc_flag", "" + likeFlag);

        PacketSender.sendSigned(this, new ParamPacket("https://www.guitarserver.example/public/recommend_favorite", nvs1, 104));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading(false, null);
            }
        }, 5 * 1000);
    }

    /**
     * Posts its work to the UI thread, so callers on other threads can use it. If a HUD already
     * exists, showing again reuses it with its old label, because message is read only when a new
     * HUD is built. Exceptions thrown by the HUD are ignored.
     */
    public void showLoading(final boolean show, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (show) {
                        if (progressHud == null) {
                            progressHud = KProgressHUD.create(FavoriteActivity.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel(message)
                                    .setDimAmount(0.5f);
                        }
                        progressHud.show();
                    } else if (progressHud != null) {
                        progressHud.dismiss();
                        progressHud = null;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
