/*
 * Builds the chat input panel's grid of action buttons and runs what they start. assembleActions
 * makes the list from type and conversationType. In a group, type 1 adds a note button and type 2
 * a goods button. Picture, capture and video buttons always follow, and then any custom actions.
 * The note and goods buttons each create one bottom sheet on first use and show it through the
 * host's onShowSheetDialog. That sheet's listener sends the message through the chat layout, hides
 * the keyboard and dismisses the sheet. Picked media, photos and recorded videos are sent the same
 * way, while onActivityResult passes returned file URIs to the stored callback.
 */
package com.ixsadex.im.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.utils.imagepicker.WXImgPickerPresenter;
import com.ixsadex.baselib.utils.recycler.HorizontalPageLayoutManager;
import com.ixsadex.baselib.utils.recycler.PagingScrollHelper;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.action.ChatImputActionAdapter;
import com.ixsadex.im.presentaion.message.SendMessageListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputActionFragment extends BaseInputFragment implements PagingScrollHelper.onPageChangeListener {


    /**
     * Request codes handled in onActivityResult; PHOTO is FILE + 1, which is 1012.
     */
    public static final int REQUEST_CODE_FILE = 1011;
    public static final int REQUEST_CODE_PHOTO = REQUEST_CODE_FILE + 1;

    private RecyclerView actionRecycler;
    /**
     * The buttons shown by the adapter, rebuilt in place by assembleActions.
     */
    private List<InputMoreActionUnit> actionUnits = new ArrayList<>();
    private HorizontalPageLayoutManager layoutManager;
    private ChatImputActionAdapter adapter;
    private PagingScrollHelper pagingHelper = new PagingScrollHelper();
    /**
     * Added after the built-in actions; setActions replaces it, so it only shows once
     * assembleActions runs after that call.
     */
    private List<InputMoreActionUnit> customActions = new ArrayList<>();
    /**
     * Created on the first click and reused after that, so later clicks show the same instance
     * with the same listener.
     */
    private NoteSheetDialogFragment noteDialog;
    private GoodsSheetDialogFragment goodsDialog ;
    /**
     * Used with conversationType to pick the extra group button in assembleActions: 1 adds notes,
     * 2 adds goods, and any other value adds neither.
     */
    private int type;
    private TIMConversationType conversationType;
    private IUIKitCallBack callback;
    private onShowSheetDialog sheetDialogListener;
    private String peer ;
    private View rootView ;
    /**
     * The view is inflated once and kept, so later calls return the same rootView, and init and
     * assembleActions only run the first time. type, conversationType and custom actions must
     * therefore be set before the first call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.im_fragment_chat_input_action, container, false);
            init();
        }
        return rootView;
    }

    private void init() {
        actionRecycler = rootView.findViewById(R.id.chat_input_action_recycler);
        layoutManager = new HorizontalPageLayoutManager(1, 4);
        actionRecycler.setLayoutManager(layoutManager);
        assembleActions();
        adapter = new ChatImputActionAdapter(actionUnits);
        actionRecycler.setAdapter(adapter);
        // The paging helper is attached after the layout manager and adapter are set; scrolling to
        // 0 starts on the first page.
        pagingHelper.setUpRecycleView(actionRecycler);
        pagingHelper.setOnPageChangeListener(this);
        actionRecycler.setHorizontalScrollBarEnabled(true);
        pagingHelper.scrollToPosition(0);
    }

    @Override
    public void onPageChange(int index) {

    }

    /**
     * Clearing first lets this run again without duplicates. Example: type 2 in a group gives
     * goods, picture, capture and video, then the custom actions. Type 1 in a non-group
     * conversation gives only picture, capture and video.
     */
    public void assembleActions(){
        actionUnits.clear();
        InputMoreActionUnit unit ;
        if (type == 1 && conversationType ==TIMConversationType.Group){
            unit = new InputMoreActionUnit();
            unit.setIconResId(R.mipmap.im_ic_action_note);
            unit.setTitleId(R.string.im_chat_action_note);
            unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached only when the sheet is created, so it is not
                    // stacked on reuse.
                    if(noteDialog == null){
                        noteDialog = new NoteSheetDialogFragment();
                        noteDialog.setSendMessageListener(new SendMessageListener() {
                            @Override
                            public void sendMessage(MessageInfo message) {
                                getChatLayout().sendMessage(message,false);
                                getChatLayout().getInputLayout().hideSoftInput();
                                noteDialog.dismiss();
                            }
                        });
                    }
                    // setOnShowSheetDialog must have been called before this button is clicked;
                    // the host decides how the sheet is shown.
                    sheetDialogListener.show(noteDialog);
                }
            });
            actionUnits.add(unit);
        }else if(type == 2 && conversationType ==TIMConversationType.Group){
            unit = new InputMoreActionUnit();
            unit.setIconResId(R.mipmap.im_ic_action_goods);
            unit.setTitleId(R.string.im_chat_action_goods);
            unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same lazy creation as the note sheet; the one goods sheet is reused across
                    // clicks.
                    if(goodsDialog == null){
                        goodsDialog = new GoodsSheetDialogFragment();
                        goodsDialog.setSendMessageListener(new SendMessageListener() {
                            @Override
                            public void sendMessage(MessageInfo message) {
                                getChatLayout().sendMessage(message,false);
                                getChatLayout().getInputLayout().hideSoftInput();
                                goodsDialog.dismiss();
                            }
                        });
                    }
                    // Also depends on the host listener having been set.
                    sheetDialogListener.show(goodsDialog);
                }
            });
            actionUnits.add(unit);
        }
        unit = new InputMoreActionUnit();
        unit.setIconResId(R.mipmap.im_ic_action_photo);
        unit.setTitleId(R.string.im_chat_action_pic);
        unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSendPhoto();
            }
        });
        actionUnits.add(unit);
        unit = new InputMoreActionUnit();
        unit.setIconResId(R.mipmap.im_ic_action_takephoto);
        unit.setTitleId(R.string.im_chat_action_photo);
        unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCapture();
            }
        });
        actionUnits.add(unit);

        unit = new InputMoreActionUnit();
        unit.setIconResId(R.mipmap.im_ic_action_video);
        unit.setTitleId(R.string.im_chat_action_video);
        unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideoRecord();
            }
        });
        actionUnits.add(unit);

        // 添加自定义Action
        actionUnits.addAll(customActions);
    }

    public void startSendPhoto() {
        // Opens a multi-select picker for up to 9 items, including videos and GIFs, with a camera
        // entry and preview.
        ImagePicker.withMulti(new WXImgPickerPresenter())//指定presenter
                .setSelectMode(1).setMaxCount(9)
                .setColumnCount(4)
                .showCamera(true)
                .setPreview(true).showVideo(true)
                .showGif(true)
                .setVideoSinglePick(false)
                .setSinglePickImageOrVideoType(true)
                .pick(getActivity(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Each picked item is sent as its own message, in the order returned.
                        // Videos are built from their path, width, height and duration, with an
                        // empty first argument. Images are built from a file URI made from their
                        // path.
                        for(ImageItem item : items){
                            MessageInfo message;
                            if(item.isVideo()){
                                message = MessageInfoUtil.buildVideoMessage("",item.path,item.width,item.height,item.duration);
                            }else{
                                message = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(item.getPath())), true);
                            }
                            getChatLayout().sendMessage(message,false);
                            getChatLayout().getInputLayout().hideSoftInput();
                        }
                    }
                });
    }

    public void startCapture() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // The camera_type extra sets what CameraActivity runs; its result comes back through
        // mCallBack below.
        intent.putExtra("camera_type", 257);
        // The callback is a static field on CameraActivity, so it is set before the activity
        // starts, and each capture or record call replaces the one before.
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // On success, data is a file path string here, turned into a file URI for the
                // image message.
                MessageInfo photoMessage = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                // Sends only when a chat layout is present.
                if (getChatLayout() != null) {
                    getChatLayout().sendMessage(photoMessage,false);
                    getChatLayout().getInputLayout().hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
        getActivity().startActivity(intent);
    }

    public void startVideoRecord() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // Uses a different camera_type value from startCapture; the result comes back as an
        // Intent, not a path.
        intent.putExtra("camera_type", 258);
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Here data is an Intent whose extras carry the image and video paths, the size
                // and the duration; missing numbers default to 0.
                Intent videoData = (Intent) data;
                MessageInfo videoMessage = MessageInfoUtil.buildVideoMessage(videoData.getStringExtra("camera_image_path"), videoData.getStringExtra("camera_video_path"),
                        videoData.getIntExtra("image_width", 0), videoData.getIntExtra("image_height", 0), videoData.getLongExtra("video_time", 0L));
                if (getChatLayout() != null) {
                    getChatLayout().sendMessage(videoMessage,false);
                    getChatLayout().getInputLayout().hideSoftInput();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
        getActivity().startActivity(intent);
    }

    /**
     * Only takes effect the next time assembleActions runs.
     */
    public void setActions(List<InputMoreActionUnit> actions) {
        customActions = actions;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallback(IUIKitCallBack callback) {
        this.callback = callback;
    }

    public void setConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }


    public void setOnShowSheetDialog(onShowSheetDialog listener){
        this.sheetDialogListener = listener;
    }

    /**
     * Both request codes take the same path: a result other than OK returns early, and otherwise
     * the returned URI goes to the callback if one is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FILE:
            case REQUEST_CODE_PHOTO:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = data.getData();
                if (callback != null) {
                    callback.onSuccess(uri);
                }
        }

    }

    /**
     * Implemented by the host to present or remove a bottom sheet; this fragment only calls show.
     */
    public interface onShowSheetDialog{
        void show (BottomSheetDialogFragment dialogFragment);
        void hide (BottomSheetDialogFragment dialogFragment);
    }
}
