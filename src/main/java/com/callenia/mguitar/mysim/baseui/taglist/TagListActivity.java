/*
 * Shows a list of songs handed over through AppStore, sorted by song id and ended by a tail row.
 * It is the hub that the tasks and listener in this package call back into. Opening a song checks
 * the cache table: an existing file opens in the player, otherwise a DownloadTask fetches, encodes
 * and records it. Likes live in a local table mirrored in likedSongs. HUD calls from any thread
 * are posted to the UI thread, and the activity stays registered with EventBus from onCreate until
 * onDestroy.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.QrCodeEvent;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient;
import com.callenia.mguitar.dbmaster.CacheGtpDao;
import com.callenia.mguitar.dbmaster.DaoSession;
import com.callenia.mguitar.dbmaster.LikeGtpDao;
import com.callenia.mguitar.mysim.baseui.BaseActivity;
import com.callenia.mguitar.mysim.baseui.GtpListAdapter;
import com.callenia.mguitar.mysim.entities.GtpConverter;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.myviews.MyRecyclerView;
import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;
import com.callenia.mguitar.utils.AppStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.herac.tuxguitar.android.activity.TGActivity;

import events.LoadFinishEvent;

public class TagListActivity extends BaseActivity {
    @BindView(R.id.frg1_recycler) MyRecyclerView frg1_recycler;
    private GtpListAdapter adapter;
    private List<ItemGtp> items;
    /**
     * Only ProgressTask touches this field: it creates the HUD on show and sets it to null on
     * hide.
     */
    KProgressHUD progressHud;
    private LikeGtpDao likeDao;
    /**
     * A snapshot of the like table that isLiked and updateLike read; it does not see table changes
     * until reloadLikedSongs runs.
     */
    private List<CachedGtp> likedSongs = new ArrayList<>();
    CacheGtpDao cacheDao;
    /**
     * DownloadTask fills this with every cache row just before it checks the 1024-entry limit.
     */
    List<CacheGtp> cachedSongs = new ArrayList<>();
    /**
     * Read from AppStore KEY4; TagItemListener uses it to decide whether a click opens the lock
     * screen.
     */
    QrCodeEvent userState;

    /**
     * Likes are reloaded before notifying, so redrawn rows reflect the change updateLike just
     * wrote.
     */
    final void refreshAdapter() {
        reloadLikedSongs();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);
        ButterKnife.bind(this);
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The caller must store the title, item list and user state under these keys beforehand;
        // items must not be null, because it is sorted and appended to below.
        final String title = (String) AppStore.get("KEY2");
        items = (List<ItemGtp>) AppStore.get("KEY3");
        userState = (QrCodeEvent) AppStore.get("KEY4");
        setTopBarTitle(title);
        setTopBarState(false, false);

        // likedSongs is loaded once here and afterwards refreshed only through reloadLikedSongs.
        final DaoSession dbInstance = ((BrowserApp) getApplication()).getDatabase();
        this.likeDao = dbInstance.getLikeGtpDao();
        this.likedSongs = likeDao.queryBuilder().list();

        this.cacheDao = dbInstance.getCacheGtpDao();

        adapter = new GtpListAdapter(this, this, new TagItemListener(this));
        final DividerItemDecoration itemDecorator = new DividerItemDecoration(frg1_recycler.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_horizontal_divider));
        frg1_recycler.addItemDecoration(itemDecorator);
        frg1_recycler.setAdapter(adapter);
        frg1_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Sorting comes before the tail row is added, so the tail stays last.
        Collections.sort(items, new ItemIdComparator(this));

        final ItemGtp tail = new ItemGtp();
        tail.setType(ItemGtp.Type.TAIL);
        tail.setAlertText(getString(R.string.alert_no_more_list));

        items.add(tail);
        adapter.appendItems(items);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))  {
            EventBus.getDefault().unregister(this);
        }
    }

    // Encodes a cached file again once it has been loaded
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void showELoadFinish(LoadFinishEvent event) {
        // This runs on an EventBus background thread. Events without a path are ignored, and paths
        // with no cache row are left as they are.
        if (event.getFilePath() == null) {
            return;
        }

        try {
            // Any exception from the query or the encoding is swallowed.
            final CacheGtp cache = cacheDao.queryBuilder()
                    .where(CacheGtpDao.Properties.FilePath.eq(event.getFilePath()))
                    .unique();

            if (cache != null) {
                // The stored version is the append value that DownloadTask used for the first
                // encoding.
                aesutil.AesFileUtil.encodeFile(event.getFilePath(), cache.getVersion());
            }
        } catch (Exception ignore) { }
    }

    /**
     * Hands a signed request with code 142 and the given URL to PacketSender; nothing here waits
     * for the reply.
     */
    void openPlayerPage(final String gp5Url) {
        final HttpClient.NameValue[] queries = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("gtp_url", gp5Url),
        };
        final ParamPacket packet = new ParamPacket("https://www.tab-server.example/public/gtp_player", queries, 142);

        PacketSender.sendSigned(this, packet);
    }

    protected void reloadLikedSongs() {
        this.likedSongs = likeDao.queryBuilder().list();
    }

    /**
     * A match needs the same title, artist and URL as the converted record, not the same song id,
     * and only the cached likedSongs list is searched.
     */
    public boolean isLiked(final ItemGtp item) {
        final CachedGtp record = GtpConverter.toRecord(item);

        for (CachedGtp likedSong : likedSongs) {
            if (
                likedSong.getTitle().equals(record.getTitle()) &&
                likedSong.getArtist().equals(record.getArtist()) &&
                likedSong.getUrl().equals(record.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up cache rows by song id. With exactly one row whose file still exists, the player
     * opens directly. With no row, several rows or a missing file, a DownloadTask starts on a new
     * thread and inserts a fresh row. A row whose file is gone stays in the table, so the next
     * lookup finds two rows and takes the duplicate path.
     */
    protected void playOrDownload(final ItemGtp item) {
        List<CacheGtp> caches = cacheDao.queryBuilder().where(CacheGtpDao.Properties.FileId.eq(item.getSongId())).list();
        CacheGtp cache = null;
        // Duplicate entries are all removed and the file is downloaded again
        if (caches != null && caches.size() > 1) {
            for (CacheGtp cacheItem: caches) {
                cacheDao.delete(cacheItem);
            }
        } else
        if (caches != null && caches.size() > 0) {
            cache = caches.get(0);
        }

        if (cache != null) {
            final File targetFile = new File(cache.getPath());
            if (targetFile.exists()) {
                openInPlayer(targetFile, item, cache.getVersion());
                return;
            }
        }
        new Thread(new DownloadTask(this, item)).start();
    }

    /**
     * Shows an add or remove label and sends the signed favorite request with the caller's code
     * and the flag as "true" or "false". The HUD is then hidden after a fixed five seconds,
     * whatever the reply.
     */
    protected void sendFavoriteRequest(final ItemGtp song, boolean add, final int requestCode) {
        if (add) {
            showProgress(true, getString(R.string.common_add_favorite));
        } else {
            showProgress(true, getString(R.string.common_remove_favorite));
        }

        final HttpClient.NameValue[] queries = {
                new HttpClient.NameValue("hello", "hello_v"),
                new HttpClient.NameValue("song_id", "" + song.getSongId()),
                new HttpClient.NameValue("inc_flag", "" + add),
        };
        final ParamPacket packet = new ParamPacket("https://www.tab-server.example/public/recommend_favorite", queries, requestCode);

        PacketSender.sendSigned(this, packet);
        (new Handler()).postDelayed(new HideLoadingTask(this), 5000L);
    }

    /**
     * Liking inserts a record only when no row has the same title, artist and URL; unliking
     * deletes the matching row, if there is one. Database errors are swallowed, and likedSongs is
     * not reloaded here, so callers follow with refreshAdapter.
     */
    protected void updateLike(final ItemGtp item, boolean like) {
        final CachedGtp record = GtpConverter.toRecord(item);

        CachedGtp likedItem = null;
        for (CachedGtp lItem : likedSongs) {
            if (
                lItem.getTitle().equals(record.getTitle()) &&
                lItem.getArtist().equals(record.getArtist()) &&
                lItem.getUrl().equals(record.getUrl())
            ) {
                likedItem = lItem;
                break;
            }
        }


        try {
            if (like) {
                if (likedItem == null) {
                    // The list is full: the last entry makes room for the new one
                    if (likedSongs.size() >= 1024) {
                        // Example: with 1024 liked rows, the row at index 1023 is deleted, a toast
                        // reports the limit of 1024, and the insert brings the count back to 1024.
                        CachedGtp toBeDeleted = likedSongs.get(likedSongs.size()-1);
                        likeDao.delete(toBeDeleted);
                        Toast.makeText(this, getString(R.string.frg0_like_max_alert, 1024), Toast.LENGTH_SHORT).show();
                    }
                    likeDao.insert(record);
                }
            } else {
                if (likedItem != null) {
                    likeDao.delete(likedItem);
                }
            }
        } catch (Exception ex){ }
    }

    /**
     * Starts TGActivity as a VIEW intent on the file. The extras carry the path, the encoding
     * value from DownloadTask or the cache row under "append", encodeFlag always true, and the
     * song name as title.
     */
    protected void openInPlayer(final File targetFile, final ItemGtp item, final int encodeSeek) {
        String title = item.getSongName();
        Uri file = Uri.fromFile(targetFile);

        Intent intent = new Intent();
        intent.setData(file);
        Bundle bundle = new Bundle();
        bundle.putString("file_path", targetFile.getAbsolutePath());
        bundle.putInt("append", encodeSeek);
        bundle.putBoolean("encodeFlag", true);
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(this, TGActivity.class);
        startActivity(intent);
    }

    /**
     * Can be called from worker threads such as DownloadTask because the work is posted with
     * runOnUiThread; each call creates a new ProgressTask.
     */
    public void showProgress(final boolean show, final String message) {
        runOnUiThread(new ProgressTask(this, show, message));
    }
}
