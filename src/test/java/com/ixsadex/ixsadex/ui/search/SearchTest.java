/*
 * Robolectric tests of the search flow. The search screen shows history, hot terms and hints for
 * the typed text, and opens the result screen, whose five tabs are fragments that each load their
 * own list. Extras carry the keyword and a type, and the type picks the starting tab. The tests
 * drive views directly and poll with Waits.waitFor until asynchronous loads are bound. The helpers
 * layout and idle must run before view holders are read, because rows only exist after a layout
 * pass and posted work only runs when the main looper is idled.
 */
package com.ixsadex.ixsadex.ui.search;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.search.SearchResultListEntity;
import com.ixsadex.ixsadex.ui.page.topic.TopicPageActivity;
import com.ixsadex.ixsadex.ui.search.fragment.SearchDynamicFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchGoodsFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchPageFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchTopicFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchUserFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history, hot terms and per-kind hints; the result tabs by kind; following a
 * user from the results. The app's route table leads from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void login() {
        // Every test runs as user 1, so history and follow state belong to that user.
        IxsaDexSPUtil.setUserId(1);
    }

    @Test
    public void searchShowsHistoryAndHintsOpensResultsAndClearsHistory() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot terms arrive asynchronously; once they are shown, history has been read too.
        waitFor(() -> search.mHotLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.mHistoryLayout.getVisibility());
        assertTrue(search.historyAdapter.getCount() >= 2);
        assertTrue(search.hotAdapter.getCount() >= 2);

        // Only blanks: the hint list is not shown and nothing is asked.
        search.mContent.setText("   ");
        // Text changes may post their work, so the looper is idled before the blank input is
        // checked.
        idle();
        // With only blanks the hint list stays hidden and the default history and hot panel stays
        // up.
        assertEquals(View.GONE, search.mSearchRecycler.getVisibility());
        assertEquals(View.VISIBLE, search.mSearchLayout.getVisibility());

        search.mContent.setText("咖啡");
        // A real keyword triggers a hint request; the test waits for at least two hint rows.
        waitFor(() -> search.resultAdapter.getData().size() >= 2);
        List<Integer> types = new ArrayList<>();
        for (SearchResultListEntity row : search.resultAdapter.getData()) {
            types.add(row.getType());
        }
        // The hints mix kinds: type 2 and type 4 rows must both be present, and type 4 is the
        // goods row clicked next.
        assertTrue(types.toString(), types.contains(2));
        assertTrue(types.toString(), types.contains(4));
        assertEquals(View.GONE, search.mSearchLayout.getVisibility());

        // The goods row opens the result page on the goods tab, and the keyword joins the history.
        int goodsRow = types.indexOf(4);
        RecyclerView list = search.mSearchRecycler;
        // findViewHolderForAdapterPosition returns a holder only for rows that have been laid out.
        layout(list);
        list.findViewHolderForAdapterPosition(goodsRow).itemView.performClick();
        idle();
        // The clicked keyword is put first in the history list.
        assertEquals("咖啡", search.historyAdapter.getItem(0));
        Intent next = Waits.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        // The result screen is built from the very intent the click produced, so its extras are
        // the ones the search screen chose.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        assertEquals("咖啡", result.mContent.getText().toString());
        // The goods row opens on tab 2. Elsewhere, type 2 opens tab 0 and type 5 opens tab 3.
        assertEquals(2, result.mViewPager.getCurrentItem());
        SearchGoodsFragment goods = (SearchGoodsFragment) result.fragments.get(2);
        RecyclerView goodsList = goods.recyclerView;
        waitFor(() -> goodsList.getAdapter() != null && goodsList.getAdapter().getItemCount() >= 2);

        // Clearing the history hides it, and the backend forgets it: a new search screen has none.
        search.mHistoryClear.performClick();
        idle();
        assertEquals(View.GONE, search.mHistoryLayout.getVisibility());
        // This gives the clear request time to reach the backend before a fresh screen reads
        // history from it.
        Thread.sleep(200);
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> again.mHotLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.mHistoryLayout.getVisibility());
        // The adapter count and the hidden layout both show that the history comes from the
        // backend and not from the old screen.
        assertEquals(0, again.historyAdapter.getCount());

        // There, a hint row puts its keyword in the history, and that tag fills the box with it.
        again.mContent.setText("咖啡");
        waitFor(() -> again.resultAdapter.getData().size() >= 2);
        layout(again.mSearchRecycler);
        // Row 0 is a hint row; clicking it starts another screen and records the keyword.
        again.mSearchRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This consumes that start so it cannot be mistaken for a later one.
        Waits.nextStarted();
        // The box is emptied so that the next assertion proves the tag refilled it.
        again.mContent.setText("");
        again.mHistoryTagflow.getChildAt(0).performClick();
        assertEquals("咖啡", again.mContent.getText().toString());
    }

    @Test
    public void resultTabsListNotesPagesAndTopics() throws Exception {
        // Type 2 opens the notes tab, index 0.
        Intent intent = new Intent().putExtra("keywords", "咖啡").putExtra("type", 2);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // There are five tabs: notes 0, pages 1, goods 2, users 3, topics 4.
        assertEquals(5, result.fragments.size());
        assertEquals(0, result.mViewPager.getCurrentItem());

        SearchDynamicFragment notes = (SearchDynamicFragment) result.fragments.get(0);
        waitFor(() -> notes.adapter.getData().size() >= 2);
        // A note matches when its title joined with its content contains the keyword, so either
        // part may carry it.
        for (int i = 0; i < notes.adapter.getData().size(); i++) {
            assertTrue(notes.adapter.getData().get(i).getTitle() + notes.adapter.getData().get(i).getContent(),
                    (notes.adapter.getData().get(i).getTitle() + notes.adapter.getData().get(i).getContent()).contains("咖啡"));
        }

        // Pages: the coffee lovers' page.
        result.mViewPager.setCurrentItem(1);
        SearchPageFragment pages = (SearchPageFragment) result.fragments.get(1);
        waitFor(() -> pages.recyclerView.getAdapter() != null && pages.recyclerView.getAdapter().getItemCount() >= 1);

        // Topics: a row opens that topic's page.
        result.mViewPager.setCurrentItem(4);
        SearchTopicFragment topics = (SearchTopicFragment) result.fragments.get(4);
        waitFor(() -> topics.recyclerView.getAdapter() != null && topics.recyclerView.getAdapter().getItemCount() >= 1);
        // The row must be laid out before its holder can be clicked.
        layout(topics.recyclerView);
        topics.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent topic = Waits.nextStarted();
        assertEquals(TopicPageActivity.class.getName(), topic.getComponent().getClassName());
        // The topic page receives the topic id as an int extra; 0 is the default here, so a
        // positive value means a real id was passed.
        assertTrue(topic.getIntExtra("id", 0) > 0);
    }

    @Test
    public void followAUserFoundBySearch() throws Exception {
        // Type 5 opens the users tab, index 3.
        Intent intent = new Intent().putExtra("keywords", "林木").putExtra("type", 5);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals(3, result.mViewPager.getCurrentItem());
        SearchUserFragment users = (SearchUserFragment) result.fragments.get(3);
        // The fragment's list may not exist yet when the activity is set up, hence the null check
        // before reading its adapter.
        waitFor(() -> users.recyclerView != null && users.recyclerView.getAdapter() != null && users.recyclerView.getAdapter().getItemCount() >= 1);
        layout(users.recyclerView);
        // The button holds the follow label before the click.
        TextWithId follow = buttonOf(users.recyclerView, 0, R.id.item_search_user_btn);
        assertEquals("关注", follow.text());
        follow.view.performClick();
        // The row is bound again once the backend answers.
        waitFor(() -> ((com.ixsadex.ixsadex.adapter.search.sort.SearchUserAdapter) users.recyclerView.getAdapter()).getData().get(0).isIs_follow());
        // The rebinding is posted, so the list is laid out again before the button text is read.
        layout(users.recyclerView);
        assertEquals("已关注", buttonOf(users.recyclerView, 0, R.id.item_search_user_btn).text());

        // Read back: a new search shows the user as followed.
        SearchResultActivity second = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        SearchUserFragment users2 = (SearchUserFragment) second.fragments.get(3);
        waitFor(() -> users2.recyclerView.getAdapter() != null && users2.recyclerView.getAdapter().getItemCount() >= 1);
        layout(users2.recyclerView);
        assertEquals("已关注", buttonOf(users2.recyclerView, 0, R.id.item_search_user_btn).text());
    }

    @Test
    public void aFailedNextPageKeepsTheNotesAndOffersARetryOfThatPage() throws Exception {
        // Opened on the users' tab; the notes tab loads its first page when it is picked.
        Intent intent = new Intent().putExtra("keywords", "咖啡").putExtra("type", 5);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Selecting the notes tab starts its first page load.
        result.mViewPager.setCurrentItem(0);
        SearchDynamicFragment notes = (SearchDynamicFragment) result.fragments.get(0);
        // The backend goes away as soon as the first page is shown, before the list asks for the
        // next one: nothing listens on its port then.
        boolean[] stopped = {false};
        notes.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!stopped[0]) {
                    stopped[0] = true;
                    // The backend is stopped, then its URL is set as the API host, so the
                    // next-page request goes to a port where nothing listens and fails.
                    app.backend.stop();
                    System.setProperty(OKHttpManager.API_HOST_PROPERTY, app.backend.url());
                }
            }
        });
        // The first page is bound, which is what fired the observer.
        waitFor(() -> notes.adapter.getData().size() >= 2);
        int loaded = notes.adapter.getData().size();
        // Laying out brings the load-more row into view, which makes the adapter request the next
        // page.
        layout(notes.recyclerView);
        // The test waits until that request has failed and loading has ended.
        waitFor(() -> !notes.adapter.isLoading());
        // Laying out again binds the load-more row in its failed state.
        layout(notes.recyclerView);

        // The loaded notes stay, page 1 stays the last loaded one, and the load-more row offers a
        // retry.
        assertEquals(notes.refreshLayout, notes.recyclerView.getParent());
        assertEquals(loaded, notes.adapter.getData().size());
        // The page counter did not advance past the failed page, so a retry asks for the same
        // page.
        assertEquals(1, notes.page);
        View loadMore = notes.recyclerView.findViewHolderForAdapterPosition(notes.adapter.getItemCount() - 1).itemView;
        assertEquals(View.VISIBLE, loadMore.findViewById(com.ixsadex.baselib.R.id.brvah_load_more_fail).getVisibility());
    }

    @Test
    public void aKeywordThatMatchesNothingShowsEmptyLists() throws Exception {
        // The keyword matches nothing; type 2 opens the notes tab.
        Intent intent = new Intent().putExtra("keywords", "没有这个词").putExtra("type", 2);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        SearchDynamicFragment notes = (SearchDynamicFragment) result.fragments.get(0);
        // The fragment's view exists only after it is attached, so that is checked before looking
        // for the empty text.
        waitFor(() -> notes.getView() != null
                && notes.getView().findViewById(com.ixsadex.baselib.R.id.base_status_empty_text) != null);
        assertEquals(0, notes.adapter.getData().size());
        // With no results the refresh layout is detached: its parent is null because the empty
        // page took its place.
        assertEquals(null, notes.refreshLayout.getParent());
    }

    /**
     * A child view of a list row and its text.
     */
    static class TextWithId {
        /**
         * The row child found by id, typed as a TextView.
         */
        final android.widget.TextView view;

        TextWithId(android.widget.TextView view) {
            this.view = view;
        }

        String text() {
            return view.getText().toString();
        }
    }

    /**
     * The test fails here if the row at that position is not laid out.
     */
    static TextWithId buttonOf(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return new TextWithId(holder.itemView.findViewById(id));
    }

    /**
     * RecyclerView creates holders only during layout. A fixed 1080×1920 pass creates the rows
     * near the top, and the idle call then runs the work the bind posted.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
    }

    /**
     * Runs every task queued on the main looper so far, so posted UI work is done before the next
     * assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
