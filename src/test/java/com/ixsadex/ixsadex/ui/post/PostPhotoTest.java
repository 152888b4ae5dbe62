/*
 * Exercises the photo path from the post screen's album through UGCPhotoEditActivity to
 * PostPreviewActivity, over a gallery seeded through PostingTesting. The first test follows one
 * session: it ticks two photos, fetches a tag from TagSearchActivity and hands its result intent
 * back to the editor, adds a sticker, and then presses next. The second test ticks five photos,
 * stickers the first, and scrolls until the first page's view holder is reused for another photo.
 * The entity list read from photoAdapter is read again after next, so changes made to those
 * entities during next show up in the asserts.
 */
package com.ixsadex.ixsadex.ui.post;

import static com.ixsadex.ixsadex.ui.post.PostingTesting.idle;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.next;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.entity.tag.TagEntity;
import com.ixsadex.ugc.ui.photo.UGCPhotoEditActivity;
import com.ixsadex.ugc.ui.tag.TagSearchActivity;
import com.ixsadex.ugc.adapter.post.EditPhotoAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/**
 * A user picks two photos in the post screen's album, pins a tag found in the tag
 * search on the first one and a sticker from the device's sticker pack, and goes on to the post
 * preview with both photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingTesting.ShadowImagesMedia.class)
public class PostPhotoTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        PostingTesting.login();
    }

    @Test
    public void picksPhotosTagsAndStickersThemAndOpensThePreview() throws Exception {
        File first = PostingTesting.photo("a.jpg", 800, 600, 0xFF3366CC);
        File second = PostingTesting.photo("b.jpg", 600, 900, 0xFFCC6633);
        // The rows repeat each photo's width and height, 800 by 600 and 600 by 900, next to its
        // file and mime type.
        PostingTesting.gallery(new Object[]{first, "image/jpeg", 800, 600, 0}, new Object[]{second, "image/jpeg", 600, 900, 0});

        // The album tab lists the gallery; two photos are ticked and taken.
        PostActivity post = PostingTesting.openPost(0, 2);
        RecyclerView grid = post.findViewById(com.ypx.imagepicker.R.id.picker_grid);
        // The grid has no adapter until the gallery is read, so both the null check and the count
        // of two are waited on.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        row(grid, 0).findViewById(com.ypx.imagepicker.R.id.picker_item_check).performClick();
        row(grid, 1).findViewById(com.ypx.imagepicker.R.id.picker_item_check).performClick();
        // picker_ok hands the ticked photos on, and next() returns the editor that this starts.
        post.findViewById(com.ypx.imagepicker.R.id.picker_ok).performClick();

        UGCPhotoEditActivity edit = next(UGCPhotoEditActivity.class);
        assertEquals("2", edit.mPhotoCount.getText().toString());
        // The second argument given to openPost comes back here as the editor's topic id.
        assertEquals(2, UGCEditerWrapper.getInstance().getmTopicId());
        List<EditPhotoEntity> photos = edit.photoAdapter.getData();
        assertEquals(2, photos.size());
        // The album crops to the centre square.
        assertEquals(600, photos.get(0).getWidth());
        assertEquals(600, photos.get(0).getHeight());
        // The tag and the sticker go to the page at position 0, which exists only once the list
        // has bound it.
        waitFor(() -> edit.mPhotoList.findViewHolderForAdapterPosition(0) != null);

        // The tag button asks the tag search for a tag.
        edit.findViewById(com.ixsadex.ugc.R.id.ugc_edit_photo_tag).performClick();
        // forResult finds the request that the editor made for TagSearchActivity. The same intent
        // is used later in receiveResult, so the result is routed as the editor expects.
        ShadowActivity.IntentForResult forTag = PostingTesting.forResult(edit, TagSearchActivity.class);
        assertEquals(TagSearchActivity.class.getName(), forTag.intent.getComponent().getClassName());
        // The tag search is built by hand from the captured intent and is not started by the
        // editor.
        TagSearchActivity tags = Robolectric.buildActivity(TagSearchActivity.class, forTag.intent).setup().get();
        waitFor(() -> tags.hotAdapter != null && tags.hotAdapter.getCount() >= 2);

        // Blank keywords do not search: the history and hot panel stays.
        tags.mContent.setText("  ");
        idle();
        assertEquals(View.VISIBLE, tags.mSearchLayout.getVisibility());
        assertEquals(View.GONE, tags.mSearchRecycler.getVisibility());

        // A keyword lists the typed tag first, then the kinds found, and the user picks a goods tag.
        tags.mContent.setText("连衣裙");
        waitFor(() -> tags.searchAdapter.getData().size() >= 3);
        // The goods row is looked up by item type 2 and not taken from a fixed position, because
        // only the first row's type, 8, is pinned here.
        assertEquals(8, tags.searchAdapter.getData().get(0).getItemType());
        int goods = -1;
        for (int i = 0; i < tags.searchAdapter.getData().size(); i++) {
            if (tags.searchAdapter.getData().get(i).getItemType() == 2) {
                goods = i;
                break;
            }
        }
        // A goods row was found, and it is not the typed keyword row at 0.
        assertTrue(goods > 0);
        row(tags.mSearchRecycler, goods).performClick();
        // The pick sets the result and finishes within the click, so no wait is needed.
        assertTrue(tags.isFinishing());
        Intent picked = shadowOf(tags).getResultIntent();
        TagEntity tag = (TagEntity) picked.getSerializableExtra("entity");
        assertEquals("碎花雪纺连衣裙", tag.getName());
        // The picked intent goes back to the editor under the original request, which places the
        // tag on the current page.
        shadowOf(edit).receiveResult(forTag.intent, Activity.RESULT_OK, picked);

        EditPhotoAdapter.ViewHolder page = (EditPhotoAdapter.ViewHolder) edit.mPhotoList.findViewHolderForAdapterPosition(0);
        assertEquals(1, page.mTag.getInfoBeanList().size());
        assertEquals("碎花雪纺连衣裙", page.mTag.getInfoBeanList().get(0).getName());
        // The tag sits at x 0.5, within 0.01, which is the horizontal middle of the page.
        assertEquals(0.5, page.mTag.getInfoBeanList().get(0).getX(), 0.01);

        // A sticker of the app's sticker pack goes on the same photo.
        edit.findViewById(com.ixsadex.ugc.R.id.ugc_edit_photo_stickers).performClick();
        idle();
        RecyclerView stickers = edit.stickerFragment.stickerRecycler;
        assertEquals(2, stickers.getAdapter().getItemCount());
        row(stickers, 1).performClick();
        idle();
        // getBank holds the stickers placed on that page, and one tap leaves exactly one.
        assertEquals(1, page.mSticker.getBank().size());

        // Next burns the sticker into the first photo, keeps its tag, and opens the preview. The
        // sticker stays where the user put it.
        String before = photos.get(0).getUrl();
        float[] placed = new float[9];
        float[] after = new float[9];
        // The nine values of the sticker's 3 by 3 matrix are copied before next, so that next can
        // be shown not to move the sticker.
        page.mSticker.getBank().values().iterator().next().matrix.getValues(placed);
        edit.findViewById(com.ixsadex.ugc.R.id.ugc_edit_photo_next).performClick();
        PostPreviewActivity preview = next(PostPreviewActivity.class);
        page.mSticker.getBank().values().iterator().next().matrix.getValues(after);
        assertArrayEquals(placed, after, 0.0001f);
        assertEquals(PostPreviewActivity.IMAGE, preview.postType);
        assertEquals(2, preview.imageAdapter.getData().size());
        // A new url shows that the first photo was replaced by the image with the sticker drawn
        // in.
        assertNotEquals(before, photos.get(0).getUrl());
        assertEquals(1, photos.get(0).getTagInfo().size());
        // The goods tag picked above reaches the entity with notes tag type 2.
        assertEquals(2, photos.get(0).getTagInfo().get(0).getNotesTagType());
    }

    @Test
    public void aStickeredPageReusedForAnotherPhotoPutsNothingOfItIntoTheFirstPhoto() throws Exception {
        // Five photos of 600 by 600, named 0.jpg to 4.jpg; all five are ticked below.
        Object[][] rows = new Object[5][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[]{PostingTesting.photo(i + ".jpg", 600, 600, 0xFF000000 + i * 0x330000), "image/jpeg", 600, 600, 0};
        }
        PostingTesting.gallery(rows);
        PostActivity post = PostingTesting.openPost(0, 2);
        RecyclerView grid = post.findViewById(com.ypx.imagepicker.R.id.picker_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            row(grid, i).findViewById(com.ypx.imagepicker.R.id.picker_item_check).performClick();
        }
        post.findViewById(com.ypx.imagepicker.R.id.picker_ok).performClick();
        UGCPhotoEditActivity edit = next(UGCPhotoEditActivity.class);
        List<EditPhotoEntity> photos = edit.photoAdapter.getData();
        waitFor(() -> edit.mPhotoList.findViewHolderForAdapterPosition(0) != null);
        edit.findViewById(com.ixsadex.ugc.R.id.ugc_edit_photo_stickers).performClick();
        idle();
        row(edit.stickerFragment.stickerRecycler, 1).performClick();
        idle();

        // Paging on to the last photo, the first photo's page is used for another photo.
        for (int i = 1; i < 5; i++) {
            // Scrolling one step at a time and asking row() for each position lays out every page
            // in turn, so the holder of page 0 is recycled for a later photo.
            edit.mPhotoList.scrollToPosition(i);
            row(edit.mPhotoList, i);
        }
        // Slot 0 of holderCache now holds another entity, which proves the reuse happened before
        // next is pressed.
        assertNotEquals(photos.get(0), edit.holderCache.get(0).entity);
        String first = photos.get(0).getUrl();
        edit.findViewById(com.ixsadex.ugc.R.id.ugc_edit_photo_next).performClick();
        next(PostPreviewActivity.class);
        // next must not draw the sticker still held by the reused page into photos.get(0), so the
        // first photo's url is unchanged.
        assertEquals(first, photos.get(0).getUrl());
    }
}
