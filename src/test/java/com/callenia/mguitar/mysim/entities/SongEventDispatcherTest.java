/*
 * Feeds SongEventDispatcher two replies that carry no songs, an empty JSON array and an HTML error
 * page, and records every event posted on the default EventBus. Because the test subscribes to
 * Object, posted collects every event in order. check clears it per reply and expects exactly one
 * event of the given list type with no items. The tag, recommendation and image-url parsers must
 * leave it empty.
 */
package com.callenia.mguitar.mysim.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.ads.event.DefSearchListEvent;
import com.callenia.mguitar.ads.event.RecommendListEvent;
import com.callenia.mguitar.ads.event.RecommendTagListEvent;
import com.callenia.mguitar.ads.event.TagSearchEvent;
import com.callenia.mguitar.ads.event.TypeSearchEvent;
import com.callenia.mguitar.ads.event.UserSearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Replies with no songs or that are not JSON: a song list still reaches its screen (which closes
 * its loading HUD) with no songs; tags, head and search labels post nothing; none of them throws.
 */
@RunWith(RobolectricTestRunner.class)
public class SongEventDispatcherTest {

    /**
     * Every dispatcher method gets both replies, so the valid-but-empty case and the non-JSON case
     * are both covered.
     */
    private static final String[] NO_SONGS = {"[]", "<html><body>502 Bad Gateway</body></html>"};

    private final List<Object> posted = new ArrayList<>();

    /**
     * Subscribing to Object makes the bus hand every posted event to this method, not just the
     * list types, so any stray post shows up in posted.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    @Before
    public void listen() throws Exception {
        // screens that earlier tests left running stay subscribed to the default bus (and their
        // errors would be posted here too): this test listens on a default bus of its own
        Host.freshEventBus();
        // Registration comes after freshEventBus so this instance sits on the same default bus the
        // dispatcher posts to.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistering keeps this instance from collecting events in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void songListWithNoSongsStillReachesItsScreen() throws Exception {
        // Each dispatcher method takes the raw reply string, which is why a method reference fits
        // Consumer<String>.
        check(SongEventDispatcher::postRecommendList, RecommendListEvent.class);       // 101 home list
        check(SongEventDispatcher::postRecommendTagList, RecommendTagListEvent.class); // 106 tag list
        check(SongEventDispatcher::postDefaultSearchList, DefSearchListEvent.class);   // 122 search default
        check(SongEventDispatcher::postTypeSearchList, TypeSearchEvent.class);         // 123 search type
        check(SongEventDispatcher::postTagSearchList, TagSearchEvent.class);           // 124 search tag
        check(SongEventDispatcher::postUserSearchList, UserSearchEvent.class);         // 125 search text
    }

    @Test
    public void tagsHeadAndLabelsWithNothingInThemPostNothing() {
        for (String reply : NO_SONGS) {
            SongEventDispatcher.parseTags(reply);
            SongEventDispatcher.parseRecommendations(reply);
            SongEventDispatcher.parseImageUrls(reply);
        }
        assertTrue(posted.toString(), posted.isEmpty());
    }

    private void check(Consumer<String> dispatch, Class<?> eventType) throws Exception {
        for (String reply : NO_SONGS) {
            posted.clear();
            dispatch.accept(reply);
            assertEquals(reply, 1, posted.size());
            assertEquals(eventType, posted.get(0).getClass());
            // getItems is looked up by reflection because the six event classes share no type
            // here. Either null or an empty list counts as no songs.
            List<?> songs = (List<?>) eventType.getMethod("getItems").invoke(posted.get(0));
            assertTrue(reply, songs == null || songs.isEmpty());
        }
    }
}
