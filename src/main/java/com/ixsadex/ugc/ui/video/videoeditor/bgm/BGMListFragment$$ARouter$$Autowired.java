/*
 * Fills the mSelect field of a BGMListFragment from its arguments. It fetches ARouter's
 * SerializationService and parses the "mSelect" argument string into a List<MusicEntity>. If that
 * service is absent, it only logs an error and leaves the field unchanged.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;

import java.util.List;

public class BGMListFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BGMListFragment substitute = (BGMListFragment)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the generic List<MusicEntity> type at runtime, so
      // the parser can build MusicEntity elements rather than untyped ones.
      substitute.mSelect = (List<MusicEntity>)serializationService.parseObject(substitute.getArguments().getString("mSelect"), new TypeWrapper<List<MusicEntity>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelect' in class 'BGMListFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
