/*
 * The add button opens the screen's sticker picker. Before each opening, the asset pack is copied
 * into the external files folder and pasterList.json there is parsed again. Picking a sticker
 * closes the picker and adds a sticker view to the screen's sticker layer, which selects it, and
 * records the view in added. Close removes only the views in added, while delete removes whatever
 * the layer has selected.
 */
package com.ixsadex.ugc.ui.video.videoeditor.paster;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseEditFragment;
import com.ixsadex.ugc.ui.video.videoeditor.common.utils.UGCFileUtil;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.layer.TCLayerViewGroup;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.PasterOperationView;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.TCPasterSelectView;
import com.ixsadex.ugc.utils.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker tool of the video editor: picks stickers from the device's sticker pack
 * (files dir "paster/pasterList.json", where the app's own pack is put) and places them over the
 * preview, each for the whole video; delete removes the chosen one, undo removes those added here.
 */
@Route(path = "/IXSADEX_UGC/UGCPasterFragment")
public class UGCVideoPasterFragment extends UGCBaseEditFragment {

    /**
     * Sticker views created by this fragment since its last close; close removes these and no
     * others.
     */
    private final List<PasterOperationView> added = new ArrayList<>();

    @Override
    public int initLayoutRes() {
        return R.layout.ugc_fragment_video_paster;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        onInitTitle("贴纸", R.mipmap.ugc_ic_videoedit_undo_normal);
        mRootView.findViewById(R.id.videoedit_paster_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasterSelect();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void showPasterSelect() {
        if (getEffectActivity() == null) {
            return;
        }
        TCPasterSelectView selectView = getEffectActivity().getTCPasterSelectView();
        // The folder path ends in a separator because loadPasters appends file names to it
        // directly.
        String dir = getActivity().getExternalFilesDir(null) + File.separator + "paster" + File.separator;
        // Runs on every press; files already present are kept, so the pack is written once and
        // files on the device are not overwritten.
        UGCFileUtil.copyAssets(getActivity().getAssets(), "paster", new File(dir));
        selectView.setPasterInfoList(loadPasters(dir));
        selectView.setOnItemClickListener(new TCPasterSelectView.OnItemClickListener() {
            @Override
            public void onItemClick(TCPasterInfo info, int position) {
                addPaster(info);
            }
        });
        selectView.show();
    }

    private void addPaster(TCPasterInfo info) {
        // The picker is closed first. The new view then spans from 0 to the cutter's end time, so
        // it shows over the whole cut video.
        getEffectActivity().getTCPasterSelectView().dismiss();
        PasterOperationView view = new PasterOperationView(getContext(), PasterOperationView.TYPE_CHILD_VIEW_PASTER);
        view.setImageBitmap(ImageLoader.load(info.getPasterPath()));
        view.setTimeRange(0, UGCVideoEditerWrapper.getInstance().getCutterEndTime());
        // Adding to the layer centres the view and makes it the selected sticker, so delete acts
        // on it next.
        getEffectActivity().getTCLayerViewGroup().addOperationView(view);
        added.add(view);
    }

    /**
     * The pack's stickers: name, icon and image (dir/name/name.png); none when it has no list.
     */
    private List<TCPasterInfo> loadPasters(String dir) {
        List<TCPasterInfo> list = new ArrayList<>();
        String content = UGCFileUtil.getJsonFromFile(dir + "pasterList.json");
        // A missing or unreadable list gives an empty picker.
        if (TextUtils.isEmpty(content)) {
            return list;
        }
        try {
            // Expects an object whose pasterList array holds entries with name and icon. The icon
            // is a path under dir, while the image is derived from the name: name a gives dir +
            // a/a.png.
            JSONArray array = new JSONObject(content).getJSONArray("pasterList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TCPasterInfo info = new TCPasterInfo();
                info.setName(item.getString("name"));
                info.setIconPath(dir + item.getString("icon"));
                info.setPasterPath(dir + info.getName() + File.separator + info.getName() + ".png");
                info.setPasterType(PasterOperationView.TYPE_CHILD_VIEW_PASTER);
                list.add(info);
            }
        } catch (JSONException e) {
            // On a parse error, the stickers read before the bad entry are still returned.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onNext() {
        // Next keeps the placed stickers, closes the picker and leaves.
        getEffectActivity().getTCPasterSelectView().dismiss();
        clickBack();
    }

    @Override
    public void onClose() {
        TCLayerViewGroup layer = getEffectActivity().getTCLayerViewGroup();
        // Close undoes this visit: each view in added leaves the layer, whose selection moves to
        // the last remaining view.
        for (PasterOperationView view : added) {
            layer.removeOperationView(view);
        }
        added.clear();
        getEffectActivity().getTCPasterSelectView().dismiss();
        clickBack();
    }

    @Override
    public void onDel() {
        TCLayerViewGroup layer = getEffectActivity().getTCLayerViewGroup();
        PasterOperationView selected = layer.getSelectedOperationView();
        if (selected != null) {
            layer.removeOperationView(selected);
            // If the selected view is not in added, only the layer loses it and the removal from
            // added does nothing.
            added.remove(selected);
        }
    }

    /**
     * Stickers take no action on play state changes.
     */
    @Override
    public void notifyStartPlay() {
    }

    @Override
    public void notifyPausePlay() {
    }

    @Override
    public void notifyResumePlay() {
    }
}
