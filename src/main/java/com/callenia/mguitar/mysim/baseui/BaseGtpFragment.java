/*
 * Base fragment that opens songs in the TGActivity player, keeps a local list of favorites and
 * manages cached song files. openItem looks up the song's cache rows: a single row whose file
 * exists is opened directly through openFileInTab, and otherwise a GtpDownloadTask starts on a new
 * thread. openFileInTab records the file in playerFile, and the EventBus handlers use that field
 * to encode the file again when loading finishes, or to drop the cache and reopen pendingItem on
 * the other two events. Registration with EventBus happens in onCreate and is undone in onDestroy.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import aesutil.AesFileUtil;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient;
import com.callenia.mguitar.dbmaster.CacheGtpDao;
import com.callenia.mguitar.dbmaster.DaoSession;
import com.callenia.mguitar.dbmaster.LikeGtpDao;
import com.callenia.mguitar.mysim.entities.GtpConverter;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.utils.AppStore;

import events.LoadFinishEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;
import org.herac.tuxguitar.android.activity.TGActivity;

public class BaseGtpFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;
    private final int mode = 0;

    /**
     * In-memory copy of the like table that isFavorite and updateFavorite search; updateFavorite
     * writes only to the table, so the list reflects its changes after reloadFavorites.
     */
    private List<CachedGtp> favorites = new ArrayList<>();
    private LikeGtpDao likeDao;

    List<CacheGtp> cacheEntries = new ArrayList<>();
    CacheGtpDao cacheDao;
    /**
     * Last item passed to openItem; it is kept even when the lock screen opens instead.
     */
    private ItemGtp pendingItem = null;
    // The file this screen last handed to the player.
    private String playerFile = null;

    protected void reloadFavorites() {
        // Replaces the list with every row of the like table.
        favorites = likeDao.queryBuilder().list();
    }

    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        if (this.getArguments() != null) {
            this.param1 = this.getArguments().getString(ARG_PARAM1);
            this.param2 = this.getArguments().getString(ARG_PARAM2);
        }
        // The guard keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The host's Application must be BrowserApp or this cast throws; both DAOs come from its
        // shared session.
        DaoSession db = ((BrowserApp) this.getActivity().getApplication()).getDatabase();
        likeDao = db.getLikeGtpDao();
        favorites = likeDao.queryBuilder().list();
        cacheDao = db.getCacheGtpDao();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceBundle) {
        return layoutInflater.inflate(R.layout.fragment_base_gtp, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs off the main thread. Every open screen hears the event, so only the screen that handed
     * the file to the player encodes it again, with its cache row's append value. Errors are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void showELoadFinish(LoadFinishEvent info) {
        // Events for any other path are ignored. Clearing playerFile right after a match makes a
        // second event for the same path a no-op and stops the error handlers from reopening the
        // item.
        if (info.getFilePath() == null || !info.getFilePath().equals(playerFile)) {
            return;
        }
        playerFile = null;
        try {
            // unique() expects at most one row for the path; with more than one it throws, the
            // catch below drops the exception and the file is not encoded.
            CacheGtp cache =
                    cacheDao.queryBuilder().where(CacheGtpDao.Properties.FilePath.eq(info.getFilePath()), new WhereCondition[0])
                            .unique();
            if (cache != null) {
                AesFileUtil.encodeFile(info.getFilePath(), cache.getVersion());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread and reopens the pending item with page index 0; the handler below
     * uses 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEMsgFileError0(org.herac.tuxguitar.android.d.b_2 info) {
        playPendingItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEMsgFileError1(org.herac.tuxguitar.android.d.c_2 info) {
        playPendingItem(1);
    }

    protected void clearCache() {
        // Each row is deleted before its file; a failed file delete is ignored, so the row is gone
        // even if the file remains.
        for (CacheGtp cacheGtp : cacheDao.queryBuilder().list()) {
            cacheDao.delete(cacheGtp);
            try {
                File f = new File(cacheGtp.getPath());
                f.delete();
            } catch (Exception e) {
            }
        }
        // CacheClearedTask starts on its own thread only after every listed row has been deleted.
        new Thread(new CacheClearedTask(this)).start();
    }

    public static BaseGtpFragment newInstance(String param1, String param2) {
        BaseGtpFragment frg = new BaseGtpFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        frg.setArguments(args);
        return frg;
    }

    /**
     * Drops the cache rows for the pending song so openItem cannot reuse its file. Only the screen
     * whose file the player could not read (one not loaded since) opens it again.
     */
    private void playPendingItem(int index) {
        // Both fields must be set; after a finished load or an earlier event has cleared
        // playerFile, a repeat event does nothing until openFileInTab sets it again.
        if (pendingItem != null && playerFile != null) {
            playerFile = null;
            List<CacheGtp> cacheList = cacheDao.queryBuilder().where(CacheGtpDao.Properties.FileId.eq(pendingItem.getSongId()),
                    new WhereCondition[0]).list();
            if (cacheList != null && cacheList.size() > 0) {
                for (CacheGtp e : cacheList) {
                    this.cacheDao.delete(e);
                }
            }
            // With no rows left, openItem falls through to GtpDownloadTask unless the QR code
            // check sends it to the lock screen first.
            openItem(this.pendingItem, index);
        }
    }

    protected void openItem(ItemGtp item, int pageIndex) {
        // The host must be MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) getActivity();
        // The item is kept in pendingItem, which the file-error handlers reopen. While the QR code
        // is valid, the lock screen opens instead.
        pendingItem = item;
        if (activity.isQrCodeValid()) {
            // The QR code info is stored in AppStore before LockActivity starts; nothing is opened
            // or downloaded on this branch.
            AppStore.put("KEY7", activity.getQrCodeInfo());
            startActivity(new Intent(getActivity(), LockActivity.class));
            return;
        }

        List<CacheGtp> cacheList = cacheDao.queryBuilder()
                .where(CacheGtpDao.Properties.FileId.eq(item.getSongId()), new WhereCondition[0]).list();
        CacheGtp cache = null;

        // Zero rows or one row keeps that row, or null; two or more rows are all deleted and cache
        // stays null. For example, three rows for one song id are all removed and a fresh download
        // starts.
        if (cacheList == null || cacheList.size() <= 1) {
            if (cacheList != null && cacheList.size() > 0) {
                cache = cacheList.get(0);
            }
        } else {
            for (CacheGtp c : cacheList) {
                cacheDao.delete(c);
            }
        }

        if (cache != null) {
            // A row whose file is missing stays in the table, and the song is downloaded again
            // below.
            File cacheFile = new File(cache.getPath());
            if (cacheFile.exists()) {
                openFileInTab(cacheFile, item, cache.getVersion(), pageIndex);
                return;
            }
        }
        // The download runs off the main thread, and pageIndex is passed through to the task.
        new Thread(new GtpDownloadTask(this, item, pageIndex)).start();
    }

    /**
     * encodeSeek travels as the "append" extra, while pageIndex goes through a static TGActivity
     * field, not the intent.
     */
    protected void openFileInTab(File file, ItemGtp item, int encodeSeek, int pageIndex) {
        String title = item.getSongName();
        Uri songUri = Uri.fromFile(file);
        // Being static, this value is shared by every screen and overwritten by each call.
        TGActivity.e_3 = pageIndex;

        Intent intent = new Intent();
        intent.setData(songUri);

        Bundle bundle = new Bundle();
        bundle.putString("file_path", file.getAbsolutePath());
        bundle.putInt("append", encodeSeek);
        bundle.putBoolean("encodeFlag", true);
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);

        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(getActivity(), TGActivity.class);
        // Set just before the player starts; showELoadFinish matches this path and playPendingItem
        // requires it to be non-null.
        playerFile = file.getAbsolutePath();
        this.startActivity(intent);
    }

    public boolean isFavorite(ItemGtp item) {
        // Matches by title, artist and url of the converted record, not by id; the first equal row
        // returns true and an empty list returns false.
        CachedGtp record = GtpConverter.toRecord(item);
        for (CachedGtp t : favorites) {
            if (t.getTitle().equals(record.getTitle()) && t.getArtist().equals(record.getArtist()) && t.getUrl().equals(record.getUrl())) {
                return true;
            }
        }
        return false;
    }

    protected void updateFavorite(ItemGtp item, boolean isAdd) {
        CachedGtp record = GtpConverter.toRecord(item);
        CachedGtp findRec = null;

        // Same three-field match as isFavorite; the first matching row is the one that can be
        // removed.
        for (CachedGtp t : favorites) {
            if (t.getTitle().equals(record.getTitle()) && t.getArtist().equals(record.getArtist()) && t.getUrl().equals(record.getUrl())) {
                findRec = t;
                break;
            }
        }

        // Adding an existing favorite or removing a missing one does nothing, and any exception
        // from the DAO calls is swallowed.
        try {
            if (isAdd) {
                if (findRec == null) {
                    // At 1024 or more favorites the last row of the in-memory list is deleted
                    // before the insert and the user is shown the limit; with exactly 1024 the
                    // table drops to 1023 and the insert brings it back to 1024.
                    if (this.favorites.size() >= 1024) {
                        CachedGtp t = this.favorites.get(this.favorites.size() - 1);
                        this.likeDao.delete(t);
                        String str = getString(R.string.frg0_like_max_alert, 1024);
                        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
                    }
                    likeDao.insert(record);
                }
            } else if (findRec != null) {
                likeDao.delete(findRec);
            }
        } catch (Exception e) {
        }
    }

    protected void postFavoriteRequest(ItemGtp item, boolean isAdd, int requestCode) {
        // The overlay is shown before the request, and a HideLoadingRunnable is posted 5000 ms
        // later whether or not a reply has come.
        if (isAdd) {
            showProgress(true, getString(R.string.common_add_favorite));
        } else {
            showProgress(true, getString(R.string.common_remove_favorite));
        }

        // The values are sent as strings; adding song 42 gives song_id "42" and inc_flag "true".
        HttpClient.NameValue[] vs = {new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("song_id", item.getSongId() + ""),
                new HttpClient.NameValue("inc_flag", isAdd + "")};

        ParamPacket packet = new ParamPacket("https://www.tabs-service.example/public/recommend_favorite", vs, requestCode);
        // The packet carries requestCode with the URL and values, and PacketSender sends it
        // signed.
        PacketSender.sendSigned(getActivity(), packet);

        new Handler().postDelayed(new HideLoadingRunnable(this),
                5000);
    }
}
