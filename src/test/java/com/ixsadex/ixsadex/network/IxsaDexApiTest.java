/*
 * Checks one round trip against the test backend. It reads page 1 of the discover feed and sends a
 * like for the first note that is not yet liked. It then reads the feed again and compares that
 * note. Each request is started with ToHttp, and its callback sets a field that Waits.waitUntil
 * polls, so the test moves on only after an answer has arrived.
 */
package com.ixsadex.ixsadex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.api.feed.FindFeedApi;
import com.ixsadex.ixsadex.network.api.feed.LikeApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An Api sends what its caller sets to the endpoint its service names, and the callback gets the
 * decoded answer.
 */
@RunWith(RobolectricTestRunner.class)
public class IxsaDexApiTest {

    @Rule
    public AppRule app = new AppRule();

    private List<FeedEntity> feed;
    private boolean liked;

    @Test
    public void aLikeSentIsInTheFeedReadAfterwards() throws Exception {
        // Stored before any request, so both feed reads and the like are made as user 1.
        IxsaDexSPUtil.setUserId(1);
        // get() throws if every note on page 1 is already liked, so the test fails instead of
        // having nothing to check.
        FeedEntity note = findFeed().stream().filter(n -> !n.isIs_like()).findFirst().get();
        LikeApi like = new LikeApi();
        like.setObject_id(note.getId());
        like.setType(1);
        like.setBaseCallBack(new IxsaDexCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                liked = true;
            }
        }).ToHttp();
        Waits.waitUntil(() -> liked);
        FeedEntity again = findFeed().stream().filter(n -> n.getId() == note.getId()).findFirst().get();
        assertTrue(again.isIs_like());
        // If the note had 3 likes before the like was sent, the re-read copy must show 4.
        assertEquals(note.getLike_num() + 1, again.getLike_num());
    }

    private List<FeedEntity> findFeed() throws InterruptedException {
        // Cleared before each call, so the wait below cannot be met by the list from an earlier
        // read.
        feed = null;
        FindFeedApi api = new FindFeedApi();
        api.setPage(1);
        api.setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> list) {
                feed = list;
            }
        }).ToHttp();
        Waits.waitUntil(() -> feed != null);
        return feed;
    }
}
