/*
 * Fills VideoPreviewActivity's videoPath and imagePath from the string extras with the same names
 * in its Intent; a field stays null when its extra is absent.
 */
package com.ixsadex.ugc.ui.video.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPreviewActivity substitute = (VideoPreviewActivity)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.imagePath = substitute.getIntent().getStringExtra("imagePath");
  }
}
