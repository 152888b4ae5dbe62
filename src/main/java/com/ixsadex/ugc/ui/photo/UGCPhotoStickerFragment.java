/*
 * Bottom sheet that lists stickers in a three-column grid and passes the chosen sticker's file
 * path to a listener. When the dialog is first created, it copies the "paster" assets into the
 * app's external files folder and reads pasterList.json from there into TCPasterInfo entries. The
 * dialog and its views are built once and returned again each time the sheet is shown. Each time
 * it is shown, the sheet opens collapsed, without dimming what is behind it.
 */
package com.ixsadex.ugc.ui.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ugc.R;
import com.ixsadex.ugc.adapter.stickers.localStickersSelectAdapter;
import com.ixsadex.ugc.ui.video.videoeditor.common.utils.UGCFileUtil;
import com.ixsadex.ugc.ui.video.videoeditor.paster.TCPasterInfo;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.PasterOperationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UGCPhotoStickerFragment extends BottomSheetDialogFragment {
    public BottomSheetDialog sheetDialog;
    public BottomSheetBehavior sheetBehavior;

    public RecyclerView stickerRecycler;
    public localStickersSelectAdapter stickerAdapter;

    public String stickerDir;
    public final String pasterDirName = "paster";
    public final String pasterListFileName = "pasterList.json";
    public List<TCPasterInfo> pasterList;

    public onSelectStickerListener selectStickerListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reusing the dialog keeps its views and avoids copying the assets and parsing the list
        // again each time the sheet opens.
        if (sheetDialog == null) {
            sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.ugc_fragment_photo_sticker, null);
            initViews(view);
            sheetDialog.setContentView(view);
            // The behavior is taken from the content view's parent, which is the sheet container
            // that the dialog wraps around the content.
            sheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return sheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of 0 keeps the photo behind the sheet fully visible while a sticker is
        // being chosen.
        layoutParams.dimAmount = 0;
        window.setAttributes(layoutParams);

        // Each show starts collapsed, whatever state the sheet was left in last time.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setOnSelectStickerListener(onSelectStickerListener listener) {
        this.selectStickerListener = listener;
    }

    private void initViews(View view) {
        stickerRecycler = view.findViewById(R.id.photo_sticker_recycler);

        pasterList = new ArrayList<>();
        // The adapter starts with an empty list, which is replaced by setNewData once the file has
        // been parsed.
        stickerAdapter = new localStickersSelectAdapter(pasterList);
        stickerRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        stickerRecycler.setAdapter(stickerAdapter);

        // Gives a folder path ending in a separator, so loadPasters can append file names to it
        // directly.
        stickerDir = getActivity().getExternalFilesDir(null) + File.separator + pasterDirName + File.separator;
        UGCFileUtil.copyAssets(getActivity().getAssets(), pasterDirName, new File(stickerDir));
        pasterList = loadPasters(PasterOperationView.TYPE_CHILD_VIEW_PASTER, stickerDir, pasterListFileName);
        stickerAdapter.setNewData(pasterList);
        stickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TCPasterInfo info = (TCPasterInfo) adapter.getData().get(position);
                if (selectStickerListener != null) {
                    // Passes the full sticker file path; when no listener is set, a click does
                    // nothing.
                    selectStickerListener.onClick(info.getPasterPath());
                }
            }
        });
    }

    /**
     * Returns an empty list when the file's content is empty. On a JSON error it returns the
     * entries parsed before the error.
     */
    private List<TCPasterInfo> loadPasters(int pasterType, String configPath, String configName) {
        String jsonFile = configPath + configName;
        List<TCPasterInfo> pasterList = new ArrayList<>();
        try {
            String content = UGCFileUtil.getJsonFromFile(jsonFile);
            if (TextUtils.isEmpty(content)) return pasterList;

            JSONObject json = new JSONObject(content);
            JSONArray jsonArray = json.getJSONArray("pasterList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                TCPasterInfo info = new TCPasterInfo();
                info.setName(item.getString("name"));
                // For an entry named "heart" with icon "heart/icon.png", the icon path is the
                // folder plus "heart/icon.png" and the sticker path is the folder plus
                // "heart/heart.png".
                info.setIconPath(configPath + item.getString("icon"));
                // The sticker image path is built from the name alone, so each sticker needs a
                // folder named after it holding a .png of the same name.
                info.setPasterPath(configPath + info.getName() + File.separator + info.getName() + ".png");
                info.setPasterType(pasterType);
                pasterList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pasterList;
    }

    public interface onSelectStickerListener{
        void onClick(String path);
    }
}
