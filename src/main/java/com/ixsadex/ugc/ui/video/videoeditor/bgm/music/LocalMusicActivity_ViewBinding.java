/*
 * Fills the activity's search field from a root view by id, and unbind sets it back to null; a
 * second unbind throws.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.music;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsadex.ugc.R;

public class LocalMusicActivity_ViewBinding implements Unbinder {
  public LocalMusicActivity target;

  @UiThread
  public LocalMusicActivity_ViewBinding(LocalMusicActivity target) {
    // Without a separate root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalMusicActivity_ViewBinding(LocalMusicActivity target, View source) {
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.localmusic_search, "field 'mSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
  }
}
